/*
 * Weakly references a debug-tracked bitmap, keeping its description after collection and a freed
 * flag that freeBitmap sets and the cleaner thread reads.
 */
package com.appspot.swisscodemonkeys.image;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class TrackedBitmapRef extends WeakReference {

	private static int count = 0;
	public final String description;
	volatile boolean freed;

    public TrackedBitmapRef(Bitmap bitmap, ReferenceQueue q) {
        super(bitmap, q);
        count+=1;
        description = BitmapPool.describeBitmap(bitmap, (new StringBuilder()).append("Bitmap #").append(count).toString());
    }
}
