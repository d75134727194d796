/*
 * Switches the preview layer to right alignment and redraws it. The button is visible only for
 * multi-line text, and clicks made before the layer loads are ignored.
 */
package com.zalnonex.image.layer.fragment;

import android.graphics.Paint;
import android.view.View;

/**
 * Sets right text align.
 */
final class RightAlignClickListener implements View.OnClickListener {
    final TextLayerEditDialog dialog;

    RightAlignClickListener(final TextLayerEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        if (dialog.hasTextLayer()) {
            dialog.textLayerPreview.getTextLayer().setAlign(Paint.Align.RIGHT);
            dialog.textLayerPreview.refresh();
        }
    }
}
