/*
 * Builds the result from a copy of the preview layer and hands it to every listener in
 * TextLayerEditDialog's static list. Nothing happens if either layer is still loading.
 */
package com.zalnonex.image.layer.fragment;

import android.content.DialogInterface;

import cmn.Callback;

import com.zalnonex.image.layer.TextLayer;

/**
 * Applies all the changes on the text-layer preview to the actual layer and
 * notifies listeners.
 */
final class OkClickListener2 implements DialogInterface.OnClickListener {
    final TextLayerEditDialog dialog;

    OkClickListener2(final TextLayerEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (this.dialog.hasTextLayer()) {
            final TextLayer previewTextLayer = this.dialog.textLayerPreview.getTextLayer().copy();
            // Styling comes from the preview, but text, position, scale and rotation are taken
            // from the original layer. This keeps the replacement where the user placed it in the
            // document.
            previewTextLayer.setText(this.dialog.textLayer.text);

            previewTextLayer.setPosition(this.dialog.textLayer.x, this.dialog.textLayer.y);
            previewTextLayer.setScale(this.dialog.textLayer.scale);
            previewTextLayer.setRotation(this.dialog.textLayer.rotation);

            for (final Callback listener : TextLayerEditDialog.listeners) {
                listener.onResult(previewTextLayer);
            }
        }
    }
}
