/*
 * Each open call asks the context's ContentResolver for a fresh stream on the stored Uri; a
 * resource that cannot be opened surfaces as FileNotFoundException.
 */
package com.appspot.swisscodemonkeys.image;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

final class ContentUriStreamSource implements InputStreamSource {
	final Context context;
	final Uri uri;
	
	ContentUriStreamSource(final Context context, final Uri uri) {
		this.context = context;
		this.uri = uri;
	}
	
	@Override
	public final InputStream open() throws FileNotFoundException {
		return context.getContentResolver().openInputStream(uri);
	}
}
