/*
 * Click handler that centers the preview layer's text. It calls refresh rather than invalidate
 * because the preview places text by its alignment. It does nothing while the dialog has no text
 * layer.
 */
package com.zalnonex.image.layer.fragment;

import android.graphics.Paint;
import android.view.View;

final class AlignCenterClickListener implements View.OnClickListener {

    final TextLayerEditDialog fragment;

    AlignCenterClickListener(final TextLayerEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (this.fragment.hasTextLayer()) {
            this.fragment.textLayerPreview.getTextLayer().setAlign(Paint.Align.CENTER);
            this.fragment.textLayerPreview.refresh();
        }
    }
}
