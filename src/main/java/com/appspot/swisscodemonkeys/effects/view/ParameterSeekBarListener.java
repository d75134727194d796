package com.appspot.swisscodemonkeys.effects.view;

import android.widget.SeekBar;

import java.util.Iterator;

final class ParameterSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	final FloatParameterView view;

	ParameterSeekBarListener(FloatParameterView floatparameterview) {
		view = floatparameterview;
	}

	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		// With no delay the change applies on this thread right away; otherwise the timer
		// restarts.
		if (view.delay == 0) {
			view.applyProgress(seekbar, progress, fromUser);
		} else {
			view.cancelDelay();
			view.scheduleChange(seekbar, progress, fromUser);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar bar) {
		// Start and stop of tracking are forwarded at once, without the delay.
		for (Iterator iterator = view.listeners.iterator();
				iterator.hasNext(); ((SeekBar.OnSeekBarChangeListener) iterator.next())
				.onStartTrackingTouch(bar));
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar) {
		for (Iterator iterator = view.listeners.iterator();
				iterator.hasNext(); ((SeekBar.OnSeekBarChangeListener) iterator.next())
				.onStopTrackingTouch(seekbar));
	}
}
