/*
 * Forwards the typeface fetched for a tapped font, together with the font, to every listener
 * registered with FontPickerDialog.
 */
package com.zalnonex.image.fonts;

import android.graphics.Typeface;

import cmn.Callback;

import com.zalnonex.image.messages.FontEntry;

final class FontSelectedNotifier implements Callback
{
	final FontClickListener listener;
	final FontEntry font;

	FontSelectedNotifier(FontClickListener listener, FontEntry font)
	{
		this.listener = listener;
		this.font = font;
	}

	@Override
	public void onResult(Object result)
	{
		// Unlike FontLoadCallback there is no null check, so listeners get whatever result
		// arrived.
		Typeface typeface = (Typeface) result;
		for (FontSelectionListener listener : FontPickerDialog.listeners)
		{
			listener.onFontSelected(font, typeface);
		}
	}
}
