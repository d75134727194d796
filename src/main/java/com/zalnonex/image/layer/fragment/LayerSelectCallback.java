/*
 * Swaps the edited layer into the document in place of the currently selected text layer. It then
 * selects the new layer in the image view and refreshes, so later edits target the replacement.
 */
package com.zalnonex.image.layer.fragment;

import cmn.Callback;

import com.zalnonex.image.layer.LayerHolder;
import com.zalnonex.image.layer.TextLayer;

/**
 * Called by text-layer editor dialog when the user presses OK.
 */
final class LayerSelectCallback implements Callback {
    final HueTextFragment fragment;

    LayerSelectCallback(final HueTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final Object result) {
        final TextLayer newTextLayer = (TextLayer)result;
        fragment.document.replaceLayer(fragment.getSelectedTextLayer(), newTextLayer);
        fragment.imageView.setSelectedLayer(newTextLayer);
        LayerHolder.getInstance().refresh();
    }
}
