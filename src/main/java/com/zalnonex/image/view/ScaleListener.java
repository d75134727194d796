/*
 * Resizes a CropImageView's crop rectangle during a pinch gesture by scaling each edge's distance
 * from the rectangle's center, clamping through the view's edge setters, then restoring the aspect
 * ratio.
 */
package com.zalnonex.image.view;

import android.view.ScaleGestureDetector;

final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	
	final CropImageView view;
	
	ScaleListener(CropImageView view) {
		this.view = view;
	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		float scale = detector.getScaleFactor();
		// The center is read once, before any edge moves. Example: cx 100, left 60, scale 1.5
		// gives left 100 - 1.5 * 40 = 40.
		float cx = view.cropRect.centerX();
		float cy = view.cropRect.centerY();
		view.setCropLeft(cx - scale * (cx - view.cropRect.left));
		view.setCropRight(cx - scale * (cx - view.cropRect.right));
		view.setCropTop(cy - scale * (cy - view.cropRect.top));
		view.setCropBottom(cy - scale * (cy - view.cropRect.bottom));
		// MOVE makes enforceAspectRatio trim around the center instead of pinning a corner.
		view.enforceAspectRatio(CropImageView.Handle.MOVE);
		return true;
	}
}
