/*
 * Pools int arrays for BitmapPool; an array matches a request only when its length equals the
 * requested size.
 */
package com.appspot.swisscodemonkeys.image;

final class IntArrayPool extends SoftObjectPool {

    final BitmapPool pool;

    IntArrayPool(final BitmapPool bitmapPool) {
        super();
        this.pool = bitmapPool;
    }

    @Override
    public final boolean matches(final Object item, final int size) {
        return ( (int[]) item ).length == size;
    }
}
