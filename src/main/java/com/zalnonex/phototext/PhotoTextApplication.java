/*
 * Runs process-wide setup in Application.onCreate before any activity starts: app helpers, the ad
 * SDK, the native image effects library, the SVG cache, font downloading and masks, and the
 * Facebook SDK.
 */
package com.zalnonex.phototext;

import app.ads.SdkInit;

import android.app.Application;

import cmn.AppInit;

import com.appspot.swisscodemonkeys.facebook.FacebookBaseActivity;
import com.appspot.swisscodemonkeys.image.effects.ImageEffects;
import com.zalnonex.image.fonts.FontDownloader;
import com.zalnonex.image.fonts.FontMasks;
import com.zalnonex.svg.SvgCache;

public class PhotoTextApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		AppInit.init(this);
		com.appbrain.j.b(this);
		SdkInit.start(this);
		ImageEffects.initNativeLibrary(this);
		SvgCache.getInstance().initialize(this);
		FontDownloader.init(this);
		FontMasks.init(this);
		FacebookBaseActivity.initFacebookSdk(this);
	}
}
