/*
 * Maps the border-width slider onto the preview layer's strokeWidthRatio, then redraws the preview
 * and refreshes the dialog's color controls. The touch-tracking callbacks do nothing.
 */
package com.zalnonex.image.layer.fragment;

import android.widget.SeekBar;

final class BorderWidthSeekListener implements SeekBar.OnSeekBarChangeListener {

    final TextLayerEditDialog fragment;

    BorderWidthSeekListener(final TextLayerEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (this.fragment.hasTextLayer()) {
            // A full slider gives 0.2. For example, progress 40 of max 100 gives 0.08, the same
            // ratio ColorPickedListener sets when a border color is picked at width 0.
            this.fragment.textLayerPreview.getTextLayer().strokeWidthRatio =
                    progress * 0.2f / this.fragment.borderWidthSlider.getMax();
            this.fragment.textLayerPreview.invalidate();
            TextLayerEditDialog.updateColors(this.fragment);
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
