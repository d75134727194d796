/*
 * Finishes editing by clearing the image view's selected layer. The text layer itself stays in the
 * document.
 */
package com.zalnonex.image.layer.fragment;

import android.view.View;

final class OkClickListener implements View.OnClickListener {

    final TextLayerFragment fragment;

    OkClickListener(final TextLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.imageView.setSelectedLayer(null);
    }
}
