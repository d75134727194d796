package com.zalnonex.image.layer.fragment;

import android.text.TextUtils;

import colorpicker.ColorPickerListener;

/**
 * Routes a picked color by tag. The tags must match those sent by TextColorClickListener and
 * BorderColorClickListener, and any other tag only redraws.
 */
final class ColorPickedListener implements ColorPickerListener {

    final TextLayerEditDialog fragment;

    ColorPickedListener(final TextLayerEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorPicked(final int color, final String tag) {
        if (this.fragment.hasTextLayer()) {
            if (TextUtils.equals(tag, "TextColor")) {
                this.fragment.textLayerPreview.getTextLayer().setTextColor(color);
            }
            else if (TextUtils.equals(tag, "BorderColor")) {
                this.fragment.textLayerPreview.getTextLayer().setStrokeColor(color);
                // A border color picked while the width is zero gets the width ratio 0.08 so the
                // border shows. updateSliders then moves the width slider to it.
                if (this.fragment.textLayerPreview.getTextLayer().strokeWidthRatio == 0.0f) {
                    this.fragment.textLayerPreview.getTextLayer().strokeWidthRatio = 0.08f;
                    TextLayerEditDialog.updateSliders(this.fragment);
                }
            }
            this.fragment.textLayerPreview.invalidate();
            TextLayerEditDialog.updateColors(this.fragment);
        }
    }
}
