package com.zalnonex.image.layer.fragment;

import com.zalnonex.image.layer.LayerListener;

/**
 * Listener that BaseLayerFragment registers while resumed. Each layer change re-syncs the
 * fragment's document, which in turn calls onLayerChanged.
 */
final class LayerChangeForwarder implements LayerListener {

    final BaseLayerFragment fragment;

    LayerChangeForwarder(final BaseLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayerChanged() {
        this.fragment.syncDocument();
    }
}
