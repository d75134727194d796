package com.google.android.gms.ads.purchase;

/** Stand-in for AdMob's in-app purchase listener of an ad; no ad offers a purchase here. */
public interface PlayStorePurchaseListener {
}
