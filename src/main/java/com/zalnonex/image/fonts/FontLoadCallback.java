/*
 * Applies a typeface loaded by FontDownloader to one font-list row.
 */
package com.zalnonex.image.fonts;

import android.graphics.Typeface;
import android.widget.TextView;

import cmn.Callback;

import com.zalnonex.image.messages.FontEntry;

final class FontLoadCallback implements Callback
{
	final FontAdapter adapter;
	final TextView textView;
	final FontEntry font;

	FontLoadCallback(FontAdapter adapter, TextView textView, FontEntry font)
	{
		this.adapter = adapter;
		this.textView = textView;
		this.font = font;
	}

	@Override
	public void onResult(Object result)
	{
		Typeface typeFace = (Typeface) result;
		// The row may have been recycled for another font by now, so the typeface is set only if
		// the text still equals this font's name; a null result changes nothing.
		if (typeFace != null && this.textView.getText().equals(this.font.name))
		{
			this.textView.setTypeface(typeFace);
		}
	}
}
