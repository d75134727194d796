/*
 * Second step of restoring a layer from a Bundle. It receives the TypefaceLoader and parses the
 * FontStyle stored under prefix + "Layer". It then passes the wrapped callback a TextLayer built
 * from that style and the loader, or null if the bytes fail to parse.
 */
package com.zalnonex.image.layer;

import android.os.Bundle;

import cmn.Callback;
import cmn.Log2;

import com.zalnonex.image.messages.FontStyle;
import com.google.protobuf.InvalidProtocolBufferException;

final class LayerLoadCallback implements Callback {

    final Bundle bundle;
    final String prefix;
    final Callback callback;

    LayerLoadCallback(final Bundle bundle, final String prefix, final Callback callback) {
        this.bundle = bundle;
        this.prefix = prefix;
        this.callback = callback;
    }

    @Override
    public final void onResult(final Object o) {
        TypefaceLoader loader = (TypefaceLoader) o;
        final byte[] layerBytes = bundle.getByteArray(prefix + "Layer");
        FontStyle layer;
        try {
            layer = FontStyle.parseFrom(layerBytes);
        } catch (InvalidProtocolBufferException e) {
            Log2.log(e);
            callback.onResult(null);
            return;
        }
        this.callback.onResult(new TextLayer(layer, loader));
    }
}
