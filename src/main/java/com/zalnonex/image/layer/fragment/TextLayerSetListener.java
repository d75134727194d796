/*
 * Receives the layer chosen for editing and hands it to the preview, which normalizes and lays it
 * out. It then brings the dialog's color controls, sliders and alignment buttons in line with that
 * layer.
 */
package com.zalnonex.image.layer.fragment;

import cmn.Callback;

import com.zalnonex.image.layer.TextLayer;

final class TextLayerSetListener implements Callback {

    final TextLayerEditDialog fragment;

    TextLayerSetListener(final TextLayerEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object o) {
        fragment.textLayerPreview.setTextLayer((TextLayer) o);
        TextLayerEditDialog.updateColors(fragment);
        TextLayerEditDialog.updateSliders(fragment);
        TextLayerEditDialog.updateAlignButtons(fragment);
    }
}
