/*
 * Contract for a host activity that supplies purchase data to AdMob interstitials and receives
 * Play Store purchase callbacks.
 */
package com.zalnonex.ads;

public interface PurchaseAdActivity extends com.google.android.gms.ads.purchase.PlayStorePurchaseListener {
	public String getPurchaseData();
}
