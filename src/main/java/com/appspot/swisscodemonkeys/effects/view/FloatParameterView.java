/*
 * A slider with a label that edits one RangedEffect value. Slider progress 0 to 100 maps linearly
 * onto the parameter's min to max range. Changes are written to the parameter, then passed to
 * every listener. With a positive delay, they first go through a Timer that restarts on each new
 * change, so only the last change in a burst is applied.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatSeekBar;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.image.effects.RangedEffect;

import cmn.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Displays a SeekBar and a label for a RangedEffect parameter.
 */
public final class FloatParameterView extends LinearLayout {
	private AppCompatSeekBar seekBar;
	private TextView label;
	private RangedEffect parameter;
	/**
	 * Delay in milliseconds before a change is applied; 0 applies it at once.
	 */
	int delay = 0;
	private Timer delayTimer;
	/**
	 * Created in the constructor, so delayed changes run on the constructing thread's looper.
	 */
	Handler handler;
	
	/**
	 * Holds SeekBar.OnSeekBarChangeListener objects, called after the parameter value has been
	 * updated.
	 */
	List listeners;

	public FloatParameterView(Context context) {
		super(context, null);
		listeners = new ArrayList();
		setOrientation(LinearLayout.VERTICAL);
		handler = new Handler();
		label = new TextView(getContext());
		label.setPadding(DisplayUtils.dpToPx(16.0f), 0, 0, 0);
		seekBar = new AppCompatSeekBar(getContext());
		addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// A maximum of 100 makes progress a percentage of the parameter range.
		seekBar.setMax(100);
	}

	protected final synchronized void cancelDelay() {
		if (delayTimer != null) {
			delayTimer.cancel();
			delayTimer = null;
		}
	}
	
	/**
	 * Replaces any pending timer, so a new change within delay milliseconds discards the earlier
	 * one.
	 */
	protected final synchronized void scheduleChange(final SeekBar bar, final int progress, final boolean fromUser) {
		if (delayTimer != null) {
			cancelDelay();
		}
		delayTimer = new Timer();
		delayTimer.schedule(new DelayedProgressTask(this, bar, progress, fromUser), delay);
	}
	
	/**
	 * Reads the bar's current progress rather than the passed value, e.g. min 0, max 2 and
	 * progress 25 give 0.25 × 2 + 0 = 0.5.
	 */
	protected final synchronized void applyProgress(final SeekBar bar, final int progress, final boolean fromUser) {
		parameter.value = seekBar.getProgress() / 100.0f
				* (parameter.max - parameter.min) +
				parameter.min;
		for (Object listener : listeners) {
			((SeekBar.OnSeekBarChangeListener) listener).onProgressChanged(bar, progress, fromUser);
		}
	}	

	public final float getValue() {
		return parameter.value;
	}

	/**
	 * Cancels any pending change so it does not fire under the old delay.
	 */
	public final void setDelay(int delay) {
		cancelDelay();
		this.delay = delay;
	}

	/**
	 * Inverse of applyProgress: value 0.5 with min 0 and max 2 gives round(0.5 × 100 / 2) = 25.
	 * The listener is attached after setProgress, so on a fresh view the initial position is not
	 * reported as a change.
	 */
	public final void setParameter(RangedEffect rangedEffect) {
		parameter = rangedEffect;
		label.setText(parameter.name);
		float range = parameter.max - parameter.min;
		float value = parameter.value;
		int progress = Math.round(((value - parameter.min) * 100.0f) / range);
		seekBar.setProgress(progress);
		seekBar.setOnSeekBarChangeListener(new ParameterSeekBarListener(this));
		seekBar.invalidate();
	}
}
