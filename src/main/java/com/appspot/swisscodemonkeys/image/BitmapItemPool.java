/*
 * Adapts the soft object pool to bitmaps, so that reuse checks a bitmap's size, config and state,
 * and release recycles its pixels.
 */
package com.appspot.swisscodemonkeys.image;

import android.graphics.Bitmap;

final class BitmapItemPool extends SoftObjectPool {

    final BitmapPool pool;

    BitmapItemPool(final BitmapPool bitmapPool) {
        super();
        this.pool = bitmapPool;
    }

    @Override
    public final void onRelease(final Object item) {
        final Bitmap bitmap = (Bitmap) item;
        bitmap.recycle();
    }

    @Override
    public final boolean matches(final Object item, final int width, final int height, final int config) {
        final Bitmap bitmap = (Bitmap) item;
        // The config arrives as an ordinal, the form in which getBitmap passes it to acquire, so
        // it is compared by ordinal.
        return ( bitmap.getWidth() == width ) && ( bitmap.getHeight() == height )
                && ( bitmap.getConfig().ordinal() == config );
    }

    @Override
    public final boolean isReusable(final Object item) {
        final Bitmap bitmap = (Bitmap) item;
        return bitmap.isMutable() && !bitmap.isRecycled();
    }
}
