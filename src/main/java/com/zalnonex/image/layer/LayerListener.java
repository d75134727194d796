/*
 * Called by ListenerNotifier on the main thread after LayerHolder changes or refreshes.
 */
package com.zalnonex.image.layer;

public interface LayerListener {
    void onLayerChanged();
}
