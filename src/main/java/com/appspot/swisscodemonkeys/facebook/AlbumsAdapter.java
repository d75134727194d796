/*
 * Binds Album items to list rows through the shared ImageLoader. A row is inflated only when no
 * recycled view is offered.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cmn.ImageLoader;

import com.library.R;

import java.util.Locale;

final class AlbumsAdapter extends ArrayAdapter {
	final FacebookAlbumsActivity activity;

	AlbumsAdapter(FacebookAlbumsActivity activity, Context context) {
		super(context, 0);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.scm_album_item, parent,
					false);
		}
		TextView albumName = (TextView) convertView.findViewById(R.id.album_name);
		TextView count = (TextView) convertView.findViewById(R.id.count);
		ImageView albumIcon = (ImageView) convertView.findViewById(R.id.albumIcon);

		Album a = (Album) getItem(position);
		albumName.setText(a == null ? null : a.title);
		// A zero count shows no text, which covers the synthetic "Photos of You" entry because it
		// never gets a count. Any other count is formatted with the default locale, so 12 shows as
		// "12".
		count.setText(a == null || a.photoCount == 0 ? null : String.format(Locale.getDefault(),
				"%d", a.photoCount));
		// Clears the recycled row's old cover first. Otherwise that cover would stay visible while
		// the new one loads, or stay for good when the album has no cover URL.
		albumIcon.setImageDrawable(null);
		ImageLoader.getInstance().load(albumIcon, a == null ? null : a.coverPictureUrl);
		return convertView;
	}
}
