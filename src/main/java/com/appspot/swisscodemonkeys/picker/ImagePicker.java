/*
 * Entry point for the picker: create() initialises the ad SDK, analytics and the Facebook SDK with
 * the activity, and only then builds the instance. The instance's activity, listener and
 * LastImageStore are shared by the click listeners. Each image source has its own request code,
 * and trackPick records which button was used.
 */
package com.appspot.swisscodemonkeys.picker;

import android.app.Activity;

import app.ads.SdkInit;

import cmn.Callback;
import cmn.RequestCodes;

import com.appspot.swisscodemonkeys.facebook.FacebookBaseActivity;

import ads.Analytics;

/**
 * Main api for the image picker.
 */
public final class ImagePicker {
  /**
   * The codes are assigned in declaration order at class initialisation, so camera takes the first
   * RequestCodes.next() value.
   */
  public static final int CAMERA_REQUEST_CODE = RequestCodes.next();
  public static final int GALLERY_REQUEST_CODE = RequestCodes.next();
  public static final int FACEBOOK_REQUEST_CODE = RequestCodes.next();
  public final Activity activity;
  public final PickedImageListener listener;
  public final LastImageStore lastImageStore;

  private ImagePicker(Activity activity, Callback callback, PickedImageListener listener) {
    this.activity = activity;
    lastImageStore = new LastImageStore(activity, callback);
    this.listener = listener;
  }

  public static ImagePicker create(Activity activity,
      Callback callback, PickedImageListener listener) {
    SdkInit.start(activity);
    Analytics.init(activity);
    FacebookBaseActivity.initFacebookSdk(activity);
    return new ImagePicker(activity, callback, listener);
  }

  public static void trackPick(String pickerType) {
    Analytics.trackEvent("pick_image", "button", pickerType, 1L);
  }
}
