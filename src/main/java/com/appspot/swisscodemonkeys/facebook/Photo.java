/*
 * Thumbnail and full-size image URLs for one photo, filled by PhotosRequestCallback.
 */
package com.appspot.swisscodemonkeys.facebook;

final class Photo {
	String thumbnailUrl;
	String fullUrl;
}
