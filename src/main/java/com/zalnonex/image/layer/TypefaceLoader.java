/*
 * Loads a Typeface for each FontEntry in fonts, one after another, through FontDownloader, then
 * hands the loader itself to the callback. The two index fields are read cursors that TextLayer
 * advances while rebuilding layers.
 */
package com.zalnonex.image.layer;

import cmn.Callback;

import com.zalnonex.image.fonts.FontDownloader;
import com.zalnonex.image.messages.FontEntry;

import java.util.ArrayList;
import java.util.List;

final class TypefaceLoader {
    private final List pendingFonts = null;
    int fontIndex;
    final List fonts = new ArrayList();
    int typefaceIndex;
    final List typefaces = new ArrayList();

    final void loadTypeface(int index, Callback cb) {
        // With an empty list, or once past the end, the callback runs at once.
        if (index >= this.fonts.size()) {
            cb.onResult(this);
        } else {
            FontEntry fontEntry = (FontEntry) this.fonts.get(index);
            FontDownloader.getInstance().getTypeface(fontEntry, new TypefaceCallback(this, index, cb));
        }
    }
}
