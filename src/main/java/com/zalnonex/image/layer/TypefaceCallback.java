/*
 * One step of TypefaceLoader's chain: it stores the loaded typeface and asks for the next index,
 * so typefaces end up in the same order as fonts.
 */
package com.zalnonex.image.layer;

import android.graphics.Typeface;

import cmn.Callback;

final class TypefaceCallback implements Callback {
    final TypefaceLoader loader;
    final Callback callback;
    final int index;

    TypefaceCallback(TypefaceLoader loader, int index, Callback callback) {
        this.loader = loader;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        Typeface typeface = (Typeface) result;
        this.loader.typefaces.add(typeface);
        this.loader.loadTypeface(this.index + 1, this.callback);
    }
}
