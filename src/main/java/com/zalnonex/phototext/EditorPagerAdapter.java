/*
 * Supplies the editor's tab fragments by index: text at 0, emoji at 1 and image effects at 2. The
 * effects fragment gets the shared effects list and targets the layer named "main".
 */
package com.zalnonex.phototext;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cmn.SimpleFragmentHandler;

import com.zalnonex.image.layer.fragment.HueTextFragment;
import com.zalnonex.image.layer.fragment.LayerEffectsFragment;

final class EditorPagerAdapter extends SimpleFragmentHandler {
	final EditorActivity activity;

	EditorPagerAdapter(EditorActivity activity, FragmentManager fragmentManager, Bundle savedInstanceState) {
		super(fragmentManager, savedInstanceState);
		this.activity = activity;
	}

	@Override
	protected final Fragment createFragment(int position) {
		switch (position) {
		case 0:
			return new HueTextFragment();
		case 1:
			return new com.zalnonex.emoji.EmojiFragment();
		case 2:
			return LayerEffectsFragment.newInstance(EditorActivity.effectsProvider, "main");
		}
		// Any index outside 0 to 2 throws instead of returning null.
		throw new IllegalStateException("Invalid fragment index: " + position);
	}
}
