package com.appspot.swisscodemonkeys.effects;

import android.graphics.drawable.Drawable;

/**
 * Provides drawables that should be displayed as long as the effect is currently applied in the
 * background. Can be null.
 */
public interface DrawableProvider {
  /**
   * Returns the overlay image that should be shown when the effect is being applied. Can be null.
   */
  Drawable getOverlayDrawable();
}
