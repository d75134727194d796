package com.zalnonex.image.fonts;

import android.content.DialogInterface;
import android.support.v7.app.p;

/**
 * Scrolls the dialog's list to the initially selected font when the dialog appears.
 */
final class SelectionOnShowListener implements DialogInterface.OnShowListener
{
	final FontPickerDialog dialog;
	final p alertDialog;
	final int selectedIndex;

	SelectionOnShowListener(FontPickerDialog dialog, p alertDialog, int selectedIndex)
	{
		this.dialog = dialog;
		this.alertDialog = alertDialog;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void onShow(DialogInterface dialogInterface)
	{
		// This only moves the list position. The highlight itself comes from the adapter's
		// selectedIndex.
		this.alertDialog.a.f.setSelection(this.selectedIndex);
	}
}
