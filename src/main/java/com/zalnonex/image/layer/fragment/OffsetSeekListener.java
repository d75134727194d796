/*
 * Maps the text-skew slider to the preview layer's horizontal skew and redraws the preview.
 */
package com.zalnonex.image.layer.fragment;

import android.widget.SeekBar;

final class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

    final TextLayerEditDialog fragment;

    OffsetSeekListener(final TextLayerEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (this.fragment.hasTextLayer()) {
            // Skew falls linearly from 0.5 at progress 0 to -0.5 at max. For example, progress 25
            // of 100 gives 0.25, and the middle gives 0.
            this.fragment.textLayerPreview.getTextLayer().setTextSkewX(0.5f - (float) progress / this.fragment.textSkewSlider.getMax());
            this.fragment.textLayerPreview.invalidate();
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
