/*
 * Handles a tap on an effect in the gallery. In details mode it opens the effect activity with
 * both layer names. Otherwise it runs the effect on the source bitmap, or on the destination's
 * bitmap when no source is named, then stores the output in the destination layer and refreshes
 * the shared layer holder.
 */
package com.zalnonex.image.layer.fragment;

import android.graphics.Bitmap;

import cmn.Log2;
import cmn.ZoomEffect;

import com.appspot.swisscodemonkeys.effects.view.ImageEffectActivity;
import com.appspot.swisscodemonkeys.image.effects.ImageEffect;
import com.zalnonex.image.layer.ImageLayer;
import com.zalnonex.image.layer.LayerHolder;

/**
 * A click listener which either applies the effect directly to the destination layer,
 * or launches the effect details activity.
 */
final class EffectClickListener implements ZoomEffect {
    final LayerEffectsFragment fragment;

    EffectClickListener(final LayerEffectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final int which) {
        final ImageEffect effect = fragment.effectAdapter.getEffect(which);

        if (fragment.showDetails) {
            ImageEffectActivity.start(fragment.getActivity(), effect,
                    fragment.srcLayerName, fragment.dstLayerName);
            return;
        }

        // A missing destination layer is only logged, and no effect is applied.
        final ImageLayer dstLayer = (ImageLayer)fragment.document.findLayer(fragment.dstLayerName);
        if (dstLayer == null) {
            Log2.warn("Layer not found: " + fragment.dstLayerName);
            return;
        }

        // With srcLayerName null, as newInstance() sets it, the destination layer's own bitmap is
        // the input, so the effect is applied in place.
        final Bitmap modified = effect.apply(fragment.loadBitmap(
                fragment.srcLayerName != null ? fragment.srcLayerName : fragment.dstLayerName));
        dstLayer.setBitmap(modified);
        LayerHolder.getInstance().refresh();
    }
}
