/*
 * Lists six ad networks, each tied to a fixed number from 1 to 6 that forNumber maps back to its
 * constant.
 */
package com.zalnonex.adconfig;

import com.google.a.at;
import com.google.a.as;

/**
 * Ad network.
 */
public enum AdNetwork implements as {
  APPBRAIN(1),

  ADMOB(2),

  FACEBOOK(3),

  CHARTBOOST(4),
  INMOBI(5),

  MOPUB(6);

  private static final at internalValueMap =
      new AdNetworkValueMap();

  public static AdNetwork forNumber(int value) {
    switch (value) {
      case 1: return APPBRAIN;
      case 2: return ADMOB;
      case 3: return FACEBOOK;
      case 4: return CHARTBOOST;
      case 5: return INMOBI;
      case 6: return MOPUB;
    }
    // Any other number, such as 0 or 7, gives null.
    return null;
  }


  private final int number;

  private AdNetwork(int number) {
    this.number = number;
  }
}
