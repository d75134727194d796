package com.zalnonex.ads;

/**
 * Represents an ad that can be displayed as an icon, for example by an
 * {@link IconAdUnit}.
 * <p>
 * The icon ad provides the meta data of the ad and the click handler where
 * the ad implements its click action.
 * <p>
 * @see IconAdUnit
 */
public final class IconAd {
	public String title;
	public String imageUrl;
	/**
	 * IconAdUnit runs this on click without a null check.
	 */
	public Runnable onClick;
	public String packageName;
}
