/*
 * Writes a color chosen in the picker back into the matching parameter and then refreshes the
 * effect controls.
 */
package com.appspot.swisscodemonkeys.effects.view;

import colorpicker.ColorPickerListener;

import com.appspot.swisscodemonkeys.image.effects.IntParameter;

final class ColorSelectedListener implements ColorPickerListener {
	final ModifyEffectView view;

	ColorSelectedListener(ModifyEffectView view) {
		this.view = view;
	}

	@Override
	public void onColorPicked(int color, String tag) {
		// The tag is the parameter name given when the dialog opened. If no parameter matches, the
		// pick is ignored.
		IntParameter param = ModifyEffectView.findColorParameter(view, tag);
		if (param != null) {
			param.value = color;
			view.updateControls();
		}
	}
}
