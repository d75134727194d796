package ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import org.json.JSONObject;

/**
 * A custom event which is used by AdMob to get ads from SCM.
 * 
 * <p>
 * To use this in AdMob, set these parameters:
 * </p>
 * <dl>
 * <dt>Class Name</dt>
 * <dd><tt>ads.AdmobSCM</tt></dd>
 * <dt>Parameter</dt>
 * <dd>A JSON object in the same format as the "scmpconf" in the app
 * manifest</dd>
 * </dl>
 */
public class AdmobSCM
	implements CustomEventBanner {
	@Override
	public void onDestroy() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	/**
	 * serverParameters must hold a JSON provider config. Any exception during parsing or setup
	 * reports failure with error code 0 instead of propagating.
	 */
	@Override
	public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameters, AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
		try {
			JSONObject provider = new JSONObject(serverParameters);
			AdProvider adProvider = AdProvider.fromConfig(context, provider);
			// Loading and reporting to the listener are left to AdmobLoadTask.
			new AdmobLoadTask(this, listener, adProvider, context).execute(new Void[]{null});
		} catch (Exception e) {
			listener.onAdFailedToLoad(0);
		}
	}
}
