/*
 * Holds cache and log enable flags, both true by default.
 */
package com.appspot.swisscodemonkeys.image;

public class ImageSettings {

    private static final String TAG = ImageSettings.class.getSimpleName();

    private boolean cacheEnabled = true;
    private boolean logEnabled = true;
}
