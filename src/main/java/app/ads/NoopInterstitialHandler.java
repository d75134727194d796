/*
 * Implements the interstitial handler interface with no behavior. Both load checks and preloadFor
 * return false and preload ignores the request, so callers see nothing as loaded.
 */
package app.ads;

import android.content.Context;

import com.appbrain.InterstitialHandler;
import com.appbrain.InterstitialState;

/**
 * Interstitial handler that does nothing and always returns false.
 */
public final class NoopInterstitialHandler implements InterstitialHandler {
  @Override
  public final boolean isLoaded(Context context) {
    return false;
  }

  @Override
  public final boolean isLoadedFor(Context context, InterstitialState options) {
    return false;
  }

  @Override
  public final void preload(Context context) {
  }

  @Override
  public final boolean preloadFor(Context context, InterstitialState options) {
    return false;
  }
}
