package com.zalnonex.image.layer.fragment;

import android.view.View;

import com.zalnonex.image.fonts.FontPickerDialog;

/**
 * Launches the font picker dialog.
 */
final class FontButtonClickListener implements View.OnClickListener {
    final TextLayerEditDialog dialog;

    FontButtonClickListener(final TextLayerEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // No-op until the layer has loaded.
        if (dialog.hasTextLayer()) {
            // The picker receives the preview's current font entry.
            FontPickerDialog.show(dialog.getFragmentManager(),
                    dialog.textLayerPreview.getTextLayer().fontEntry);
        }
    }
}
