/*
 * Timer task for a delayed seek bar change that keeps the owner, bar, progress and fromUser. When
 * the timer fires on its own thread, it posts a DelayedProgressRunnable to the owner's handler so
 * the change is applied on the handler's thread.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.widget.SeekBar;

import java.util.TimerTask;

final class DelayedProgressTask extends TimerTask {
	final FloatParameterView owner;
	final SeekBar bar;
	final int progress;
	final boolean fromUser;

	DelayedProgressTask(FloatParameterView parameterView, SeekBar bar, int progress, boolean fromUser) {
		super();
		this.owner = parameterView;
		this.bar = bar;
		this.progress = progress;
		this.fromUser = fromUser;
	}

	public final void run() {
		owner.handler.post(new DelayedProgressRunnable(this));
	}
}
