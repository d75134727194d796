package com.appspot.swisscodemonkeys.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import cmn.BackgroundTask;
import cmn.Callback;

/**
 * Internal class that loads a scaled image in the background and hands it to a callback.
 */

final class ImageLoadTask extends BackgroundTask {
	final Context context;
	final Uri uri;
	final int size;
	final Callback callback;

	ImageLoadTask(final Context context, final Uri uri, final int size, final Callback callback) {
		this.context = context;
		this.uri = uri;
		this.size = size;
		this.callback = callback;
	}

	/**
	 * Runs off the UI thread. size is passed unchanged to ImageLoader.loadScaledBitmap.
	 */
	@Override
	protected final Object doInBackground() {
		return ImageLoader.loadScaledBitmap(context, uri, size);
	}

	/**
	 * Runs after the background work. A null result reaches the callback as null.
	 */
	@Override
	protected final void onPostExecute(final Object result) {
		callback.onResult((Bitmap)result);
	}
}
