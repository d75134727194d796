package app.ads;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Listens for layout changes and reports the center of the text view once it is visible on
 * screen.
 */
final class VisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final InterstitialDialog interstitial;
  final TextView view;

  VisibilityListener(InterstitialDialog interstitial, TextView view) {
    this.interstitial = interstitial;
    this.view = view;
  }

  /**
   * Runs on every layout pass and reports only while part of the view is visible, so it may report
   * more than once.
   */
  @Override
  public final void onGlobalLayout() {
    Rect r = new Rect();
    if (view.getGlobalVisibleRect(r, new Point())) {
      // The centre is given in global coordinates.
      InterstitialDialog.onViewVisible(interstitial, r.centerX(), r.centerY());
    }
  }
}
