/*
 * Shows one ad at a time, loaded through an AdProvider and sized and spaced by settings, both read
 * as JSON config. Parsed providers and settings live in static maps shared by every instance and
 * keyed by config key, with one shared fetch time. refresh runs on attach, detach, activity resume
 * and visibility changes. While the view is attached, visible and not paused, with no load pending
 * and no ad shown, refresh starts a ProviderLoadTask; when detached or hidden it calls reset.
 * showAd adds a loaded ad's view and schedules refreshRunnable after the refresh interval.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cmn.BackgroundTask;
import cmn.BaseActivity;
import cmn.ConfigChanges;
import cmn.ContextUtils;
import cmn.CrashReporter;
import cmn.DisplayUtil;
import cmn.LifecycleListener;
import cmn.Log2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A view that shows SCM ads.
 * 
 * <p>
 * The ad provider and settings are read as JSON from the "scmpconf" and
 * "scmset" entries, first from the default shared preferences and then from
 * the application's manifest metadata.
 * </p>
 * 
 * <p>
 * There are optional attributes you can set in the layout.xml file:
 * <ul>
 * <li><tt>adName</tt> - Specifies the look-up name that the SCMView will use
 * to find which ad provider and settings to use.
 * <li><tt>adWidth</tt> - Use this to specify the width of the ad. Useful
 * when you don't set <tt>wrap_content</tt> as the layout width.</li>
 * <li><tt>adHeight</tt> - Use this to specify the height of the ad. Useful
 * when you don't set <tt>wrap_content</tt> as the layout height.</li>
 * </ul>
 * </p>
 */
public class SCMView
	extends FrameLayout
	implements LifecycleListener {
	/**
	 * Holds the provider for each key; a key whose config fails holds a FallbackProvider, so that
	 * config is not read again until the next refetch.
	 */
	private static final Map providerCache = new HashMap();

	/**
	 * One time for all keys: any refetch restarts the ten-minute window for every cached entry.
	 */
	private static long lastFetchTime = 0;

	private static final Map settingsCache = new HashMap();

	private boolean attached;

	/**
	 * Pixel sizes onMeasure uses when settings give none; a width of 0 leaves the parent's width
	 * spec untouched.
	 */
	private final int defaultHeight;

	private final int defaultWidth;

	final Runnable refreshRunnable = new RefreshTask(this);

	/**
	 * Host activity when it extends BaseActivity; otherwise null, and the view never registers for
	 * activity pause and resume.
	 */
	private final BaseActivity listener;

	private boolean paused;

	private final String providerKey;

	private final String settingsKey;

	SCMSettings settings;

	/**
	 * Non-null while a load is pending, which stops refresh from starting another; cleared by
	 * clearLoadTask or reset.
	 */
	BackgroundTask loadTask;

	/**
	 * The ad whose view is child 0, kept so reset and the lifecycle callbacks can notify it.
	 */
	AdInstance ad;

	public SCMView(Context context) {
		this(context, null);
	}

	public SCMView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SCMView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, "scmpconf", "scmset");
	}

	private SCMView(Context context, AttributeSet attrs, int defStyle,
					String providerKey, String settingsKey) {
		super(context, attrs, defStyle);
		if (isInEditMode()) {
			DisplayUtil.init(getContext());
		}
		Activity activity = ContextUtils.getActivity(getContext());
		if (activity instanceof BaseActivity) {
			listener = (BaseActivity) activity;
		} else {
			listener = null;
		}

		// Default ad height in dp: 50, or 90 on large screens; with no adHeight attribute on a
		// large screen, the view is dpToPx(90) pixels tall.
		float dpi = 50.0F;
		if (ContextUtils.isLargeScreen(context)) {
			dpi = 90.0F;
		}
		int devW = 0;
		int devH = DisplayUtil.dpToPx(dpi);

		if (attrs != null) {
			TypedArray a = getContext()
				.obtainStyledAttributes(attrs, scm.R.styleable.SCMView);
			String adName = a.getString(scm.R.styleable.SCMView_adName);
			// An adName such as "top" selects "scmpconf_top" and "scmset_top"; getConfigString can
			// still fall back to the base metadata keys.
			this.providerKey =
							   TextUtils.isEmpty(adName) ? providerKey : "scmpconf_" + adName;
			this.settingsKey =
							   TextUtils.isEmpty(adName) ? settingsKey : "scmset_" + adName;
			devW = a.getDimensionPixelSize(scm.R.styleable.SCMView_adWidth, 0);
			// A non-positive layout size falls back to width 0 or to the default height.
			if (devW <= 0) {
				devW = 0;
			}
			devH = a.getDimensionPixelSize(scm.R.styleable.SCMView_adHeight, 0);
			if (devH <= 0) {
				devH = DisplayUtil.dpToPx(dpi);
			}
			a.recycle();
		} else {
			this.providerKey = providerKey;
			this.settingsKey = settingsKey;
		}
		defaultWidth = devW;
		defaultHeight = devH;

		if (isInEditMode()) {
			TextView tv = new TextView(getContext());
			tv.setText(getClass().getSimpleName() + ": " + this.providerKey);
			tv.setTextSize(12);
			tv.setTextColor(Color.BLACK);
			tv.setBackgroundColor(Color.LTGRAY);
			tv.setGravity(Gravity.CENTER);
			addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT,
										 LayoutParams.MATCH_PARENT));
		} else {
			setFocusable(true);
			setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			setClickable(true);
		}
	}

	/**
	 * Converts a dp field to pixels; a missing field yields 0, which onMeasure treats as unset.
	 */
	private static int readDimension(JSONObject jsonObject,
									 String fieldName)
		throws JSONException {
		int value = 0;
		if (jsonObject.has(fieldName)) {
			value = DisplayUtil.dpToPx(jsonObject.getInt(fieldName));
		}
		return value;
	}

	/**
	 * Returns the default preference under key, else the manifest metadata entry. A prefixed key
	 * like "scmset_top" with neither falls back only to the base "scmset" metadata entry, not the
	 * base preference. A metadata read error leaves null, so the caller's JSON parse fails into
	 * its fallback.
	 */
	private String getConfigString(String key,
								   String defaultsKey) {
		SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(getContext());
		String value = prefs.getString(key, null);
		if (value == null) {
			PackageManager pm = getContext().getPackageManager();
			try {
				ApplicationInfo ai = pm.getApplicationInfo(getContext()
															   .getPackageName(),
														   PackageManager.GET_META_DATA);
				value = ai.metaData.getString(key);
				if (value == null) {
					if (!key.equals(defaultsKey) && key
						.startsWith(defaultsKey)) {
						value = ai.metaData.getString(defaultsKey);
					}
				}
			} catch (Exception e) {
			}
		}
		return value;
	}

	/**
	 * Writes the settings' top and bottom margins (0 before settings exist) and hands the params
	 * straight to the superclass, because this class's setLayoutParams routes back here.
	 */
	private void applyMargins(ViewGroup.LayoutParams params) {
		if (params instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
			marginParams.topMargin = settings == null ? 0 : settings.marginTop;
			marginParams.bottomMargin = settings == null ? 0 : settings.marginBottom;
		}
		super.setLayoutParams(params);
	}

	private static void pauseWebViews(ViewGroup vg) {
		for (int i = 0; i < vg.getChildCount(); ++i) {
			View child = vg.getChildAt(i);
			if (child instanceof WebView) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					((WebView) child).onPause();
				} else {
					((WebView) child).pauseTimers();
				}
			} else if (child instanceof ViewGroup) {
				pauseWebViews((ViewGroup) child);
			}
		}
	}

	/**
	 * Adds the view of a loaded ad, if any, and schedules the next refresh.
	 */
	static void showAd(SCMView view, AdInstance ad) {
		View adView = null;
		if (ad != null) {
			try {
				adView = ad.createView();
			} catch (Exception e) {
				CrashReporter.report(e, "Exception in creating ad.");
			}
		}
		// An empty or failed createView leaves ad unset, but the next refresh is still scheduled.
		if (adView != null) {
			view.ad = ad;
			// -1, -1 is MATCH_PARENT, so the ad view fills this frame.
			view.addView(adView, -1, -1);
		}
		// Needs settings to be set, which refresh does before starting the load.
		view.postDelayed(view.refreshRunnable, view.settings.refreshInterval);
	}

	private static void resumeWebViews(ViewGroup vg) {
		for (int i = 0; i < vg.getChildCount(); ++i) {
			View child = vg.getChildAt(i);
			if (child instanceof WebView) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					((WebView) child).onResume();
				} else {
					((WebView) child).resumeTimers();
				}
			} else if (child instanceof ViewGroup) {
				resumeWebViews((ViewGroup) child);
			}
		}
	}

	/**
	 * Being paused, already loading or already showing an ad does nothing here, while being
	 * detached or hidden clears the view through reset.
	 */
	final void refresh() {
		if (!isInEditMode()) {
			if (attached && getVisibility() == View.VISIBLE) {
				if (!paused && loadTask == null && ad == null) {
					removeCallbacks(refreshRunnable);
					long current = System.currentTimeMillis();
					boolean noProviders = !providerCache.containsKey(providerKey);
					boolean noSettings = !settingsCache.containsKey(settingsKey);
					// With lastFetchTime at 1,000,000 ms, a call at 1,600,001 is over ten minutes
					// later and re-reads all config.
					boolean stale = current > lastFetchTime + 600000;
					boolean configChanged = ConfigChanges.lastChangeTime > lastFetchTime;
					if (noProviders || noSettings || stale || configChanged) {
						try {
							JSONObject settings = new JSONObject(
																  getConfigString(settingsKey, "scmset"));
							// Converts seconds to milliseconds, e.g. "refresh": 30 gives 30000; a
							// missing "refresh" throws and the whole settings entry falls back.
							long refresh = settings.getInt("refresh") * 1000L;
							int width = readDimension(settings, "width");
							int height = readDimension(settings, "height");
							int topMargin = readDimension(settings, "marginTop");
							int bottomMargin = readDimension(settings, "marginBottom");
							settingsCache.put(settingsKey, new SCMSettings(refresh, width, height, topMargin,
																		   bottomMargin));
						} catch (Exception e) {
							StringBuilder append = new StringBuilder().append("Error getting settings config ").append(settingsKey);
							Log2.error(e);
							// Fallback: refresh every 600 minutes with no fixed size or margins.
							settingsCache.put(settingsKey, new SCMSettings(600 * 60000L, 0, 0, 0, 0));
						}
						try {
							JSONObject providers = new JSONObject(
																   getConfigString(providerKey, "scmpconf"));
							AdProvider adProvider = AdProvider.fromConfig(getContext(), providers);
							providerCache.put(providerKey, adProvider);

						} catch (Exception e) {
							StringBuilder append = new StringBuilder().append("Error getting provider config ").append(providerKey);
							Log2.error(e);
							providerCache.put(providerKey, new FallbackProvider(getContext()));
						}
						// Set even when parsing failed, so a broken config is not re-read for ten
						// minutes.
						lastFetchTime = current;
					}
					// Settings and margins are applied before the load, so measuring already uses
					// the configured size.
					settings = (SCMSettings) settingsCache.get(settingsKey);
					applyMargins(getLayoutParams());
					AdProvider provider2 = (AdProvider) providerCache.get(providerKey);
					AdSize2 adSize = new AdSize2(settings.width, settings.height);
					loadTask = new ProviderLoadTask(this, provider2, adSize);
					loadTask.execute(new Void[0]);
				}
			} else {
				reset();
			}
		}
	}

	/**
	 * Lets other classes clear loadTask; the return value is always null.
	 */
	static BackgroundTask clearLoadTask(SCMView view) {
		view.loadTask = null;
		return null;
	}

	/**
	 * Cancels the pending refresh and drops the load and settings; the ad gets onRefresh with its
	 * view before the view is removed.
	 */
	final void reset() {
		removeCallbacks(refreshRunnable);
		loadTask = null;
		settings = null;
		if (ad != null) {
			ad.onRefresh(getChildAt(0));
			ad = null;
			removeAllViews();
		}
	}

	@Override
	public final void onActivityResume() {
		paused = false;
		refresh();
		resumeWebViews(this);
		if (ad != null) {
			ad.onAttached(getChildAt(0));
		}
	}

	@Override
	public final void onActivityPause() {
		// Set first, so refresh starts no new load while paused.
		paused = true;
		pauseWebViews(this);
		if (ad != null) {
			ad.onDetached(getChildAt(0));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		if (listener != null) {
			listener.addLifecycleListener(this);
		}
		paused = false;
		refresh();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		if (listener != null) {
			listener.removeLifecycleListener(this);
		}
		// attached is already false, so this refresh resets the view.
		refresh();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Positive settings sizes win over the defaults; the height is always forced, the width
		// only when positive.
		int width =
					(settings == null || settings.width <= 0) ? defaultWidth : settings.width;
		int height = (settings == null || settings.height <= 0) ? defaultHeight : settings.height;
		if (width > 0) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		}
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// Routes through applyMargins, so configured margins replace the layout's top and bottom
		// margins.
		applyMargins(params);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Hiding the view resets it; showing it again can start a load.
		refresh();
	}
}
