/*
 * Handles a tap in the font picker by looking up the tapped FontEntry and requesting its typeface;
 * FontSelectedNotifier then passes the result on.
 */
package com.zalnonex.image.fonts;

import android.content.DialogInterface;
import android.widget.ListAdapter;

import com.zalnonex.image.messages.FontEntry;

final class FontClickListener implements DialogInterface.OnClickListener
{
	final FontPickerDialog dialog;
	final ListAdapter adapter;

	FontClickListener(FontPickerDialog dialog, ListAdapter adapter)
	{
		this.dialog = dialog;
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which)
	{
		FontEntry font = (FontEntry) adapter.getItem(which);
		// Listeners hear of the choice only when getTypeface calls back.
		FontDownloader.getInstance().getTypeface(font, new FontSelectedNotifier(this, font));
	}
}
