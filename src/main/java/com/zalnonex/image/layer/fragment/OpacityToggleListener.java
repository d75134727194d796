/*
 * Toggles the preview layer's alpha: any alpha below 1 becomes fully opaque, and opaque becomes
 * 0.6. It then redraws and updates the dialog's color controls.
 */
package com.zalnonex.image.layer.fragment;

import android.view.View;

final class OpacityToggleListener implements View.OnClickListener {

    final TextLayerEditDialog fragment;

    OpacityToggleListener(final TextLayerEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.textLayerPreview.getTextLayer().setAlpha(
                this.fragment.textLayerPreview.getTextLayer().alpha < 1.0f ? 1.0f : 0.6f
        );
        this.fragment.textLayerPreview.invalidate();
        TextLayerEditDialog.updateColors(this.fragment);
    }
}
