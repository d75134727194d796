/*
 * Maps a MoPub error code to an AdSource: NO_FILL and NETWORK_NO_FILL become AdSource.NO_FILL, and
 * every other code becomes AdSource.ERROR.
 */
package com.appbrain.mopub;

import com.zalnonex.adconfig.AdSource;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.EnumSet;
import java.util.Set;

public final class MoPubErrorMapper {
  private static final Set noFillCodes =
      EnumSet.of(MoPubErrorCode.NO_FILL, MoPubErrorCode.NETWORK_NO_FILL);

  public static AdSource toAdError(MoPubErrorCode errorCode) {
    return noFillCodes.contains(errorCode) ? AdSource.NO_FILL : AdSource.ERROR;
  }
}
