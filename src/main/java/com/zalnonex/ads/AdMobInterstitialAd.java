package com.zalnonex.ads;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.aca;
import com.google.android.gms.internal.amk;
import com.google.android.gms.internal.oh;

/**
 * Wrapper around the {@link InterstitialAd}.
 */
final class AdMobInterstitialAd extends InterstitialAd2 {

	/**
	 * One listener is shared by every interstitial that load creates, so all of them report to
	 * this wrapper.
	 */
	private final AdListener listener = new InterstitialListener(this);
	private InterstitialAd interstitial;
	private Activity activity;
	private String adUnitId;

	AdMobInterstitialAd(Activity activity, String adUnitId, AdPlacement placement) {
		super(placement);
		this.activity = activity;
		this.adUnitId = adUnitId;
		load();
	}

	@Override
	protected final void onShown() {
		interstitial.a();
	}

	@Override
	protected final void load() {
		// Each load replaces the previous interstitial with a new one.
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(adUnitId);
		interstitial.setAdListener(listener);
		// Purchase data from the activity is attached before the request is sent; attaching it a
		// second time throws.
		if (activity instanceof PurchaseAdActivity) {
			PurchaseAdActivity purchaseActivity = (PurchaseAdActivity) activity;
			String purchaseData = purchaseActivity.getPurchaseData();
			oh adImpl = interstitial.a;
			if (adImpl.j != null) {
				throw new IllegalStateException("In app purchase parameter has already been set.");
			}
			try {
				adImpl.i = purchaseActivity;
				adImpl.g = purchaseData;
				if (adImpl.e != null) {
					adImpl.e.a(purchaseActivity != null ? new aca(purchaseActivity) : null, purchaseData);
				}
			} catch (RemoteException e) {
				amk.a(5);
			}
		}
		// The request goes out last, after the listener and purchase data are in place.
		interstitial.a(new com.google.android.gms.ads.e().a());
	}

}
