/*
 * Selection callback for the image view. A selected text layer becomes currentLayer, its id is
 * saved, and its text is shown in the input without triggering InputTextWatcher. Any other
 * selection, including null, clears the id and the input but leaves currentLayer. Button
 * visibility is updated in both cases.
 */
package com.zalnonex.image.layer.fragment;

import cmn.Callback;

import com.zalnonex.image.layer.Layer2;
import com.zalnonex.image.layer.TextLayer;

final class LayerSelectionListener implements Callback {

    final TextLayerFragment fragment;

    LayerSelectionListener(final TextLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object o) {
        final Layer2 layer = (Layer2) o;
        if (layer instanceof TextLayer) {
            this.fragment.currentLayer = (TextLayer) layer;
            this.fragment.selectedLayerId = layer.getId();
            TextLayerFragment.setInputTextSilently(this.fragment, ((TextLayer) layer).text);
        }
        else {
            this.fragment.selectedLayerId = 0;
            TextLayerFragment.setInputTextSilently(this.fragment, null);
        }

        this.fragment.updateVisibility();
    }
}
