/*
 * Turns a mediation ad option into a wrapped banner or interstitial adapter for the option's
 * network, picks which id string to hand that adapter, and builds an AdEvent proto from an ad id
 * and type. APPBRAIN adapters are constructed directly, while every other network's adapter is
 * created by class name at run time, so a class that cannot be loaded becomes a null result
 * instead of an exception. The loaders call it once per waterfall option and treat null as
 * ADAPTER_NOT_FOUND.
 */
package app.mediation;

import android.util.Log;

import com.appbrain.a_2;
import com.appbrain.mediation.AppBrainAppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainAppBrainInterstitialAdapter;
import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;

import scm.proto.AdEvent;
import scm.proto.AdEventBuilder;
import scm.proto.AdType;

public final class AdapterFactory {
  @SuppressWarnings("unused")
  private static final String LOG_TAG = AdapterFactory.class.getSimpleName();

  private AdapterFactory() {
  }

  /**
   * Returns null when adOption.a() is false, when adOption.c() gives a network with no case below,
   * or when the adapter cannot be created. The wrapper keeps the network so later adapter errors
   * can be logged against it.
   */
  static InterstitialAdapterWrapper createInterstitialAdapter(com.zalnonex.b.a.k adOption) {
    if (!adOption.a()) {
      return null;
    }

    final com.zalnonex.b.a.f adNetwork = adOption.c();
    AppBrainInterstitialAdapter adapter = null;
    switch (adNetwork) {
      case APPBRAIN:
        adapter = new AppBrainAppBrainInterstitialAdapter();
        break;
      case ADMOB:
        adapter = (AppBrainInterstitialAdapter) instantiateAdapter(
            "com.appbrain.mediation.AdMobAppBrainInterstitialAdapter");
        break;
      case FACEBOOK:
        adapter = (AppBrainInterstitialAdapter) instantiateAdapter(
            "com.appbrain.facebook.FacebookAppBrainInterstitialAdapter");
        break;
      case CHARTBOOST:
        adapter = (AppBrainInterstitialAdapter) instantiateAdapter(
            "com.appbrain.chartboost.ChartboostAppBrainInterstitialAdapter");
        break;
      case INMOBI:
        adapter = (AppBrainInterstitialAdapter) instantiateAdapter(
            "com.appbrain.inmobi.InMobiAppBrainInterstitialAdapter");
        break;
      case MOPUB:
        adapter = (AppBrainInterstitialAdapter) instantiateAdapter(
            "com.appbrain.mopub.MoPubAppBrainInterstitialAdapter");
        break;
    }
    if (adapter != null) {
      return new InterstitialAdapterWrapper(adapter, adNetwork);
    } else {
      return null;
    }
  }

  /**
   * Creates an instance through the class's public no-argument constructor. Any Throwable, such as
   * a missing class or a failing constructor, is logged at INFO under the tag AppBrain and turned
   * into null, so a broken network only removes its own option.
   */
  private static Object instantiateAdapter(String className) {
    try {
      return Class.forName(className).newInstance();
    } catch (Throwable tr) {
      Log.println(Log.INFO, "AppBrain", "Could not create " + className + ", " + tr);
    }
    return null;
  }

  /**
   * A true fromMediation always yields adOption.b_3, and adOption.c is used only when
   * fromMediation is false and adOption.d() is true. For example, after a NO_FILL the loaders pass
   * false, so a later option whose d() is true gets adOption.c.
   */
  static String chooseAdId(com.zalnonex.b.a.k adOption, boolean fromMediation) {
    if (!fromMediation && adOption.d()) {
      return adOption.c;
    }
    return adOption.b_3;
  }

  /**
   * Returns null unless the adId flag matching adType is set: adId.l for INTERSTITIAL and adId.m
   * for BANNER. Any other type is also rejected. The built event carries adType and uses adId.k as
   * its id.
   */
  static AdEvent toAdProto(a_2 adId, AdType adType) {
    boolean valid = false;
    switch (adType) {
      case INTERSTITIAL:
        valid = adId.l;
        break;
      case BANNER:
        valid = adId.m;
        break;
    }
    if (!valid) {
      new StringBuilder("AdId ")
          .append(adId)
          .append(" can not be converted to a proto with type ")
          .append(adType);
      return null;
    }
    final AdEventBuilder result = AdEvent.newBuilder();
    result.d();
    AdEvent.setType((AdEvent) result.a, adType);
    final int appId = adId.k;
    result.d();
    AdEvent.setId((AdEvent) result.a, appId);
    return (AdEvent) result.f();
  }

  static BannerAdapterWrapper createBannerAdapter(com.zalnonex.b.a.k adOption) {
    if (!adOption.a()) {
      return null;
    }

    final com.zalnonex.b.a.f adNetwork = adOption.c();
    AppBrainBannerAdapter adapter = null;
    // Uses the same mapping as for interstitials, except that CHARTBOOST leaves adapter null. In
    // that case the method returns null and BannerLoader records ADAPTER_NOT_FOUND for the option.
    switch (adNetwork) {
      case APPBRAIN:
        adapter = new AppBrainAppBrainBannerAdapter();
        break;
      case ADMOB:
        adapter = (AppBrainBannerAdapter) instantiateAdapter(
            "com.appbrain.mediation.AdMobAppBrainBannerAdapter");
        break;
      case FACEBOOK:
        adapter = (AppBrainBannerAdapter) instantiateAdapter(
            "com.appbrain.facebook.FacebookAppBrainBannerAdapter");
        break;
      case CHARTBOOST:
        // banners are not supported with chartboost
        break;
      case INMOBI:
        adapter = (AppBrainBannerAdapter) instantiateAdapter(
            "com.appbrain.inmobi.InMobiAppBrainBannerAdapter");
        break;
      case MOPUB:
        adapter = (AppBrainBannerAdapter) instantiateAdapter(
            "com.appbrain.mopub.MoPubAppBrainBannerAdapter");
        break;
    }
    if (adapter != null) {
      return new BannerAdapterWrapper(adapter, adNetwork);
    } else {
      return null;
    }
  }
}
