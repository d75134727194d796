/*
 * Lets an activity get an image from the camera, the gallery, a Facebook album screen, the last
 * stored image or a solid color, and hands the result to an ImageSelectionListener. The three
 * request codes tag the activity requests started here. onImagePicked is the common exit: it saves
 * the URI as the last image (unless the scheme starts with http) and then calls the listener with
 * no color data. The color path shows a picker dialog, fills a pooled bitmap and saves it to a
 * cache file off the calling thread before reaching onImagePicked. Each button click is also
 * reported as a "pick_image" analytics event.
 */
package com.appspot.swisscodemonkeys.imagepick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.appspot.swisscodemonkeys.facebook.FacebookAlbumsActivity;

import analytics.Analytics;

import colorpicker.ColorPickerDialog;

import common.AppExecutors;
import common.Cache;
import common.RequestCodes;
import common.TrackedActivity;

import d.l.d.e_2;
import d.n.d_2;
import d.n.m;
import d.u.y;

import i.h.c.l_2;

import shared.imaging.pick.store.LastImageStore;
import shared.imaging.pick.store.proto.LastImageProto;
import shared.imaging.pick.util.BitmapPool;
import shared.imaging.pick.util.CameraLauncher;
import shared.imaging.pick.util.ImageFiles;
import shared.promo.moreapps.DirectMoreApps;
import shared.promo.moreapps.MoreAppsConfig;
import shared.promo.moreapps.MoreAppsDialog;

import java.io.File;
import java.io.IOException;

public class ImagePickerDelegate {
  /**
   * Each code is assigned once, when the class loads, so the same codes apply to every instance.
   */
  public static final int cameraRequestCode = RequestCodes.next();
  public static final int galleryRequestCode = RequestCodes.next();
  public static final int facebookRequestCode = RequestCodes.next();

  /**
   * The type bound means only an object that is both an Activity and a TrackedActivity can be
   * passed. That activity is registered with Analytics before the delegate is built.
   */
  public static <T extends Activity & TrackedActivity> ImagePickerDelegate create(T activity,
                                                                    Cache<Bitmap> percentCache,
                                                                    ImageSelectionListener listener) {
    e.a.l_2.a(activity);
    Analytics.register(activity);
    return new ImagePickerDelegate(activity, percentCache, listener);
  }

  public interface ImageSelectionListener {
    void onImageSelected(Uri imageUri, byte[] colorPercentages);
  }

  public final Activity activity;
  public final ImageSelectionListener listener;
  public final LastImageStore imageStore;
  /**
   * Set on the first color click so the lifecycle observer below is attached only once per
   * delegate, however many times the picker opens.
   */
  private boolean colorListenerAdded;

  public ImagePickerDelegate(Activity activity,
                             Cache<Bitmap> percentCache,
                             ImageSelectionListener listener) {
    this.activity = activity;
    imageStore = new LastImageStore(activity, percentCache);
    this.listener = listener;
  }

  public void onCameraClicked(View view) {
    openCamera();
  }

  public void onGalleryClicked(View view) {
    openGallery();
  }

  public void onFacebookClicked(View view) {
    openFacebook();
  }

  public void onLastImageClicked(View view) {
    // Assumes a stored last image exists. Its saved byte data goes to the listener as the color
    // percentages.
    LastImageStore.Entry lastImage = imageStore.getLastImage();
    listener.onImageSelected(lastImage.getUri(), lastImage.getData());
    trackButton("last_image");
  }

  public void onMoreAppsClicked(View view) {
    showMoreApps();
  }

  public void onColorClicked(View view) {
    showColorPicker();
  }
  
  public void openCamera() {
    trackButton("camera");
    CameraLauncher.takePicture(activity, cameraRequestCode);
  }

  public void openFacebook() {
    activity.startActivityForResult(
        new Intent(activity, FacebookAlbumsActivity.class),
        facebookRequestCode);
    trackButton("facebook");
  }

  public void openGallery() {
    ImageFiles.pickFromGallery(activity, galleryRequestCode);
    trackButton("gallery");
  }

  public void trackButton(String button) {
    Analytics.trackEvent("pick_image", "button", button, 1);
  }

  public void showMoreApps() {
    (MoreAppsConfig.instance.isEnabled() ? DirectMoreApps.INSTANCE : new MoreAppsDialog())
        .show(activity);
    trackButton("more_apps");
  }

  public void showColorPicker() {
    trackButton("color");
    // The activity must be an e_2 instance, or this cast throws ClassCastException.
    final e_2 fragmentActivity = (e_2) activity;
    ColorPickerDialog.show(fragmentActivity.x(), Color.BLACK, "black");
    if (colorListenerAdded) {
      return;
    }
    colorListenerAdded = true;
    final ColorPickerDialog.OnColorSelectedListener colorListener = this::pickColor;
    // Keeps the color listener registered only while the activity's lifecycle is alive; it is
    // added on the first click only, so one color choice is delivered once.
    fragmentActivity.e_4.a(new d_2() {
      @Override public void a(m owner) {
        ColorPickerDialog.listeners.add(colorListener);
      }

      @Override public void e(m owner) {
        ColorPickerDialog.listeners.remove(colorListener);
      }
    });
  }

  public void pickColor(final int color, String dialogTag) {
    // A 1024x1024 pooled bitmap is filled with the color. It goes back to the pool after saving,
    // or at once if the temp file cannot be created, and in that case no selection is reported.
    final Bitmap img = BitmapPool.get().obtain(1024, 1024);
    img.eraseColor(color);
    try {
      final Uri colorImageUri = Uri.fromFile(File.createTempFile("color", "png",
          activity.getCacheDir()));
      final Runnable finishColorSaving = new Runnable() {
        @Override public void run() {
          ImageFiles.save(activity, img, colorImageUri,
              Bitmap.CompressFormat.PNG, 95);
          BitmapPool.get().release(img);
          onImagePicked(colorImageUri);
        }
      };
      // Saving, onImagePicked and the listener call all run on the AppExecutors.background
      // executor, not on the thread that chose the color.
      AppExecutors.background.execute(finishColorSaving);
    } catch (IOException e) {
      BitmapPool.get().release(img);
    }
  }

  public final void onImagePicked(Uri imageUri) {
    // A URI whose scheme starts with "http", such as https, is not stored as the last image, but
    // the listener is still notified.
    if (imageUri != null && imageUri.getScheme() != null
        && imageUri.getScheme().startsWith("http")) {
      y.J("Remote images should be stored locally before setting as last image");
    } else {
      LastImageProto lastImage;
      if (imageUri == null) {
        // A null URI stores the proto's default instance instead of a URI.
        lastImage = LastImageProto.DEFAULT_INSTANCE;
      } else {
        l_2.b builder = LastImageProto.newBuilder();
        String uriString = imageUri.toString();
        builder.h();
        // The URI string is the only field set on the stored proto.
        LastImageProto.setUri((LastImageProto) builder.e, uriString);
        lastImage = (LastImageProto) builder.f();
      }
      imageStore.setLastImage(lastImage);
    }

    // Color data is always null here, unlike the last-image path, which passes the stored bytes.
    listener.onImageSelected(imageUri, null);
  }
}
