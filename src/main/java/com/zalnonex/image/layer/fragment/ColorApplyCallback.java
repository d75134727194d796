/*
 * Receives an Effect and applies it to the preview's text layer, passing the layer's current text
 * color. It then redraws the preview and updates both the dialog's color controls and its sliders.
 * It is ignored without a text layer.
 */
package com.zalnonex.image.layer.fragment;

import cmn.Callback;

import com.zalnonex.image.fonts.Effect;

final class ColorApplyCallback implements Callback {

    final TextLayerEditDialog fragment;

    ColorApplyCallback(final TextLayerEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object effect) {
        if (this.fragment.hasTextLayer()) {
            ((Effect) effect).apply(
                    this.fragment.textLayerPreview.getTextLayer(),
                    this.fragment.textLayerPreview.getTextLayer().textPaint.getColor()
            );
            this.fragment.textLayerPreview.invalidate();
            TextLayerEditDialog.updateColors(this.fragment);
            TextLayerEditDialog.updateSliders(this.fragment);
        }
    }
}
