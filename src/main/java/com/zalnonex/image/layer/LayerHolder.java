/*
 * Process-wide holder of the current Layer and its listeners. Each change posts one shared
 * ListenerNotifier to the main looper, so listeners hear about it later, on the main thread.
 */
package com.zalnonex.image.layer;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LayerHolder {
    private static final LayerHolder INSTANCE = new LayerHolder();
    public final List listeners = new ArrayList();
    public Layer layer;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable notifier = new ListenerNotifier(this);

    private LayerHolder() {
    }

    public static LayerHolder getInstance() {
        return INSTANCE;
    }

    public final void setLayer(Layer layer) {
        // Skips the post only when both the old and the new layer are null.
        if (this.layer != null || layer != null) {
            this.layer = layer;
            this.handler.post(this.notifier);
        }
    }

    public final void refresh() {
        this.handler.post(this.notifier);
    }
}
