/*
 * Re-applies the effect each time a seek bar's progress changes. The start-touch and stop-touch
 * callbacks do nothing.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ModifyEffectView view;

	SeekBarListener(ModifyEffectView view) {
		this.view = view;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is not checked, so progress changes made in code also re-apply the effect.
		view.applyEffect();
	}
}
