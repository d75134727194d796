package com.appspot.swisscodemonkeys.effects;

import com.appspot.swisscodemonkeys.resources.LayoutIds;
import com.appspot.swisscodemonkeys.resources.ViewId;

/**
 * Ids of resources (layout XML/views) required to display this gallery.
 */
public final class ViewResourceIds {
  /**
   * Defaults to the bundled gallery layout. The fields stay public and mutable, and are read
   * whenever a new row is inflated, so later changes affect only rows inflated afterwards.
   */
  public ViewResourceIds() {
    this.itemLayoutId = LayoutIds.effects_gallery_item;
    this.imageViewId = ViewId.imageView;
    this.titleViewId = ViewId.titleView;
    this.overlayViewId = ViewId.overlayView;
  }

  /**
   * Resource id of the layout displaying a single image with a title and an overlay.
   */
  public int itemLayoutId;

  /**
   * Resource id of the ImageView in the layout displaying the effect picture.
   */
  public int imageViewId;
  
  /**
   * Resource id of the TextView in the layout displaying the effect title.
   */
  public int titleViewId;
  
  /**
   * Resource id of the ImageView in the layout displaying the overlay picture that
   * gets shown over the effect image while that image is being generated.
   */
  public int overlayViewId;
}
