package com.appspot.swisscodemonkeys.image;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import cmn.Callback;
import cmn.DialogHost;
import cmn.IoUtils;
import cmn.Log2;
import cmn.ThreadUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoader {

    private static final String TAG = ImageLoader.class.getSimpleName();

    @SuppressWarnings("javadoc")
    private ImageLoader() {
    }

    /**
     * Loads a bitmap from the specified URI, downsampled to about the specified maximum dimension and rotated to the
     * stored orientation. Use {@link ImageLoader#loadBitmapAsync} to load the bitmap on a background thread.
     * 
     * @param context
     *            the context.
     * @param uri
     *            the URI.
     * @param maxDimension
     *            the wanted size of the larger side.
     * @return the bitmap.
     */
    public static Bitmap loadScaledBitmap(final Context context, final Uri uri, final int maxDimension) {
        // Decodes downsampled first. Orientation lookup failures are logged and leave the bitmap
        // unrotated.
        Bitmap result = decodeSampled(new ContentUriStreamSource(context, uri), maxDimension);
        if (result != null) {
            try {
                // Check orientation and rotate if supported.
                int orientation = 0;
                final String scheme = uri.getScheme();

                // Content URIs use the provider's orientation column and file URIs use the EXIF
                // tag; other schemes stay unrotated. A URI without a scheme throws here and is
                // caught below.
                if (scheme.equals("content"))
                    orientation = ImageOrientation.queryOrientation(context, uri);
                else if (scheme.equals("file"))
                    orientation = ImageOrientation.readExifOrientation(uri.getPath());
                if (orientation != 0)
                    result = ImageOrientation.rotateBitmap(result, orientation);
            } catch (RuntimeException e) {
                Log2.error(e);
            }
        }
        return result;
    }

    private static Bitmap decodeSampled(final InputStreamSource source, final int maxDimension) {
        Bitmap bmp = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        options.inDither = false;
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        InputStream stream = null;
        try {
            stream = source.open();
            BitmapFactory.decodeStream(stream, null, options);
            new StringBuilder("bounds: ").append(options.outWidth).append("x")
            .append(options.outHeight);
            // The bounds pass consumed the stream, so a fresh one is opened for the real decode.
            IoUtils.closeQuietly(stream);

            // The sample size uses integer division. A 4000x3000 image with maxDimension 1024
            // gives 3, which the decoder rounds down to 2, producing 2000x1500. Images smaller
            // than maxDimension give 0, treated as 1.
            stream = source.open();

            // Scale original bitmap to optimal image size.
            options.inSampleSize = Math.max(options.outWidth, options.outHeight) / maxDimension;
            options.inJustDecodeBounds = false;
            bmp = BitmapFactory.decodeStream(stream, null, options);
        } catch (final IOException e) {
        } catch (final SecurityException e) {
        } catch (final Exception e) {
            // I/O and permission failures return null silently. Any other exception is logged and
            // also returns null.
            Log2.error(e);
        } catch (final OutOfMemoryError ex) {
            // Retries at half the target size, trying 1024, then 512, then 256. At 256 or below it
            // gives up and returns null.
            System.gc();
            if (maxDimension > 256)
                return decodeSampled(source, maxDimension / 2);
        } finally {
            IoUtils.closeQuietly(stream);
        }
        return bmp;
    }

    /**
     * Stores an image in external storage (SDCard).
     * 
     * @param context A context to use for getting a content resolver and any other resources.
     * @param image The image to store.
     * @param quality The image quality to use.
     * @param title A title to assign to the image.
     * @return The Uri of the new image.
     */
    public static Uri saveImage(final Context context, final Bitmap image, final int quality, final String title) {
        // Compression and disk I/O belong on a background thread; the check flags calls made from
        // the UI thread.
        Log2.check(!( ThreadUtils.isUiThread() ), "save image on UI thread");
        ImageFormat imageFormat = ImageFormat.JPEG;
        try {
            final ImageOutputTarget target = createImageUri(context, title, imageFormat);
            if (target != null) {
                // Any exception after the entry is created makes this method return null.
                try {
                    image.compress(imageFormat.compressFormat, quality, target.output);
                } finally {
                    target.output.close();
                }
                // The scan broadcast lets gallery apps pick up the new file.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                 target.uri));

                return target.uri;
            }
        } catch (final FileNotFoundException e) {
        } catch (final Exception ex) {
        }
        return null;
    }

    /**
     * Inserts a MediaStore entry whose file is <external
     * storage>/<title>/<title>-<millis><extension> and opens an output stream to it. Returns null
     * on any failure.
     */
    private static ImageOutputTarget createImageUri(final Context context, final String title, ImageFormat format) {
        try {
            String imageName = title + (format.extension);
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image");
            values.put(MediaStore.Images.Media.MIME_TYPE, format.mimeType);
            long ts = System.currentTimeMillis();
            // DATE_TAKEN is in milliseconds, while DATE_ADDED and DATE_MODIFIED are in seconds,
            // hence the division by 1000.
            values.put(MediaStore.Images.Media.DATE_TAKEN, ts);
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, (int) ( ts / 1000 ));
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, (int) ( ts / 1000 ));
            values.put(MediaStore.Images.Media.TITLE, title);

            StringBuilder fileName = new StringBuilder();
            File saveDir = new File(Environment.getExternalStorageDirectory(), title);
            if (!saveDir.isDirectory())
                saveDir.mkdirs();

            fileName.append(saveDir);
            // The clock is read again, so the millis in the file name can differ from DATE_TAKEN.
            fileName.append("/").append(title).append("-").append(System.currentTimeMillis()).append(format.extension);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 on the media store takes no file path: the picture goes to
                // Pictures/<title>, under the same file name.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + title);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName.substring(fileName.lastIndexOf("/") + 1));
            } else {
                values.put(MediaStore.Images.ImageColumns.DATA, fileName.toString());
            }
            ContentResolver contentResolver = context.getContentResolver();
            ImageOutputTarget ret = new ImageOutputTarget();
            ret.uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            ret.output = contentResolver.openOutputStream(ret.uri);
            return ret;
        } catch (final FileNotFoundException e) {
        } catch (final Exception e) {
        }
        return null;
    }

    /**
     * Launches an intent that allows the user to pick an existing image.
     * 
     * @param activity The activity from which to launch the image picker.
     * @param requestCode The request code to use when launching the intent.
     */
    public static void pickImage(final Activity activity, final int requestCode) {
        // From KitKat on the document picker is tried first. If no activity handles it, the
        // GET_CONTENT chooser below is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            try {
                activity.startActivityForResult(intent, requestCode);
                return;
            } catch (ActivityNotFoundException e) {
                // Document picker not installed.
                Log2.warn(e);
            }
        }
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "Get a Picture"), requestCode);
    }

    public static void handlePickResult(final Activity context, final Intent data, final Callback callback) {
        // Runs a collection before a possibly large image is decoded.
        System.gc();
        Uri uri = data.getData();
        if (uri == null)
            // Fall back to the stream extra.
            if (data.hasExtra(Intent.EXTRA_STREAM))
                uri = (Uri) data.getParcelableExtra(Intent.EXTRA_STREAM);

        // Without a URI the callback gets null at once and no dialog is shown.
        if (uri != null) {
            // The context must implement DialogHost, or the cast below throws ClassCastException.
            ProgressDialog progressDiag = new ProgressDialog(context);
            progressDiag.setMessage(context.getText(com.appspot.swisscodemonkeys.R.string.loading));
            ( (DialogHost) context ).showDialog(progressDiag);

            // Picked images are downsampled to about 1024 pixels on the longer side.
            ImageLoader.loadBitmapAsync(context,
                                        uri, 1024, new BitmapLoadCallback(progressDiag, callback, context));

        } else
            callback.onResult(null);
    }

    public static void loadBitmapAsync(final Context context, final Uri uri, final int maxDimension, Callback callback) {
        new ImageLoadTask(context, uri, maxDimension, callback).execute(new Void[0]);
    }
}
