/*
 * Draws a bitmap stretched to width by height, then scaled and rotated about its centre by the
 * base transform. drawContent rebuilds the matrix on each call and stores the mapped rectangle in
 * bounds, so getBounds reflects the last draw. writeTo adds size, flipped and the bitmap to the
 * serialized form.
 */
package com.zalnonex.image.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;

import cmn.CanvasCompat;

import com.zalnonex.image.messages.BorderStyle;
import com.zalnonex.image.messages.BorderStyleBuilder;
import com.zalnonex.image.messages.FontStyle;
import com.zalnonex.image.messages.FontStyleBuilder;

public class ImageLayer extends AbstractLayer
{
	public float width;
	public float height;
	public boolean flipped;
	private Bitmap bitmap;
	private final RectF bounds = new RectF();
	final Paint paint = new Paint();
	private final Matrix matrix = new Matrix();
	private final LayerBuffer scratch = new LayerBuffer();

	/**
	 * bitmap must be non-null, since its size sets width and height.
	 */
	public ImageLayer(Bitmap bitmap, String name)
	{
		super(name);
		this.paint.setFilterBitmap(true);
		this.setBitmap(bitmap);
		this.width = (float) bitmap.getWidth();
		this.height = (float) bitmap.getHeight();
	}

	/**
	 * The copy uses the same Bitmap object as the original and gets a new id.
	 */
	ImageLayer(ImageLayer original)
	{
		super(original);
		this.paint.setFilterBitmap(true);
		this.bitmap = original.bitmap;
		this.width = original.width;
		this.height = original.height;
		this.flipped = original.flipped;
	}

	private void updateBounds()
	{
		// Maps the unscaled bitmap rectangle through the matrix built so far, giving bounds in
		// image coordinates.
		this.bounds.set(0.0f, 0.0f, (float) this.bitmap.getWidth(), (float) this.bitmap.getHeight());
		this.matrix.mapRect(this.bounds);
	}

	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	@Override
	public final void drawContent(Canvas canvas, int imageWidth, int imageHeight, boolean hires)
	{
		matrix.reset();
		if (this.bitmap == null)
		{
			this.bounds.setEmpty();
		}
		else
		{
			// Example: a 200×100 bitmap with width 100 and height 50 gives factors 0.5 and 0.5;
			// with x 10 and y 20 the centre is (60, 45), and scale and rotation pivot there.
			matrix.postScale(this.width / (float) this.bitmap.getWidth(), this.height / (float) this.bitmap.getHeight());
			matrix.postTranslate(this.x, this.y);
			float midX = this.x + this.width / 2.0f;
			float midY = this.y + this.height / 2.0f;
			matrix.postScale(this.scale, this.scale, midX, midY);

			// With flipped set, bounds is taken before the rotation and leaves it out; otherwise
			// it is taken after.
			if (this.flipped)
			{
				this.updateBounds();
			}

			matrix.postRotate(this.rotation, midX, midY);

			if (!this.flipped)
			{
				this.updateBounds();
			}

			// alpha 0.5 gives 127; values outside 0..1 clamp to 0 or 255.
			int alpha = Math.min(Math.max(0, (int) (this.alpha * 255.0f)), 255);
			this.paint.setAlpha(alpha);
			// On API 17 or lower, an ALPHA_8 bitmap on a hardware-accelerated canvas is first
			// drawn unscaled into the scratch buffer, and that copy is drawn through the matrix;
			// every other path returns the scratch bitmap to the pool.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 && bitmap.getConfig() == Bitmap.Config.ALPHA_8 && CanvasCompat.getInstance().isHardwareAccelerated(canvas))
			{
				if (matrix.isIdentity())
				{
					scratch.release();
					canvas.drawBitmap(bitmap, 0, 0, paint);
				}
				else
				{
					scratch.ensureSize(bitmap.getWidth(), bitmap.getHeight());
					scratch.canvas.drawBitmap(bitmap, 0, 0, paint);
					canvas.drawBitmap(scratch.bitmap, matrix, paint);
				}
			}
			else
			{
				scratch.release();
				canvas.drawBitmap(bitmap, matrix, paint);
			}
		}
	}

	@Override
	public void writeTo(FontStyleBuilder proto, BitmapBatch bitmapBatch)
	{
		super.writeTo(proto, bitmapBatch);
		BorderStyleBuilder style = BorderStyle.newBuilder();
		style.setWidth(this.width);
		style.setHeight(this.height);
		style.setFlipped(this.flipped);
		bitmapBatch.addBitmap(this.bitmap);
		proto.setBorder(style);
	}

	@Override
	public final RectF getBounds()
	{
		return this.bounds;
	}

	@Override
	public final float getSkewX()
	{
		return this.width / 2.0f;
	}

	@Override
	public final float getSkewY()
	{
		return this.height / 2.0f;
	}

	public Bitmap getBitmap()
	{
		return this.bitmap;
	}

	public ImageLayer copy()
	{
		return new ImageLayer(this);
	}
}
