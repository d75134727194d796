/*
 * Lists the lifecycle states of an interstitial, from loading through shown.
 */
package com.zalnonex.ads;

enum AdState {
	LOADING,
	READY,
	ERROR,
	SHOW_WHEN_READY,
	SHOWN;
}
