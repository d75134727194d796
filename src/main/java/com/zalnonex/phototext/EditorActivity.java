/*
 * Hosts the editor screen: three tabs (write, emoji, image) over the shared layer stack, plus
 * share, save and preferences menu items. onCreate builds the EditorController and sets up the
 * tabs. After a recreate it keeps a layer still held in LayerHolder; otherwise it clears the
 * holder and loads the picked image from the launching intent through BitmapLoadCallback. Share
 * and save go through the static ImageAction.SHARE_HELPER runner. onResume attaches a
 * ShareCallback to it, the options menu reads its state to swap buttons for loading views, and
 * onDestroy cancels it only when the activity is really finishing.
 */
package com.zalnonex.phototext;

import app.ads.SdkInit;

import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import ads.Analytics;

import cmn.BaseActivity;
import cmn.Log2;
import cmn.SimpleFragmentHandler;

import com.zalnonex.image.CommitRunnable;
import com.zalnonex.image.ImageAction;
import com.zalnonex.image.ApplyEffectListener;
import com.zalnonex.image.SaveListener;
import com.zalnonex.image.layer.LayerHolder;
import com.zalnonex.image.layer.fragment.EffectListProvider;
import com.appspot.swisscodemonkeys.effects.gesture.LeaveConfirmDialog;
import com.appspot.swisscodemonkeys.effects.gesture.ShareCallback;
import com.appspot.swisscodemonkeys.effects.gesture.ShareHelper;
import com.appspot.swisscodemonkeys.image.ImageLoader;
import com.appspot.swisscodemonkeys.resources.DrawableIds;
import com.appspot.swisscodemonkeys.resources.LayoutIds;
import com.appspot.swisscodemonkeys.resources.StringIds;

public class EditorActivity extends BaseActivity {

	/**
	 * Static so EditorPagerAdapter can pass the same provider to the effects fragment each time it
	 * creates one.
	 */
	static final EffectListProvider effectsProvider = new EffectsListProvider();

	/**
	 * Set in onCreate; the menu, permission, resume and destroy callbacks all dereference it.
	 */
	private ImageAction controller;
	/**
	 * Package-private so TabSelectedListener can switch fragments; its currentIndex and
	 * savedStates are written out in onSaveInstanceState.
	 */
	SimpleFragmentHandler pagerAdapter;

	@Override
	public void onBackPressed() {
		// With "ask before leave" on, the leave dialog gets the back press; otherwise the activity
		// closes.
		if (!LeaveConfirmDialog.confirmLeave(this)) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SdkInit.setup(this);
		Analytics.onActivityStart(this);

		enableDefaultTransitions = false;
		setContentView(R.layout.activity_editor);
		controller = new EditorController(this, this, savedInstanceState, getString(R.string.app_link), getString(R.string.storage_dir));

		// Set up the fragment handler for the tabs.
		pagerAdapter = new EditorPagerAdapter(this, getSupportFragmentManager(), savedInstanceState);

		// Index 0 of the result is the selected-tab color and index 1 the unselected one, matching
		// the attribute order; an unresolved attribute falls back to 0, and recycle releases the
		// array right after reading.
		TypedArray attributes = obtainStyledAttributes(new int[] {
				android.R.attr.textColorPrimaryInverse, android.R.attr.textColorSecondaryInverse });
		int colorSelected = attributes.getColor(0, 0);
		int colorDefault = attributes.getColor(1, 0);
		attributes.recycle();

		// The handler is built with savedInstanceState, and the same index picks which tab below
		// starts selected, e.g. 1 selects the emoji tab.
		int currentIndex = pagerAdapter.currentIndex;
		pagerAdapter.showFragment(currentIndex);

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		tabLayout.setTabTextColors(colorDefault, colorSelected);
		matchActionBarElevation(tabLayout);

		tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_write), currentIndex == 0);
		tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_emoji), currentIndex == 1);
		tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_image), currentIndex == 2);
		// Set after the tabs are added, so selecting the initial tab does not reach
		// TabSelectedListener; showFragment was already called above.
		tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));

		// Only a recreate whose holder still has a layer skips the reload; a fresh start, or a
		// recreate that lost the layer, clears the holder and loads again from the intent.
		if (savedInstanceState != null) {
			if (LayerHolder.getInstance().layer != null) {
				// Layer has been restored. We're done.
				return;
			}
		}

		// Layer is not restored
		LayerHolder.getInstance().setLayer(null);

		// The intent data is the URI set by OpenEditorListener; BitmapLoadCallback installs the
		// layer stack once the bitmap arrives.
		ImageLoader.handlePickResult(this, getIntent(), new BitmapLoadCallback(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem shareItem = menu.add(StringIds.menu_share).setIcon(DrawableIds.ic_share_white_24dp);
		MenuItemCompat.setShowAsAction(shareItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		// In state 3 the share button becomes a loading view with no click listener, so it cannot
		// be tapped again.
		if (ImageAction.SHARE_HELPER.runner.getState() == 3) {
			// Show a progress indicator while the task is running.
			MenuItemCompat.setActionView(shareItem, LayoutIds.actionbar_loading);
		} else {
			shareItem.setOnMenuItemClickListener(new ApplyEffectListener(controller));
		}

		MenuItem saveItem = menu.add(StringIds.save).setIcon(DrawableIds.ic_save_white_24dp);
		MenuItemCompat.setShowAsAction(saveItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		int state = ImageAction.SHARE_HELPER.runner.getState();
		// States 1 and 2 do the same for the save button; any other state leaves it clickable.
		if (state == 1 || state == 2) {
			MenuItemCompat.setActionView(saveItem, LayoutIds.actionbar_loading);
		} else {
			saveItem.setOnMenuItemClickListener(new SaveListener(controller));
		}

		// Add a "Preferences" option to the menu.
		menu.add(R.string.preferences).setOnMenuItemClickListener(new EditorPreferencesListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Work is cancelled only on a real finish; on a configuration change the runner keeps
		// going and the recreated activity re-attaches its listener in onResume.
		if (controller.activity.isFinishing()) {
			ImageAction.SHARE_HELPER.runner.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		ImageAction.resetEffects();
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the save and share request codes are handled. A grant reruns the action, with the
		// code choosing share (true) or save (false); a denial or an empty result array shows the
		// storage error toast.
		if (requestCode == ImageAction.REQUEST_CODE_SAVE || requestCode == ImageAction.REQUEST_CODE_SHARE) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				controller.saveOrShare(requestCode == ImageAction.REQUEST_CODE_SHARE);
			} else {
				Toast.makeText(controller.activity, StringIds.external_storage_error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShareHelper manager = ImageAction.SHARE_HELPER;
		AppCompatActivity hostActivity = controller.activity;
		String appLink = controller.label;
		String attributionUrl = controller.sourcePath;
		Runnable refresh = new CommitRunnable(controller);
		// Log2.checkState flags a null label before it is handed to ShareCallback.
		Log2.checkState(appLink != null, null);
		// A new ShareCallback is attached on each resume so it carries this activity instance; the
		// same refresh runnable is given to it and also run once right away to match the runner's
		// current state.
		manager.runner.setListener(new ShareCallback(manager, refresh, hostActivity, appLink, attributionUrl));
		refresh.run();
		controller.releaseAd();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// Stores the selected tab index and per-fragment states; the resulting bundle comes back
		// to EditorPagerAdapter's constructor in onCreate.
		savedInstanceState.putInt("SimpleFragmentHandler.CurrentIndex", pagerAdapter.currentIndex);
		savedInstanceState.putBundle("SimpleFragmentHandler.SavedStates", pagerAdapter.savedStates);
	}
}
