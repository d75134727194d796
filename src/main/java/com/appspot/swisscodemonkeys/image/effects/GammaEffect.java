/*
 * Crops the image through ImageEffects.cropToAspect with a fixed ratio of 1.8 and registers no
 * parameters.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class GammaEffect extends ImageEffectBase {
    protected GammaEffect(String name) {
        super(name);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        return ImageEffects.cropToAspect(src, 1.8f);
    }
}
