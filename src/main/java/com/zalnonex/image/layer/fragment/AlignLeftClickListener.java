/*
 * Click handler that left-aligns the preview layer's text. It calls refresh so the preview
 * re-places the text for the new alignment. It does nothing without a text layer.
 */
package com.zalnonex.image.layer.fragment;

import android.graphics.Paint;
import android.view.View;

final class AlignLeftClickListener implements View.OnClickListener {

    final TextLayerEditDialog fragment;

    AlignLeftClickListener(final TextLayerEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (this.fragment.hasTextLayer()) {
            this.fragment.textLayerPreview.getTextLayer().setAlign(Paint.Align.LEFT);
            this.fragment.textLayerPreview.refresh();
        }
    }
}
