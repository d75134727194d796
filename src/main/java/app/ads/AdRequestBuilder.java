/*
 * Builds the ClientInfo message that describes the device, app, stored counters, session,
 * targeting and optionally location for ad requests. create returns an instance with location use
 * switched on, and the constructor keeps only the application context and initializes SdkState if
 * it is not yet initialized. buildRequest must run on the ad thread. It fills fields from
 * DeviceInfo, SdkPreferences, SessionStats, the cached TargetingInfo and system services, then
 * builds the message. Install time and targeting info sit in static fields shared by every
 * instance, and isRestricted joins the privacy state with the ad-id-unavailable flag.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.appbrain.Flag;
import com.appbrain.TargetingInfo;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import cmn.AdThread;
import cmn.DeviceInfo;
import scm.proto.ClientInfo;
import scm.proto.ClientInfoBuilder;

public class AdRequestBuilder {
	private static final String tag = AdRequestBuilder.class.getSimpleName();
	/**
	 * Null until the first lookup; after a failed lookup it holds 0, so the package manager is not
	 * asked again.
	 */
	private static Long installTime;
	/**
	 * Only the first ad-id fetch of each instance builds the timing message.
	 */
	private boolean firstFetch = true;
	private final Context appContext;
	/**
	 * Set to true by the only constructor, so buildRequest always tries to fetch the ad id.
	 */
	private final boolean fetchAdId;
	/**
	 * Gates the fallback read of the last known system location at the end of buildRequest.
	 */
	private boolean useLocation;
	/**
	 * Read through isRestricted; volatile so a value written on another thread is seen on the ad
	 * thread.
	 */
	private static volatile boolean adIdUnavailable;

	/**
	 * buildRequest copies this into a local once, so all its targeting checks use the same object
	 * even if the field is replaced meanwhile.
	 */
	private static volatile TargetingInfo cachedInfo;

	private AdRequestBuilder(Context context) {
		appContext = context.getApplicationContext();
		fetchAdId = true;
		if (!SdkState.getInstance().isInitialized()) {
			SdkState.getInstance().initialize(context, false, false);
		}
	}

	public static AdRequestBuilder create(Context context) {
		AdRequestBuilder builder = new AdRequestBuilder(context);
		builder.useLocation = true;
		return builder;
	}

	/**
	 * When true, no location from targeting or system services is sent and the request is marked
	 * restricted.
	 */
	private static boolean isRestricted() {
		return PrivacyState.getInstance().limited || adIdUnavailable;
	}

	/**
	 * Returns firstInstallTime in milliseconds; a null PackageInfo or any Throwable gives 0, and
	 * the result is cached in installTime.
	 */
	private static long getInstallTime(Context context) {
		if (installTime == null) {
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				installTime = packageInfo == null ? 0 : packageInfo.firstInstallTime;
			} catch (Throwable t) {
				t.printStackTrace();
				installTime = 0L;
			}
		}
		return installTime;
	}

	/**
	 * fastAdId picks a 500 ms wait for the ad id instead of 5 s. Fields that come from optional
	 * sources (ads id, extra, cache data, targeting, location) are only set when present.
	 */
	final ClientInfo buildRequest(boolean fastAdId) {
		AdThread.checkThread();
		DeviceInfo feverInfo = DeviceInfo.get();
		ClientInfoBuilder request = ClientInfo.newBuilder();
		long elapsedRealtime = SystemClock.elapsedRealtime();
		request.d();
		ClientInfo.setElapsedRealtime((ClientInfo) request.a, elapsedRealtime);
		long currentTime = System.currentTimeMillis();
		request.d();
		ClientInfo.setCurrentTime((ClientInfo) request.a, currentTime);
		AdIdInfo adIdInfo = null;
		if (fetchAdId) {
			long before = SystemClock.elapsedRealtime();
			if (fastAdId) {
				adIdInfo = AdIdProvider.get(appContext).fetch(500, TimeUnit.MILLISECONDS);
			} else {
				adIdInfo = AdIdProvider.get(appContext).fetch(5, TimeUnit.SECONDS);
			}
			if (firstFetch) {
				firstFetch = false;
				new StringBuilder("Fetching ad id took ")
						.append(SystemClock.elapsedRealtime() - before).append(", result: ")
						.append(adIdInfo);
			}
		}
		// With ad id info, only the ad id and the limit-tracking mark are sent; the Android id,
		// app id and app version are sent only when no ad id info came back.
		if (adIdInfo != null) {
			String adId = adIdInfo.id;
			request.d();
			ClientInfo.setAdId((ClientInfo) request.a, adId);
			if (adIdInfo.limitTracking) {
				request.d();
				ClientInfo.setLimitAdTracking((ClientInfo) request.a);
			}
		} else {
			String androidId = feverInfo.androidId;
			request.d();
			ClientInfo.setAndroidId((ClientInfo) request.a, androidId);
			String appId = feverInfo.app.id;
			request.d();
			ClientInfo.setAppId((ClientInfo) request.a, appId);
			String appVersion = feverInfo.app.version;
			request.d();
			ClientInfo.setAppVersion((ClientInfo) request.a, appVersion);
		}
		String country = feverInfo.country;
		request.d();
		ClientInfo.setCountry((ClientInfo) request.a, country);
		String sdkVersionString = String.valueOf(feverInfo.libraryVersion);
		request.d();
		ClientInfo.setLibraryVersion((ClientInfo) request.a, sdkVersionString);
		String locale = feverInfo.locale;
		request.d();
		ClientInfo.setLocale((ClientInfo) request.a, locale);
		String androidVersion = Build.VERSION.RELEASE;
		request.d();
		ClientInfo.setOsVersion((ClientInfo) request.a, androidVersion);
		int sdkVersion = feverInfo.sdkVersion;
		request.d();
		ClientInfo.setSdkVersion((ClientInfo) request.a, sdkVersion);
		int sessionId = SessionStats.getSessionId();
		request.d();
		ClientInfo.setSessionId((ClientInfo) request.a, sessionId);
		String manufacturer = feverInfo.device.manufacturer;
		request.d();
		ClientInfo.setManufacturer((ClientInfo) request.a, manufacturer);
		String brand = feverInfo.device.brand;
		request.d();
		ClientInfo.setBrand((ClientInfo) request.a, brand);
		String device = Build.DEVICE;
		request.d();
		ClientInfo.setDevice((ClientInfo) request.a, device);
		String product = Build.PRODUCT;
		request.d();
		ClientInfo.setProduct((ClientInfo) request.a, product);
		String deviceLocale = feverInfo.deviceLocale;
		request.d();
		ClientInfo.setDeviceLocale((ClientInfo) request.a, deviceLocale);
		String deviceModel = Build.MODEL;
		request.d();
		ClientInfo.setModel((ClientInfo) request.a, deviceModel);
		int osSdkVersion = Build.VERSION.SDK_INT;
		request.d();
		ClientInfo.setOsSdkVersion((ClientInfo) request.a, osSdkVersion);
		// Offset from UTC at the current instant, so daylight saving is included; for UTC+2 this
		// is 7200000 ms.
		int timezoneOffsetMillis = TimeZone.getDefault().getOffset(System.currentTimeMillis());
		request.d();
		ClientInfo.setTimezoneOffset((ClientInfo) request.a, timezoneOffsetMillis);
		SdkPreferences state = SdkPreferences.getInstance();
		request.d();
		ClientInfo.markState((ClientInfo) request.a);
		// The ads id is stored in preferences and is left out of the request until one exists.
		String adsId = state.getAdsId();
		if (adsId != null) {
			request.d();
			ClientInfo.setAdsId((ClientInfo) request.a, adsId);
		}
		// Counters read from preferences default to 0 when never written.
		int pingCount = state.prefs.getInt("pingcount", 0);
		request.d();
		ClientInfo.setPingCount((ClientInfo) request.a, pingCount);
		int initCalled = state.prefs.getInt("init_called2", 0);
		request.d();
		ClientInfo.setInitCalled((ClientInfo) request.a, initCalled);
		// Converted from milliseconds to seconds; 1500000000123 ms becomes 1500000000. A failed
		// lookup sends 0.
		long installTime = getInstallTime(appContext) / 1000;
		request.d();
		ClientInfo.setInstallTime((ClientInfo) request.a, installTime);
		int displayWidth = feverInfo.displayWidth;
		request.d();
		ClientInfo.setDisplayWidth((ClientInfo) request.a, displayWidth);
		int displayHeight = feverInfo.displayHeight;
		request.d();
		ClientInfo.setDisplayHeight((ClientInfo) request.a, displayHeight);
		int densityRounded = feverInfo.screen.densityRounded;
		request.d();
		ClientInfo.setDensity((ClientInfo) request.a, densityRounded);
		// Network type is encoded as (type + 1) * 1000 + subtype: mobile type 0 with LTE subtype
		// 13 gives 1013, Wi-Fi type 1 with subtype 0 gives 2000. No active network gives 1 and any
		// exception gives 0, which no real network value can equal.
		try {
			ConnectivityManager connectivityManager =
					(ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo == null) {
				request.setNetworkType(1);
			} else {
				int base = (networkInfo.getType() + 1) * 1000;
				request.setNetworkType(base + networkInfo.getSubtype());
			}
		} catch (Exception e) {
			request.setNetworkType(0);
		}
		int impressions = state.prefs.getInt("ow_imp", 0);
		request.d();
		ClientInfo.setOfferwallImpressions((ClientInfo) request.a, impressions);
		int clicks = state.prefs.getInt("ow_click", 0);
		request.d();
		ClientInfo.setOfferwallClicks((ClientInfo) request.a, clicks);
		int installs = state.prefs.getInt("ow_inst", 0);
		request.d();
		ClientInfo.setOfferwallInstalls((ClientInfo) request.a, installs);
		String countryCode = feverInfo.device.countryCode;
		request.d();
		ClientInfo.setCountryCode((ClientInfo) request.a, countryCode);
		int densityAreaRounded = feverInfo.screen.densityAreaRounded;
		request.d();
		ClientInfo.setDensityArea((ClientInfo) request.a, densityAreaRounded);
		// An empty or missing extra string is not sent.
		String extra = state.getString("extra", null);
		if (!TextUtils.isEmpty(extra)) {
			request.d();
			ClientInfo.setExtra((ClientInfo) request.a, extra);
		}
		byte[] smartCache = SessionStats.getCacheData();
		if (smartCache != null) {
			com.google.a.f cacheBytes = com.google.a.f.a(smartCache);
			request.d();
			ClientInfo.setCacheData((ClientInfo) request.a, cacheBytes);
		}
		// Open time is sent in seconds.
		long openSeconds = SessionStats.getOpenTime() / 1000;
		request.d();
		ClientInfo.setOpenTime((ClientInfo) request.a, openSeconds);
		if (SdkState.getInstance().isEnabled()) {
			request.d();
			ClientInfo.setEnabled((ClientInfo) request.a);
		}
		String packageName = feverInfo.packageName;
		request.d();
		ClientInfo.setPackageName((ClientInfo) request.a, packageName);
		if (isRestricted()) {
			request.d();
			ClientInfo.setRestricted((ClientInfo) request.a);
		}
		// Targeting location set here takes precedence, because the system lookup below runs only
		// when the message has no location yet.
		TargetingInfo info = cachedInfo;
		if (info != null) {
			if (info.location != null && !isRestricted()) {
				request.setLatitude((float) info.location.getLatitude());
				request.setLongitude((float) info.location.getLongitude());
			}
			if (info.date != null) {
				// The targeting date is sent in seconds since the epoch.
				long installerTimeSeconds = info.date.getTime() / 1000;
				request.d();
				ClientInfo.setDate((ClientInfo) request.a, installerTimeSeconds);
			}
			// Choice is sent only when it is set, and is true only for Flag.YES.
			if (info.choice != 0 && info.choice != Flag.UNSET) {
				boolean foundOnTrustedStore = info.choice == Flag.YES;
				request.d();
				ClientInfo.setChoice((ClientInfo) request.a, foundOnTrustedStore);
			}
			if (info.tags != null && info.tags.size() > 0) {
				// At most 10 tags, each cut to 15 characters.
				int maxPackages = 10;
				// maxPackages counts down from 10, so with 12 tags the first 10 are added and the
				// loop breaks on the 11th; a 17-character tag is cut to its first 15 characters.
				for (String entry : info.tags) {
					if (maxPackages-- > 0) {
						if (entry.length() > 15) {
							entry = entry.substring(0, 15);
						}
						request.d();
						ClientInfo.addTag((ClientInfo) request.a, entry);
					} else {
						break;
					}
				}
			}
		}
		// Falls back to the last known system location only with no location yet, location use on,
		// no restriction and the "useloc" preference at 1, its default.
		if (!((ClientInfo) request.a).hasLocation() && useLocation && !isRestricted()) {
			if (SdkPreferences.getInstance().getInt("useloc", 1) == 1) {
				Location location = null;
				Location gpsLocation = null;
				try {
					LocationManager locationManager =
							(LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
					// A failing GPS provider is ignored and leaves gpsLocation null.
					try {
						gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					} catch (Exception e) {
					}
					Location networkLocation;
					try {
						networkLocation =
								locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						// Prefer the GPS fix unless the network fix is newer.
						if (gpsLocation != null
								&& (networkLocation == null || networkLocation.getTime() <= gpsLocation.getTime())) {
							networkLocation = gpsLocation;
						}
					} catch (Exception e) {
						// If the network provider throws, the GPS fix, possibly null, is used
						// instead.
						networkLocation = gpsLocation;
					}
					location = networkLocation;
					if (location != null) {
						// Ignore fixes older than one hour.
						if (location.getTime() < System.currentTimeMillis() - 3600 * 1000) {
							location = null;
						}
					}
				} catch (Throwable t) {
					// On any other failure the GPS fix is used if one was read; the one-hour age
					// check is not applied on this path.
					if (location == null) {
						location = gpsLocation;
					}
				}
				if (location != null) {
					request.setLatitude((float) location.getLatitude());
					request.setLongitude((float) location.getLongitude());
				}
			}
		}
		return (ClientInfo) request.f();
	}
}
