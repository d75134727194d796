/*
 * Applies pinch-zoom gestures to a TouchZoomView. Each scale step multiplies the view's
 * image-to-screen matrix around the gesture's focus point, then reports the matrix change to the
 * view.
 */
package com.appspot.swisscodemonkeys.effects.gesture;

import android.view.ScaleGestureDetector;

final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final TouchZoomView view;

	ScaleListener(TouchZoomView view)
	{
		this.view = view;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		view.imageToScreen.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		view.onMatrixChanged();
		return true;
	}

	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true lets the detector go on to report onScale for this gesture.
		return true;
	}

	@Override
	public final void onScaleEnd(ScaleGestureDetector detector) {
		// do nothing
	}
}
