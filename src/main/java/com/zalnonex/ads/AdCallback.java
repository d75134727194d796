/*
 * Declares a single no-argument onFinished hook for implementers to fill in.
 */
package com.zalnonex.ads;

public interface AdCallback {
	public void onFinished();
}
