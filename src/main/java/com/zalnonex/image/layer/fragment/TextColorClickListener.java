/*
 * Opens the color picker seeded with the preview layer's text color and tagged "TextColor", which
 * ColorPickedListener routes to setTextColor. Nothing opens without a text layer.
 */
package com.zalnonex.image.layer.fragment;

import android.view.View;

import colorpicker.ColorPickerDialog;

final class TextColorClickListener implements View.OnClickListener {

    final TextLayerEditDialog fragment;

    TextColorClickListener(final TextLayerEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (this.fragment.hasTextLayer()) {
            ColorPickerDialog.show(
                    this.fragment.getFragmentManager(),
                    this.fragment.textLayerPreview.getTextLayer().textPaint.getColor(),
                    "TextColor"
            );
        }
    }
}
