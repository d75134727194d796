/*
 * Runnable that calls every LayerHolder listener in list order on the handler's thread.
 */
package com.zalnonex.image.layer;

import java.util.List;

final class ListenerNotifier implements Runnable {
    final LayerHolder holder;

    ListenerNotifier(LayerHolder layerHolder) {
        this.holder = layerHolder;
    }

    @Override
    public final void run() {
        // Drops other queued copies of itself, so several posts before it runs give one
        // notification.
        this.holder.handler.removeCallbacks(this);
        for (LayerListener onLayerChanged : (List<LayerListener>) this.holder.listeners) {
            onLayerChanged.onLayerChanged();
        }
    }
}
