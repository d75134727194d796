/*
 * Seek bar listener that FloatParameterView installs on its slider. A progress change is applied
 * at once when the view's delay is 0; otherwise it is delayed through scheduleChange. Start and
 * stop of tracking are passed straight to the view's listeners.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.widget.SeekBar;


final class ParameterSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	final FloatParameterView view;

	ParameterSeekBarListener(FloatParameterView view) {
		this.view = view;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		if (view.delay == 0) {
			view.applyProgress(seekbar, progress, fromUser);
		} else {
			view.cancelDelay();
			view.scheduleChange(seekbar, progress, fromUser);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar bar) {
		// Tracking events skip the delay, so a stop can reach listeners before the last delayed
		// progress change.
		for (Object listener : view.listeners) {
			((SeekBar.OnSeekBarChangeListener) listener).onStartTrackingTouch(bar);
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar) {
		for (Object listener : view.listeners) {
			((SeekBar.OnSeekBarChangeListener) listener).onStopTrackingTouch(seekbar);
		}
	}
}
