/*
 * Handles a menu click by rendering the owner's current layer and applying it with zoom-to-fit. It
 * then prepares an interstitial and starts task 3 on the shared ShareHelper runner to build a
 * share URI from the rendered bitmap. An OutOfMemoryError anywhere in this is reported and shown
 * as a toast.
 */
package com.zalnonex.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.widget.Toast;

import cmn.Log2;

import com.appspot.swisscodemonkeys.effects.gesture.CreateShareUriCallable;
import com.appspot.swisscodemonkeys.resources.StringIds;
import com.zalnonex.image.layer.Layer;

public final class ApplyEffectListener implements MenuItem.OnMenuItemClickListener {

    final ImageAction owner;

    public ApplyEffectListener(ImageAction imageAction) {
        this.owner = imageAction;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        try {
            Layer layer = owner.getLayer();
            if (layer == null) {
                // With no layer nothing happens, but the click still counts as handled.
                return true;
            }
            // The bitmap is taken before applyLayer runs, so the task gets the layer as rendered
            // at this point.
            Bitmap bitmap = layer.render();
            owner.applyLayer(layer, true);
            // Only loads the ad. Showing it is left to releaseAd.
            owner.loadAd();
            Activity activity = owner.activity;
            // The authority string comes from the owner's authorityResId and is resolved through
            // the activity.
            ImageAction.SHARE_HELPER.runner.start(3, new CreateShareUriCallable(ImageAction.SHARE_HELPER, activity,
                    bitmap, activity.getString(owner.authorityResId)));
            owner.activity.supportInvalidateOptionsMenu();
        }
        catch (OutOfMemoryError error) {
            Log2.report(error);
            Toast.makeText(owner.activity, StringIds.out_of_memory_toast, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
