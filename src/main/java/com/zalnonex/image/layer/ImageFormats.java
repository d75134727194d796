/*
 * Shared constants: the JPEG and PNG formats, the suffix "_ALPHA_8" built from a char plus the
 * config name, and a US-locale timestamp pattern down to milliseconds.
 */
package com.zalnonex.image.layer;

import android.graphics.Bitmap;

import com.appspot.swisscodemonkeys.image.ImageFormat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ImageFormats {
    private static final ImageFormat jpegFormat = ImageFormat.JPEG;
    private static final ImageFormat pngFormat = ImageFormat.PNG;
    private static final String fileSuffix = ('_' + Bitmap.Config.ALPHA_8.toString());
    private static final DateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
}
