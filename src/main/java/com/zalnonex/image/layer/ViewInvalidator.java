/*
 * Runnable that invalidates a LayerImageView, for posting a redraw.
 */
package com.zalnonex.image.layer;

final class ViewInvalidator implements Runnable {
    final LayerImageView view;

    ViewInvalidator(LayerImageView layerImageView) {
        this.view = layerImageView;
    }

    @Override
    public final void run() {
        this.view.invalidate();
    }
}
