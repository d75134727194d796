/*
 * If the listener is still OPENING when this runs, the open attempt is failed with TIMEOUT through
 * onOpenFailed, which records it and destroys the loader.
 */
package app.mediation;

public final class InterstitialOpenTimeout implements Runnable {
  final InterstitialListener ad;

  public InterstitialOpenTimeout(InterstitialListener ad) {
    this.ad = ad;
  }

  @Override
  public final void run() {
    if (ad.state == InterstitialState.OPENING) {
      InterstitialLoader.getLogTag();
      new StringBuilder()
          .append(ad.adOption.c())
          .append(" showing interstitial timeout out");
      ad.onOpenFailed(com.zalnonex.b.a.n.TIMEOUT);
    }
  }
}
