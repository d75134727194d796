/*
 * Base for the save and share actions. Subclasses supply the current layer and how to apply it
 * back. saveOrShare checks write-storage permission, renders the layer, starts a task on the
 * ShareHelper shared by all instances and refreshes the menu. loadAd and releaseAd keep at most
 * one interstitial handle per instance between creation and display.
 */
package com.zalnonex.image;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import cmn.RequestCodes;

import com.appspot.swisscodemonkeys.effects.gesture.SaveImageCallable;
import com.appspot.swisscodemonkeys.effects.gesture.ShareHelper;
import com.zalnonex.ads.AdPlacement;
import com.zalnonex.ads.InterstitialAd2;
import com.zalnonex.ads.Interstitials;
import com.zalnonex.image.layer.Layer;
import com.zalnonex.phototext.R;

//保存/分享的逻辑
public abstract class ImageAction {

    /**
     * Taken from RequestCodes.next() when the class loads. It is used as the permission request
     * code, so the result can tell save from share.
     */
    public static final int REQUEST_CODE_SAVE = RequestCodes.next();

    public static final int REQUEST_CODE_SHARE = RequestCodes.next();

    /**
     * Static, so all ImageAction instances and activities share one runner and listener.
     */
    public static final ShareHelper SHARE_HELPER = new ShareHelper();

    public final AppCompatActivity activity;

    public final String label;

    public final String sourcePath;

    private final String outputName;

    /**
     * Used by ApplyEffectListener as the resource id of the share URI authority.
     */
    final int authorityResId;

    private final boolean adsEnabled;

    /**
     * Non-null only between loadAd and releaseAd.
     */
    private InterstitialAd2 adHandle;

    public abstract Layer getLayer();

    public abstract void applyLayer(Layer layer, boolean zoom2Fit);

    /**
     * 参数有:Activity, 保存的实例状态, 标签, 输出文件名
     */
    public ImageAction(AppCompatActivity activity, Bundle savedInstanceState, String label, String outputName) {
        this.activity = activity;
        this.label = label;
        this.sourcePath = null;
        this.outputName = outputName;
        this.authorityResId = R.string.authority;
        this.adsEnabled = true;
        // 如果是新的Activity实例, 重置
        if (savedInstanceState == null) {
            // A fresh activity cancels whatever the shared runner was doing. A recreated one, with
            // saved state, leaves it running.
            SHARE_HELPER.runner.cancel();
        }
    }

    public static void resetEffects() {
        SHARE_HELPER.runner.setListener(null);
    }

    // 点击保存/分享按钮
    public final void saveOrShare(boolean share) {
        Layer layer = getLayer();
        if (layer == null) {
            return;
        }

        // 点击保存/分享时, 先检查下权限
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, the request is made and nothing is rendered or saved in
            // this call.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, share ? REQUEST_CODE_SHARE : REQUEST_CODE_SAVE);
            return;
        }

        Bitmap bitmap = layer.render();
        applyLayer(layer, false);
        // Task 1 saves; task 2 saves and then closes the editor (ShareCallback).
        SHARE_HELPER.runner.start(share ? 2 : 1, new SaveImageCallable(SHARE_HELPER, activity, bitmap, outputName));
        activity.supportInvalidateOptionsMenu();
        // Plain saves load and immediately show an interstitial. The share path shows none here.
        if (!share) {
            loadAd();
            releaseAd();
        }
    }

    final void loadAd() {
        // The only constructor sets adsEnabled to true. The null check keeps a second loadAd from
        // replacing a pending handle.
        if (this.adHandle == null && this.adsEnabled) {
            this.adHandle = Interstitials.create(this.activity, AdPlacement.IN_APP);
        }
    }

    public final void releaseAd() {
        if (this.adHandle != null && this.adsEnabled) {
            Interstitials.show(this.activity, this.adHandle, AdPlacement.IN_APP);
            // Cleared after showing so the next loadAd creates a new interstitial.
            this.adHandle = null;
        }
    }

}
