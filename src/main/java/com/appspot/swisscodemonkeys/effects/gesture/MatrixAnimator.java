/*
 * Animates FitImageView's imageToScreen from one set of nine matrix values to another over 400 ms,
 * posting a frame every 16 ms. Each run interpolates every entry with the view's overshoot curve,
 * so the matrix briefly passes the target before settling. The final run writes the target exactly
 * and clears the view's animation.
 */
package com.appspot.swisscodemonkeys.effects.gesture;

import android.os.SystemClock;

final class MatrixAnimator implements Runnable {
  final FitImageView view;

  private final float[] from;

  private final float[] to;

  private final float[] current;

  long startTime;

  MatrixAnimator(FitImageView view, float[] from, float[] to) {
    this.view = view;
    this.from = from;
    this.to = to;
    current = new float[9];
  }

  public final void run() {
    // Removing pending posts first keeps at most one frame scheduled; a run whose animator was
    // replaced or cleared by a touch does nothing more.
    view.removeCallbacks(this);
    if (this == view.animation) {
      if (SystemClock.elapsedRealtime() >= startTime + 400) {
        view.imageToScreen.setValues(this.to);
        view.onMatrixChanged();
        view.animation = null;
      } else {
        float progress =
            FitImageView.INTERPOLATOR.getInterpolation((float) (SystemClock
                .elapsedRealtime() - this.startTime)
                / 400);
        for (int i = 0; i < 9; i++) {
          current[i] = from[i] + (to[i] - from[i]) * progress;
        }
        view.imageToScreen.setValues(current);
        view.onMatrixChanged();
        view.postDelayed(this, 16);
      }
    }
  }
}
