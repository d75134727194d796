/*
 * Posted by InterstitialLoader.loadNext after a request call succeeds. If the attempt is still
 * LOADING after loadTimeoutMs, it fails it through the listener with TIMEOUT, which moves on.
 */
package app.mediation;

final class InterstitialLoadTimeout implements Runnable {
  final InterstitialListener ad;

  InterstitialLoadTimeout(InterstitialListener ad) {
    this.ad = ad;
  }

  @Override
  public final void run() {
    if (ad.state == InterstitialState.LOADING) {
      InterstitialLoader.getLogTag();
      new StringBuilder()
          .append(ad.adOption.c())
          .append(" loading interstitial timed out");
      ad.a(com.zalnonex.b.a.n.TIMEOUT);
    }
  }
}
