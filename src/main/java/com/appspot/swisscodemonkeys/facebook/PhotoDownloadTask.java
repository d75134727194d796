/*
 * Downloads one photo URL into the activity's cache file and returns Boolean.TRUE on success. An
 * IOException propagates, and PhotoSelectedCallback treats any result other than TRUE as a
 * failure.
 */
package com.appspot.swisscodemonkeys.facebook;

import cmn.IoUtils;

import java.io.IOException;
import java.util.concurrent.Callable;

final class PhotoDownloadTask implements Callable {
	final PhotoClickListener parent;
	final String photoUrl;

	PhotoDownloadTask(PhotoClickListener parent, String photoUrl) {
		this.parent = parent;
		this.photoUrl = photoUrl;
	}

	@Override
	public Object call() throws IOException {
		IoUtils.downloadToFile(photoUrl, parent.activity.cacheFile);
		return Boolean.TRUE;
	}
}
