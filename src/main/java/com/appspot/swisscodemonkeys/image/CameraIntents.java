package com.appspot.swisscodemonkeys.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import cmn.Log2;

import java.io.File;

public class CameraIntents {

    private static final String TAG = CameraIntents.class.getSimpleName();

    private CameraIntents() {
    }

    /**
     * Returns the URI for the temporary photo.
     * 
     * @param context Context to use to get the directory to store the file.
     * @return The URI of the temporary photo, or <code>null</code> if the file does not exist or cannot be read.
     */
    public static Uri getTempPhotoUri(final Context context) {
        // Returns null while no readable file exists, for example before any capture has finished.
        // A SecurityException is logged and also yields null.
        Uri ret = null;
        final File temp = getTempPhotoFile(context);
        try {
            if (!( temp.isFile() ) || !( temp.canRead() ))
                return null;
            ret = Uri.fromFile(temp);
        } catch (final SecurityException ex) {
            Log2.error(ex);
        }
        return ret;

    }

    public static void startCameraCapture(final Activity context, final int requestCode) {
        final File fsPhoto = getTempPhotoFile(context);
        try {
            // A file Uri must not leave the app: the camera gets a content Uri that it may write.
            Uri outputFileUri = FileProvider.getUriForFile(context,
                    context.getString(com.appspot.swisscodemonkeys.R.string.authority), fsPhoto);
            final Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the image to this file instead of returning it in the result
            // intent.
            i.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.startActivityForResult(i, requestCode);
            return;
        } catch (final Exception ex) {
        }

        // Any failure to launch the camera, such as no app handling the intent, ends in this
        // toast.
        Toast.makeText(context, "Error while opening camera", Toast.LENGTH_SHORT).show();
    }

    /**
     * File to use for the camera temp photo
     * 
     * @param context For getting the temp file path.
     * @return The temp photo file.
     */
    private static File getTempPhotoFile(final Context context) {
        // The name is fixed, so each capture overwrites the previous one.
        return new File(context.getExternalFilesDir(null), "temp_photo.jpg");
    }
}
