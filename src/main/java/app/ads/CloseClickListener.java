/*
 * Closes the given interstitial dialog when the attached view is clicked, through the static
 * InterstitialDialog.close helper.
 */
package app.ads;

import android.view.View;

/**
 * Click listener that closes the interstitial.
 */
final class CloseClickListener implements View.OnClickListener {
  final InterstitialDialog interstitial;

  CloseClickListener(InterstitialDialog interstitial) {
    this.interstitial = interstitial;
  }

  @Override
  public final void onClick(View v) {
    InterstitialDialog.close(interstitial);
  }
}
