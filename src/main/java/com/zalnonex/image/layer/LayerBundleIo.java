/*
 * Saves a text layer into an Android Bundle as two protobuf byte arrays, one under name + "Layer"
 * and one under name + "Font", and restores it in two steps. loadFont parses the font list and
 * hands it to a TypefaceLoader. LayerLoadCallback then parses the layer bytes and builds the
 * TextLayer. A missing font entry or bytes that fail to parse report null to the caller's callback
 * instead of throwing.
 */
package com.zalnonex.image.layer;

import android.os.Bundle;

import cmn.Callback;
import cmn.Log2;

import com.zalnonex.image.messages.FontEntry;
import com.zalnonex.image.messages.FontList;
import com.zalnonex.image.messages.FontListBuilder;
import com.zalnonex.image.messages.FontStyle;
import com.zalnonex.image.messages.FontStyleBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

public final class LayerBundleIo {

    /**
     * The result is delivered only through callback, as a TextLayer or null, never as a return
     * value.
     */
    public static void loadFont(final Bundle bundle, final String name, final Callback callback) {
        final byte[] fontBytes = bundle.getByteArray(name + "Font");
        if (fontBytes == null) {
            callback.onResult(null);
        }
        else {
            final FontList fonts;
            try {
                fonts = FontList.parseFrom(fontBytes);
            }
            catch (InvalidProtocolBufferException e) {
                Log2.log(e);
                callback.onResult(null);
                return;
            }

            // Loading starts at font index 0, and LayerLoadCallback receives the loader once
            // typeface loading reports back.
            final TypefaceLoader loader = new TypefaceLoader();
            loader.fonts.addAll(fonts.fonts);
            loader.loadTypeface(0, new LayerLoadCallback(bundle, name, callback));
        }

    }

    /**
     * Writes nothing when layer is null, so a later loadFont with the same name reports null. The
     * key suffixes must match those read by loadFont and LayerLoadCallback.
     */
    public static void saveLayer(final TextLayer layer, final Bundle bundle, final String name) {
        if (layer != null) {
            final FontStyleBuilder standaloneFontStyle = FontStyle.newBuilder();
            final BitmapBatch bitmapBatch = new BitmapBatch();
            layer.writeTo(standaloneFontStyle, bitmapBatch);

            final FontListBuilder fontList = FontList.newBuilder();
            for (FontEntry entry : (List<FontEntry>) bitmapBatch.pending) {
                // Null entries become the default FontEntry, so the saved list keeps the same
                // count and order as pending.
                final FontEntry nonNullEntry = entry == null ? FontEntry.defaultInstance() : entry;
                fontList.addFont(nonNullEntry);
            }

            bundle.putByteArray(name + "Layer", ((FontStyle) standaloneFontStyle.build()).toByteArray());
            bundle.putByteArray(name + "Font", ((FontList) fontList.build()).toByteArray());
        }
    }
}
