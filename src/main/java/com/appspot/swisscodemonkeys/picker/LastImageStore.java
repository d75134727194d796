/*
 * Persists the most recently picked image as a LastImage message in the activity's default
 * SharedPreferences. save encodes the message bytes with StringCodec under the key lastImage. load
 * reverses this and returns null when nothing usable is stored, including when decoding or parsing
 * fails.
 */
package com.appspot.swisscodemonkeys.picker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cmn.Callback;
import cmn.StringCodec;

import com.appspot.swisscodemonkeys.picker.proto.LastImage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.text.ParseException;

public class LastImageStore {

  private static final String TAG = LastImageStore.class.getSimpleName();
  public final Activity activity;
  public final Callback callback;

  public LastImageStore(Activity activity, Callback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  public final LastImage load() {
    LastImage r = null;
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    String lastImageString = prefs.getString("lastImage", null);
    // Without an encoded record, load falls back to the plain lastImageUri key and wraps a
    // non-empty value in a message with only uri set. An empty or absent value returns null.
    if (lastImageString == null) {
      String lastImageUri = prefs.getString("lastImageUri", null);
      if (!TextUtils.isEmpty(lastImageUri)) {
        return LastImage.newBuilder().setUri(lastImageUri).build();
      }
    } else {
      try {
        byte[] lastImageBytes = StringCodec.decode(lastImageString);
        r = LastImage.parseFrom(lastImageBytes);
      } catch (ParseException e) {
        // Stored value is not valid; treat as no last image.
      } catch (InvalidProtocolBufferException e) {
        // Stored value is not valid; treat as no last image.
      }
    }
    return r;
  }

  public final void save(LastImage lastImage) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    SharedPreferences.Editor prefsEditor = prefs.edit();
    String lastImageString = StringCodec.encode(lastImage.toByteArray());
    // Only lastImage is written. Because load checks that key first, any lastImageUri value is
    // ignored from then on.
    prefsEditor.putString("lastImage", lastImageString);
    prefsEditor.apply();
  }
}
