/*
 * Receives the font picked in FontPickerDialog together with its loaded typeface.
 */
package com.zalnonex.image.fonts;

import android.graphics.Typeface;

import com.zalnonex.image.messages.FontEntry;

public interface FontSelectionListener
{
	public void onFontSelected(FontEntry font, Typeface typeface);
}
