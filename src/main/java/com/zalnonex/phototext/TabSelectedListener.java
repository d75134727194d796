package com.zalnonex.phototext;

import android.support.design.widget.bw;
import android.support.design.widget.cb;

/**
 * Shows the fragment for the selected tab in EditorActivity's pager handler.
 */
final class TabSelectedListener implements bw {
	final EditorActivity activity;
	TabSelectedListener(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(cb tab) {
		activity.pagerAdapter.showFragment(tab.e);
	}
}
