/*
 * Click handler that launches FacebookAlbumsActivity for a result under
 * ImagePicker.FACEBOOK_REQUEST_CODE, so the result comes back to the picker's activity, and then
 * logs a "facebook" pick event.
 */
package com.appspot.swisscodemonkeys.picker;

import android.content.Intent;
import android.view.View;

import com.appspot.swisscodemonkeys.facebook.FacebookAlbumsActivity;

public final class FacebookClickListener implements View.OnClickListener {
  final ImagePicker picker;

  public FacebookClickListener(ImagePicker picker) {
    this.picker = picker;
  }

  @Override
  public final void onClick(View v) {
    Intent facebookIntent =
        new Intent(picker.activity, FacebookAlbumsActivity.class);
    picker.activity.startActivityForResult(facebookIntent, ImagePicker.FACEBOOK_REQUEST_CODE);
    ImagePicker.trackPick("facebook");
  }
}
