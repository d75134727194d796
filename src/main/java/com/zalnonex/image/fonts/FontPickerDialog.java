/*
 * Shows the font list as an AlertDialog fragment. show puts the current family name into the
 * arguments; onCreateDialog finds that font's index in FontDownloader's list, builds a FontAdapter
 * that highlights it, attaches a FontClickListener, and scrolls to the row once the dialog is
 * shown. A pick reaches every FontSelectionListener in the static list, which all dialogs share.
 */
package com.zalnonex.image.fonts;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.ListAdapter;

import com.appspot.swisscodemonkeys.R;
import com.zalnonex.image.messages.FontEntry;

import java.util.ArrayList;
import java.util.List;

public final class FontPickerDialog extends AppCompatDialogFragment
{
	/**
	 * Static, so a listener stays registered across dialogs until removeListener is called.
	 */
	static final List<FontSelectionListener> listeners = new ArrayList<FontSelectionListener>();

	public static void show(FragmentManager chFM, FontEntry currentFamily)
	{
		Bundle args = new Bundle();
		if (currentFamily != null)
		{
			args.putString("CurrentFamily", currentFamily.name);
		}
		FontPickerDialog dialog = new FontPickerDialog();
		dialog.setArguments(args);
		dialog.show(chFM, (String) null);
	}

	public static void addListener(FontSelectionListener listener)
	{
		FontPickerDialog.listeners.add(listener);
	}

	public static void removeListener(FontSelectionListener listener)
	{
		FontPickerDialog.listeners.remove(listener);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
		builder.setTitle(R.string.pick_typeface);

		// The theme's colorControlActivated becomes the highlight colour, 0 if unset; the
		// TypedArray is recycled after the read.
		TypedArray ta = builder.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.colorControlActivated});
		int selectedColor = ta.getColor(0, 0);
		ta.recycle();

		List<FontEntry> fonts = FontDownloader.getInstance().fonts;
		String currentFamily = getArguments().getString("CurrentFamily");
		// Stays 0, the first font, when no family was passed or none matches, because equals(null)
		// is false.
		int index = 0;
		for (int i = 0; i < fonts.size(); i += 1)
		{
			if (fonts.get(i).name.equals(currentFamily))
			{
				index = i;
				break;
			}
		}

		ListAdapter adapter = new FontAdapter(this, fonts, index, selectedColor);
		builder.setAdapter(adapter, new FontClickListener(this, adapter));

		final AlertDialog alertDialog = builder.create();
		alertDialog.setOnShowListener(new SelectionOnShowListener(this, alertDialog, index));
		return alertDialog;
	}
}
