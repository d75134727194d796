/*
 * Runnable that TextLayerImageView posts on size changes, so refresh runs later on the view's
 * queue.
 */
package com.zalnonex.image.layer.fragment;

final class RefreshRunnable implements Runnable {

    final TextLayerImageView view;

    RefreshRunnable(final TextLayerImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.refresh();
    }
}
