package com.zalnonex.image.layer.fragment;

import android.graphics.Typeface;

import com.zalnonex.image.fonts.FontSelectionListener;
import com.zalnonex.image.messages.FontEntry;

/**
 * Applies the picked font and typeface to the preview's text layer. Does nothing when the dialog
 * has no text layer, or when the font could not be loaded (null typeface).
 */
final class FontChangeListener implements FontSelectionListener {

    final TextLayerEditDialog fragment;

    FontChangeListener(final TextLayerEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFontSelected(final FontEntry fontEntry, final Typeface typeface) {
        if (typeface != null && this.fragment.hasTextLayer()) {
            this.fragment.textLayerPreview.getTextLayer().setFont(fontEntry, typeface);
            // Only redraws, so the layer keeps its position.
            this.fragment.textLayerPreview.invalidate();
        }
    }
}
