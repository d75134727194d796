/*
 * Keeps the editor's shown fragment in step with the selected tab by passing the tab position to
 * the pager handler.
 */
package com.zalnonex.phototext;

import android.support.design.widget.TabLayout;

final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
	final EditorActivity activity;
	TabSelectedListener(EditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
		activity.pagerAdapter.showFragment(tab.getPosition());
	}

	/**
	 * Only a selection change switches the fragment; unselect and reselect do nothing.
	 */
	@Override
	public final void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {
	}
}
