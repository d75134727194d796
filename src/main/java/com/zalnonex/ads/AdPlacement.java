/*
 * Lists where an interstitial can appear, each paired with a string resource.
 */
package com.zalnonex.ads;

import scm.R;

public enum AdPlacement {
	EXIT(R.string.interstitial_exit),
	IN_APP(R.string.interstitial_in_app);

	int stringResId;
	private AdPlacement(int stringResId) {
		this.stringResId = stringResId;
	}
}
