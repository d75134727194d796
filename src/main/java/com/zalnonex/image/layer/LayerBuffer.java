/*
 * Holds one reusable scratch bitmap and canvas borrowed from BitmapPool; release gives them back,
 * and ensureSize borrows a bitmap of the requested size.
 */
package com.zalnonex.image.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class LayerBuffer
{
	Bitmap bitmap;
	Canvas canvas;

	public final void release()
	{
		if (this.bitmap != null)
		{
			BitmapPool pool = BitmapPool.getInstance();
			pool.freeBitmap(this.bitmap);
			this.bitmap = null;
			this.canvas = null;
		}
	}

	public final void ensureSize(int width, int height)
	{
		// A new bitmap is borrowed only when the size differs; every call clears it to transparent
		// so earlier drawing cannot show through.
		if (this.bitmap == null || this.bitmap.getWidth() != width || this.bitmap.getHeight() != height)
		{
			BitmapPool pool = BitmapPool.getInstance();
			pool.freeBitmap(this.bitmap);
			this.bitmap = pool.getBitmap(width, height);
			this.canvas = pool.getCanvas(this.bitmap);
		}

		this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	}
}
