/*
 * Base for drawable layers. It holds position, scale, rotation, alpha and flags, and gives each
 * instance a nonzero id. draw clamps the position and then calls drawContent for visible layers.
 * writeTo stores the shared state in a Style set as the builder's background. Subclasses supply
 * drawContent and the other Layer2 methods, including getSkewX and getSkewY, which draw uses for
 * clamping.
 */
package com.zalnonex.image.layer;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

import com.zalnonex.image.messages.FontStyle;
import com.zalnonex.image.messages.FontStyleBuilder;
import com.zalnonex.image.messages.Style;
import com.zalnonex.image.messages.StyleBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractLayer implements Layer2
{
	/**
	 * Shared by every layer; starts at 1, and each constructor takes the next value.
	 */
	private static final AtomicInteger uniqueIds;
	public final String name;
	public final int uniqueId;
	public boolean deletable;
	public float x;
	public float y;
	public boolean selectable;
	public boolean visible;
	/**
	 * Not the height :-).
	 */
	public float scale;
	/**
	 * In degrees.
	 */
	public float rotation;
	/**
	 * Accept a value of 0 (transparent) to 1 (opaque).
	 */
	public float alpha;

	/**
	 * Neither the copy constructor nor writeTo carries this over.
	 */
	public String tag;

	static
	{
		uniqueIds = new AtomicInteger(1);
	}

	public AbstractLayer(String name)
	{
		this.visible = true;
		this.alpha = 1.0f;
		this.scale = 1.0f;
		if (name == null)
		{
			name = "unnamed";
		}

		this.name = name;
		int id;
		// If the counter wraps past Integer.MAX_VALUE and back round to 0, that value is skipped,
		// so an id is never 0.
		do
		{
			id = uniqueIds.getAndIncrement();
		}
		while (id == 0);
		this.uniqueId = id;
	}

	/**
	 * Reads fields with the same mapping writeTo uses, e.g. x from strokeWidth and visible from
	 * underline; the layer still gets a fresh uniqueId.
	 */
	AbstractLayer(Style style)
	{
		this(style.label);
		this.x = style.strokeWidth;
		this.y = style.strokeAlpha;
		this.scale = style.shadowX;
		this.rotation = style.shadowY;
		this.deletable = style.italic;
		this.selectable = style.bold;
		this.alpha = style.blur;
		this.visible = style.underline;
	}

	/**
	 * Copies transform and flags, but the copy gets a new uniqueId.
	 */
	AbstractLayer(AbstractLayer original)
	{
		this(original.name);
		this.x = original.x;
		this.y = original.y;
		this.selectable = original.selectable;
		this.scale = original.scale;
		this.rotation = original.rotation;
		this.deletable = original.deletable;
		this.alpha = original.alpha;
		this.visible = original.visible;
	}

	@Override
	public final float getX()
	{
		return this.x;
	}

	@Override
	public void setScale(float value)
	{
		this.scale = value;
	}

	@Override
	public final void setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * Override this method to draw the layer contents on the provided canvas.
	 */
	protected abstract void drawContent(Canvas canvas, int imageWidth, int imageHeight, boolean hires);

	/**
	 * If you override this method, be sure to call super.writeTo.
	 */
	public void writeTo(FontStyleBuilder proto, BitmapBatch bitmapBatch)
	{
		StyleBuilder style = Style.newBuilder();
		style.setStrokeWidth(this.x);
		style.setStrokeAlpha(this.y);
		style.setShadowX(this.scale);
		style.setShadowY(this.rotation);
		style.setLabel(this.name);
		style.setItalic(this.deletable);
		style.setBold(this.selectable);
		style.setBlur(this.alpha);
		style.setUnderline(this.visible);
		proto.setBackground(style);
	}

	@Override
	public final float getY()
	{
		return this.y;
	}

	@Override
	public final void setRotation(float value)
	{
		// Java's remainder keeps the sign: 370 becomes 10, -370 becomes -10, and -30 stays -30.
		this.rotation = value % 360.0f;
	}

	@SuppressLint("WrongCall")
	@Override
	public final void draw(Canvas canvas, int imageWidth, int imageHeight, boolean hires)
	{
		// The clamp keeps x + getSkewX() within 0..imageWidth, and y likewise; in ImageLayer
		// getSkewX is half the width, so with imageWidth 100 and width 40, x stays in -20..80.
		// draw writes the clamped position back.
		float width = this.getSkewX();
		float height = this.getSkewY();

		if (this.x < -width)
		{
			this.x = -width;
		}
		else if (this.x > imageWidth - width)
		{
			this.x = imageWidth - width;
		}

		if (this.y < -height)
		{
			this.y = -height;
		}
		else if (this.y > imageHeight - height)
		{
			this.y = imageHeight - height;
		}

		// Hidden layers are still clamped; only their drawing is skipped.
		if (this.visible)
		{
			this.drawContent(canvas, imageWidth, imageHeight, hires);
		}

	}

	@Override
	public final String getName()
	{
		return this.name;
	}

	public void setAlpha(float value)
	{
		this.alpha = value;
	}

	@Override
	public final int getId()
	{
		return this.uniqueId;
	}

	@Override
	public final boolean isLocked()
	{
		return this.selectable;
	}

	@Override
	public final float getScale()
	{
		return this.scale;
	}

	@Override
	public final float getRotation()
	{
		return this.rotation;
	}

	@Override
	public final boolean isFlipped()
	{
		return this.deletable;
	}

	@Override
	public final boolean isVisible()
	{
		return this.visible;
	}
}
