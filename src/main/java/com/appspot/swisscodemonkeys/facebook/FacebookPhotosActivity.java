package com.appspot.swisscodemonkeys.facebook;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import cmn.BackgroundTask;
import cmn.TaskRunner;

import com.library.R;

import java.io.File;

import scm.paging.LoadedItems;

/**
 * Pages through the photos at the graph path given in the intent and shows them in a three-column
 * grid. Tapping a photo downloads its full-size image into a cache file and returns that file's
 * Uri to the caller. The download runs on a static TaskRunner, so it outlives a recreated
 * activity. The result listener is attached only while the screen is resumed, and a translucent
 * loading overlay shows whenever the runner is busy.
 */
public class FacebookPhotosActivity extends FacebookBaseActivity {
	private static final String TAG = FacebookPhotosActivity.class.getSimpleName();
	/**
	 * Static so that a download survives recreation, for example on rotation. For the same reason,
	 * onCreate and onDestroy cancel it only in the cases noted there.
	 */
	static final TaskRunner photoCache = new TaskRunner();
	/**
	 * Every download writes to this same file, replacing the previous one.
	 */
	File cacheFile;
	private View loadingView;

	final void updateLoadingVisibility() {
		if (loadingView != null) {
			loadingView.setVisibility(photoCache.isRunning() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * For example, a window background of 0xFFFAFAFA keeps its RGB and gets alpha 0x66, giving
	 * 0x66FAFAFA. If reading the attribute as a color throws, translucent black 0x66000000 is used
	 * instead.
	 */
	private int getWindowBackgroundColor() {
		int alpha = 0x66;
		int color = alpha << 24;

		TypedArray a = obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		try {
			color = (a.getColor(0, 0) & 0xffffff) | (alpha << 24);
		} catch (Exception e) {
			Integer.toHexString(color);
		}
		a.recycle();

		return color;
	}

	@Override
	protected final void loadContent() {
		setContentView(R.layout.scm_photos);

		int id = R.id.gridView;
		View v = findViewById(id);
		if (v == null) {
			throw new NullPointerException("View not found: " + id);
		}
		GridView grid = (GridView) v;
		View emptyView = findViewById(R.id.emptyView);
		loadingView = findViewById(R.id.loadingView);
		loadingView.setBackgroundColor(getWindowBackgroundColor());
		String graphPath = getIntent().getStringExtra("id");
		PhotosAdapter adapter = new PhotosAdapter(this, graphPath);
		grid.setEmptyView(emptyView);
		grid.setNumColumns(3);
		grid.setAdapter(adapter);
		grid.setOnScrollListener(adapter.scrollListener);
		grid.setOnItemClickListener(new PhotoClickListener(this, adapter));
		// Cancel a running load and start again from the first page.
		if (adapter.loadTask != null && !adapter.loadTask.cancelled.get()) {
			BackgroundTask task = adapter.loadTask;
			task.cancelled.set(true);
			task.future.cancel(true);
			adapter.loadTask = null;
		}
		adapter.page = 0;
		LoadedItems items = adapter.items;
		items.lastResult = null;
		items.list.clear();
		adapter.notifyDataSetChanged();
		adapter.loadMore();
		updateLoadingVisibility();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		cacheFile = new File(getExternalCacheDir(), "facebook_photo");
		// A fresh start cancels any download left from an earlier visit. A restored instance keeps
		// the download that is still running.
		if (savedInstanceState == null) {
			photoCache.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// Only a real exit cancels the download; a configuration change keeps it going.
		if (isFinishing()) {
			photoCache.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Results are delivered only while the screen is resumed. onResume attaches a new callback
		// and syncs the overlay with the runner's current state.
		photoCache.setListener(null);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		photoCache.setListener(new PhotoSelectedCallback(this));
		updateLoadingVisibility();
	}
}
