/*
 * Collects what layers write out, namely bitmaps and pending font entries, behind a closed flag
 * that addBitmap checks first.
 */
package com.zalnonex.image.layer;

import android.graphics.Bitmap;

import cmn.Log2;

import java.util.ArrayList;
import java.util.List;

final class BitmapBatch {
    private final List bitmaps = new ArrayList();
    boolean closed;
    final List pending = new ArrayList();

    final void addBitmap(Bitmap bitmap) {
        Log2.check(!this.closed, null);
        this.bitmaps.add(bitmap);
    }
}
