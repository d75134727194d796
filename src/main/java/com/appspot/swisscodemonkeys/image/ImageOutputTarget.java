/*
 * Mutable holder for a Uri and an OutputStream, both public and initially null.
 */
package com.appspot.swisscodemonkeys.image;

import android.net.Uri;

import java.io.OutputStream;

public final class ImageOutputTarget {
	public Uri uri;
	public OutputStream output;
}
