/*
 * Lists the supported image formats with their MIME type, file extension and Bitmap compression
 * format; GIF carries a null compressFormat, since no Bitmap.CompressFormat is given for it.
 */
package com.appspot.swisscodemonkeys.image;

import android.graphics.Bitmap;

/**
 * Image format descriptor
 */
public enum ImageFormat {
	/**
	 * JPEG uses the three-argument constructor because its extension jpg differs from its MIME
	 * name jpeg, while PNG gives image/png and .png.
	 */
	PNG(Bitmap.CompressFormat.PNG), GIF(null), JPEG("jpeg", "jpg", Bitmap.CompressFormat.JPEG);

	ImageFormat(final Bitmap.CompressFormat compressFormat) {
		this.mimeType = "image/" + name().toLowerCase();
		this.extension = "." + name().toLowerCase();
		this.compressFormat = compressFormat;
	}
	
	ImageFormat(final String mimeName, final String extension, final Bitmap.CompressFormat format) {
		this.mimeType = "image/" + mimeName;
		this.extension = "." + extension;
		this.compressFormat = format;
	}
	
	public final String mimeType;
	public final String extension;
	public final Bitmap.CompressFormat compressFormat;
	
}
