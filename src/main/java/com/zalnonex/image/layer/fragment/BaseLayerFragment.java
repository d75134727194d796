/*
 * Base fragment that keeps document in step with the layer held by LayerHolder and lets subclasses
 * react in onLayerChanged. It syncs on resume and then, while resumed, through a listener in
 * LayerHolder's list. That listener is added in onResume and removed in onPause, so changes made
 * while paused are only picked up at the next resume.
 */
package com.zalnonex.image.layer.fragment;

import android.graphics.Bitmap;

import com.zalnonex.image.layer.ImageLayer;
import com.zalnonex.image.layer.Layer;
import com.zalnonex.image.layer.LayerHolder;
import com.zalnonex.image.layer.LayerListener;

public abstract class BaseLayerFragment extends android.support.v4.app.Fragment {

    private final LayerListener layerListener = new LayerChangeForwarder(this);

    public Layer document;

    /**
     * Passes true only when the holder now holds a different instance, including a switch to or
     * from null. The same instance passes false.
     */
    void syncDocument() {
        final Layer newDocument = LayerHolder.getInstance().layer;
        if (this.document != newDocument) {
            this.document = newDocument;
            this.onLayerChanged(true);
        }
        else {
            this.onLayerChanged(false);
        }
    }

    /**
     * Returns null when there is no document or the lookup finds nothing. A found layer is cast to
     * ImageLayer.
     */
    protected final Bitmap loadBitmap(final String layerId) {
        final ImageLayer imageLayer = document == null ? null : (ImageLayer) document.findLayer(layerId);
        return imageLayer == null ? null : imageLayer.getBitmap();
    }

    protected abstract void onLayerChanged(boolean layerInstanceChanged);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.document = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.syncDocument();
        LayerHolder.getInstance().listeners.add(this.layerListener);
    }

    @Override
    public void onPause() {
        LayerHolder.getInstance().listeners.remove(this.layerListener);
        super.onPause();
    }
}
