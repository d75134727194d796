/*
 * Scrolls the font dialog's list to the current font once the dialog is showing.
 */
package com.zalnonex.image.fonts;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

final class SelectionOnShowListener implements DialogInterface.OnShowListener
{
	final FontPickerDialog dialog;
	final AlertDialog alertDialog;
	final int selectedIndex;

	SelectionOnShowListener(FontPickerDialog dialog, AlertDialog alertDialog, int selectedIndex)
	{
		this.dialog = dialog;
		this.alertDialog = alertDialog;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void onShow(DialogInterface dialogInterface)
	{
		// Runs at show time, when the AlertDialog's list view has been built; setSelection brings
		// the row at selectedIndex into view.
		this.alertDialog.getListView().setSelection(this.selectedIndex);
	}
}
