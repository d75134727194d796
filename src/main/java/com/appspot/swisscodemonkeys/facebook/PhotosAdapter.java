package com.appspot.swisscodemonkeys.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cmn.ImageLoader;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.library.R;

import scm.paging.EndlessAdapter;
import scm.paging.LoadedItems;
import scm.paging.Page;

/**
 * Endless grid adapter over the Facebook photos at one graph path. Each loadPage call makes one
 * blocking Graph request for up to 27 photos. PhotosRequestCallback fills the returned Page and
 * stores the next-page cursor in requestParams, so successive calls move forward through the
 * photos.
 */
public class PhotosAdapter extends EndlessAdapter {
	static final String TAG = PhotosAdapter.class.getSimpleName();
	private final String graphPath;
	/**
	 * Shared across pages: it keeps the limit, the optional type and the latest "after" cursor
	 * between requests.
	 */
	final Bundle requestParams;

	public PhotosAdapter(Activity activity, final String graphPath) {
		super(activity, new LoadedItems());
		this.graphPath = graphPath;
		requestParams = new Bundle();
		// 27 photos make nine full rows in the three-column grid.
		requestParams.putString("limit", Integer.toString(27));
		// The synthetic "Photos of You" entry uses this path, and type=tagged asks for the photos
		// the user is tagged in.
		if (graphPath.equals("/me/photos")) {
			requestParams.putString("type", "tagged");
		}
		loadingLayout = R.layout.scm_fb_loading;
	}

	@Override
	protected final View createItemView(Activity activity) {
		final View result = activity.getLayoutInflater().inflate(R.layout.scm_photo_item, null);
		ImageView imageView = (ImageView) result.findViewById(R.id.ImageView01);
		result.setTag(imageView);

		return result;
	}

	@Override
	protected final Page loadPage() {
		Page result = new Page();
		GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), graphPath, new PhotosRequestCallback(this, result));
		requestParams.putString("fields", "id,picture,images");
		request.setParameters(requestParams);
		request.setVersion("v2.4");
		// executeAndWait blocks, so this must not run on the main thread. The Page is filled only
		// if the callback has run by the time it returns.
		request.executeAndWait();
		return result;
	}

	@Override
	protected final void bindView(View convertView, Object object) {
		final Photo photo = (Photo) object;
		final ImageView imageView = (ImageView) convertView.getTag();
		// Clears the recycled cell's old thumbnail before the new one loads.
		imageView.setImageDrawable(null);
		ImageLoader.getInstance().load(imageView, photo.thumbnailUrl);
	}

	@Override
	protected final View createErrorView(Activity activity) {
		final View result = activity.getLayoutInflater().inflate(R.layout.scm_fb_error, null);
		result.findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
		return result;
	}
}
