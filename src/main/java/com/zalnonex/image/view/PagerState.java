package com.zalnonex.image.view;

import android.support.v4.view.ViewPager;

/**
 * State of a lookup operation for a pager.
 */
public final class PagerState {
	/**
	 * Stays null when the search ran but found no pager.
	 */
	ViewPager pager;
	boolean searched;
}
