/*
 * Stores the original layer on the edit dialog. On a fresh open it gives the preview its own copy,
 * so edits never touch the original; after recreation the preview is left to the saved-state load.
 * It then syncs the swatches, sliders and align buttons.
 */
package com.zalnonex.image.layer.fragment;

import android.os.Bundle;

import cmn.Callback;

import com.zalnonex.image.layer.TextLayer;

/**
 * Called when the TextLayer is loaded.
 */
final class TextLayerLoadCallback implements Callback {
    final TextLayerEditDialog dialog;
    final Bundle savedState;

    TextLayerLoadCallback(final TextLayerEditDialog dialog, final Bundle savedState) {
        this.dialog = dialog;
        this.savedState = savedState;
    }

    @Override
    public void onResult(final Object result) {
        dialog.textLayer = (TextLayer)result;
        if (savedState == null) {
            dialog.textLayerPreview.setTextLayer(dialog.textLayer.copy());
        }
        TextLayerEditDialog.updateColors(dialog);
        TextLayerEditDialog.updateSliders(dialog);
        TextLayerEditDialog.updateAlignButtons(dialog);
    }
}
