/*
 * Follows a MotionEvent stream for a two-finger gesture and reports it to a
 * TwoFingerGestureListener. While idle, a second pointer going down records the angle and midpoint
 * of the first two pointers and asks onGestureBegin whether to follow. While active, moves refresh
 * rotationDelta and focusX/focusY before calling onGestureUpdate, and a pointer up or a cancel
 * ends the gesture, calling onGestureEnd only if the listener accepted it.
 */
package com.appspot.swisscodemonkeys.image;

import android.content.Context;
import android.view.MotionEvent;

/**
 * A simple detector for two-finger touch gestures.
 * 
 */
public final class TwoFingerGestureDetector {
	/**
	 * A move is skipped when the combined pressure falls to this fraction of the previous move's
	 * or below, e.g. 0.9 then 0.5 gives 0.56 and is skipped.
	 */
	private static final float IGNORE_THRESHOLD = 0.67f;

	private final Context appContext;
	private final TwoFingerGestureListener listener;
	private boolean active;
	private boolean gestureStarted;

	private long startTime;

	private float previousPressure;
	private float pressure;

	private float startAngle;
	private float previousAngle;
	private float angle;
	public float rotationDelta;

	public float focusX;
	public float focusY;

	public TwoFingerGestureDetector(final Context context, final TwoFingerGestureListener listener) {
		appContext = context.getApplicationContext();
		this.listener = listener;
	}

	private static float angleBetween(final float x1, final float y1, final float x2, final float y2) {
		return (float)Math.atan2(y2 - y1, x2 - x1);
	}

	private void reset() {
		active = false;
		if (gestureStarted) {
			gestureStarted = false;
			listener.onGestureEnd();
		}
	}

	/**
	 * atan2 gives angles in (−π, π], so turning through the direction where pointer 1 lies
	 * straight left of pointer 0 shows up as a jump of about 2π in rotationDelta.
	 */
	private void updateGesture(final MotionEvent motionEvent) {
		final float x1 = motionEvent.getX(0), y1 = motionEvent.getY(0);
		final float x2 = motionEvent.getX(1), y2 = motionEvent.getY(1);
		previousAngle = angle;
		angle = angleBetween(x1, y1, x2, y2);
		rotationDelta = angle - previousAngle;

		focusX = (x1 + x2) / 2;
		focusY = (y1 + y2) / 2;
	}

	public final boolean onTouchEvent(final MotionEvent motionEvent) {
		boolean result = true;
		try {
			final int action = motionEvent.getAction();

			if (!active) {
				switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_POINTER_DOWN:
					startAngle = angleBetween(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1),
							motionEvent.getY(1));
					pressure = motionEvent.getPressure(0) + motionEvent.getPressure(1);
					startTime = motionEvent.getEventTime();
					pressure = 0;
					updateGesture(motionEvent);
					active = true;
					// Returning false here keeps the detector active until a pointer up or cancel,
					// but suppresses every onGestureUpdate and the onGestureEnd for this gesture.
					gestureStarted = listener.onGestureBegin(this);
					break;
				}
			} else {
				switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_CANCEL:
					// reset ends an accepted gesture, once.
					reset();
					break;

				case MotionEvent.ACTION_POINTER_UP:
					reset();
					// The lifted pointer's index comes from the action bits, and focus moves to
					// the other of the first two pointers, e.g. upIndex 0 keeps index 1.
					final int upIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
					final int stayIndex = (upIndex == 0) ? 1 : 0;
					focusX = motionEvent.getX(stayIndex);
					focusY = motionEvent.getY(stayIndex);
					break;

				case MotionEvent.ACTION_MOVE:
					if (gestureStarted) {
						previousPressure = pressure;
						pressure = motionEvent.getPressure(0) + motionEvent.getPressure(1);

						// Ignore slight changes in pressure.
						if (pressure / previousPressure > IGNORE_THRESHOLD) {
							updateGesture(motionEvent);
							listener.onGestureUpdate(this);
						}
					}
					break;
				}
			}
		} catch (IllegalArgumentException e) {
			result = false;
		}
		return result;
	}
}
