/*
 * Receives the layer restored from saved state and keeps it as currentLayer only if none was set
 * in the meantime. A null result leaves currentLayer unchanged.
 */
package com.zalnonex.image.layer.fragment;

import cmn.Callback;

import com.zalnonex.image.layer.TextLayer;

final class RestoredLayerCallback implements Callback {

    final TextLayerFragment fragment;

    RestoredLayerCallback(final TextLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object o) {
        final TextLayer textLayer = (TextLayer) o;
        if (this.fragment.currentLayer == null) {
            this.fragment.currentLayer = textLayer;
        }
    }
}
