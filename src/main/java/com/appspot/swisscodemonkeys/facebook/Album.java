/*
 * Plain holder for one album row, filled by AlbumsRequestCallback.
 */
package com.appspot.swisscodemonkeys.facebook;

final class Album {
	String title;
	String coverPictureUrl;
	/**
	 * Graph path of the album's photos, passed on as the "id" extra.
	 */
	String graphPath;
	int photoCount;
}
