/*
 * Opens a color picker that starts from one color parameter's current value.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import colorpicker.ColorPickerDialog;

import com.appspot.swisscodemonkeys.image.effects.IntParameter;

final class ColorPickerClickListener implements View.OnClickListener {
	final ModifyEffectView view;
	final IntParameter parameter;

	ColorPickerClickListener(ModifyEffectView modifyEffectView, IntParameter param) {
		view = modifyEffectView;
		parameter = param;
	}

	@Override
	public void onClick(View v) {
		// The parameter name is passed as the dialog tag so that ColorSelectedListener can find
		// this parameter again. The cast fails unless the view's context is a FragmentActivity.
		ColorPickerDialog.show(((FragmentActivity) view.getContext()).getSupportFragmentManager(), parameter.value, parameter.name);
	}
}
