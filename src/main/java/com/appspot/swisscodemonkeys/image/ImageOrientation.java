/*
 * Finds the rotation in degrees that an image is stored with, from the media store's orientation
 * column for content URIs or from the file's EXIF tag, and rotates a bitmap by that angle. Both
 * lookups fall back to 0, and rotateBitmap returns its input untouched for 0, so the calls chain
 * without checks.
 */
package com.appspot.swisscodemonkeys.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import cmn.IoUtils;
import cmn.Log2;

import java.io.IOException;

public class ImageOrientation {

    private static final String TAG = ImageOrientation.class.getSimpleName();

    /**
     * Reads the orientation column of the first row; a null or empty cursor leaves 0, and an
     * exception is logged and also gives 0.
     */
    static int queryOrientation(final Context ctx, final Uri uri) {
        int result = 0;
        final String[] p = {Media.ORIENTATION};
        Cursor c = null;
        try {
            c = ctx.getContentResolver().query(uri, p, null, null, null);
            if (( c != null ) && ( c.getCount() > 0 )) {
                c.moveToFirst();
                result = c.getInt(0);
            }
        } catch (final Exception e) {
            Log2.warn(e);
        } finally {
            IoUtils.closeQuietly(c);
        }
        return result;
    }

    public static int readExifOrientation(final String uri) {
        int result = 0;
        try {
            final ExifInterface exif = new ExifInterface(uri);
            // A missing tag reads as normal, which gives 0, as does every value other than the
            // three plain rotations.
            final int o = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (o == ExifInterface.ORIENTATION_ROTATE_90)
                result = 90;
            else if (o == ExifInterface.ORIENTATION_ROTATE_180)
                result = 180;
            else if (o == ExifInterface.ORIENTATION_ROTATE_270)
                result = 270;
        } catch (final IOException e) {
            // return zero.
        }

        return result;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, final int rotateAngle) {
        if (( rotateAngle == 0 ) || ( bitmap == null )) {
            return bitmap;
        }
        try {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotateAngle, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
            // A mutable input gets its rotated pixels redrawn into a new bitmap of the same
            // config, so the result stays mutable; the intermediate is recycled.
            final boolean needMutableCopy = bitmap.isMutable();
            Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (needMutableCopy) {
                final Bitmap canvasBitmap = Bitmap.createBitmap(temp.getWidth(), temp.getHeight(), bitmap.getConfig());
                final Canvas cnv = new Canvas(canvasBitmap);
                cnv.drawBitmap(temp, 0, 0, null);
                temp.recycle();
                temp = canvasBitmap;
            }
            // createBitmap may hand back the source itself; only a distinct result recycles and
            // replaces the input, so callers must use the returned bitmap.
            if (bitmap != temp) {
                bitmap.recycle();
                bitmap = temp;
            }
        } catch (final OutOfMemoryError ex) {
            // Keep the unrotated bitmap.
        }
        return bitmap;
    }
}
