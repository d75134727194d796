/*
 * Adds dragging and pinch zoom to a FitImageView. Each touch event is reduced to the centroid of
 * its pointers, kept in screen coordinates and in image coordinates, with the previous event's
 * values saved alongside. An optional SingleTouchListener gets a one-finger down/move/up sequence.
 * Panning and zooming then change imageToScreen through the scale detector and through centroid
 * deltas. On the final ACTION_UP, fitImage re-fits the image.
 */
package com.appspot.swisscodemonkeys.effects.gesture;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A FitImageView that adds touch drag and zoom.
 */
public class TouchZoomView extends FitImageView {
	/**
	 * Null turns off both zoom and pan, because every transform step below is gated on it.
	 */
	private ScaleGestureDetector scaleDetector;
	private SingleTouchListener touchListener;
	/**
	 * True between a one-finger ACTION_DOWN reported to touchListener and the matching onTouchUp.
	 */
	private boolean touchActive = false;

	/**
	 * Centroid of all pointers in view coordinates; imageTouch holds the same point mapped into
	 * image coordinates.
	 */
	private final float[] screenTouch = new float[2];
	private final float[] imageTouch = new float[2];
	private final float[] lastScreenTouch = new float[2];
	private final float[] lastImageTouch = new float[2];

	/**
	 * Panning happens only when the pointer count is unchanged, so adding or lifting a finger does
	 * not make the image jump with the shifted centroid.
	 */
	private int lastPointerCount;

	public TouchZoomView(Context context) {
		this(context, null);
	}

	public TouchZoomView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TouchZoomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setAllowMoving(true);
	}

	/**
	 * With a single-touch handler set, quick scale and stylus scale are turned off so one-finger
	 * gestures reach the handler. Each setting is applied only on API levels that have it.
	 */
	private void updateScaleDetector() {
		if (scaleDetector != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				scaleDetector.setQuickScaleEnabled(touchListener == null);	
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				scaleDetector.setStylusScaleEnabled(touchListener == null);
			}
		}
	}

	public float getImageTouchX() {
		return imageTouch[0];
	}
	public float getImageTouchY() {
		return imageTouch[1];
	}
	public float getLastImageTouchX() {
		return lastImageTouch[0];
	}
	public float getLastImageTouchY() {
		return lastImageTouch[1];
	}
	public float getLastScreenTouchX() {
		return lastScreenTouch[0];
	}
	public float getLastScreenTouchY() {
		return lastScreenTouch[1];
	}
	public float getScreenTouchX() {
		return screenTouch[0];
	}
	public float getScreenTouchY() {
		return screenTouch[1];
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		// Centroid of all pointers, e.g. pointers at (100,200) and (300,400) give (200,300).
		float screenX = 0;
		float screenY = 0;
		for (int i=0; i<event.getPointerCount(); i++) {
			screenX += event.getX(i);
			screenY += event.getY(i);
		}

		screenX /= event.getPointerCount();
		screenY /= event.getPointerCount();

		// The previous values must be saved before they are overwritten, because the pan delta and
		// the last* getters depend on them.
		lastScreenTouch[0] = screenTouch[0];
		lastScreenTouch[1] = screenTouch[1];
		lastImageTouch[0] = imageTouch[0];
		lastImageTouch[1] = imageTouch[1];

		screenTouch[0] = imageTouch[0] = screenX;
		screenTouch[1] = imageTouch[1] = screenY;
		// mapPoints converts imageTouch in place, so it ends up in image coordinates while
		// screenTouch stays in view coordinates.
		getScreenToImageMatrix().mapPoints(imageTouch);

		if (touchListener != null) {
			if (!touchActive) {
				// A single touch starts only from a one-pointer ACTION_DOWN.
				if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
					touchActive = true;
					touchListener.onTouchDown();
				}
			} else {
				// A second finger ends the single touch with onTouchUp, handing the gesture over
				// to zoom and pan.
				if (event.getPointerCount() > 1) {
					touchActive = false;
					touchListener.onTouchUp();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					touchActive = false;
					touchListener.onTouchUp();
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					touchListener.onTouchMove();
				}
			}
		}

		if (scaleDetector != null) {
			scaleDetector.onTouchEvent(event);
			// Without a handler, pan whenever no scale is in progress; with a handler, pan only
			// with two or more fingers.
			boolean isTransform = (touchListener == null && !scaleDetector.isInProgress()) || event.getPointerCount() > 1;
			if (isTransform) {
				final int pointerCount = event.getPointerCount();
				// E.g. a centroid moving from (200,300) to (210,290) translates the image by
				// (10,-10).
				if (pointerCount == lastPointerCount && event.getAction() == MotionEvent.ACTION_MOVE) {
					float dx = screenTouch[0] - lastScreenTouch[0];
					float dy = screenTouch[1] - lastScreenTouch[1];
					imageToScreen.postTranslate(dx, dy);
					onMatrixChanged();
				}
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			fitImage(false, true);
		}

		lastPointerCount = event.getPointerCount();
		// Every event is consumed so the view keeps receiving the rest of the gesture.
		return true;
	}

	/**
	 * Each call with true builds a new detector, then reapplies the quick-scale and stylus
	 * settings for the current handler.
	 */
	public void setAllowMoving(boolean allowMoving) {
		if (allowMoving) {
			scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
			updateScaleDetector();
		} else {
			scaleDetector = null;
		}
	}

	/**
	 * Reapplies the detector settings, since they depend on whether a handler is set.
	 */
	public void setSingleTouchHandler(SingleTouchListener touchListener) {
		this.touchListener = touchListener;
		updateScaleDetector();
	}
}
