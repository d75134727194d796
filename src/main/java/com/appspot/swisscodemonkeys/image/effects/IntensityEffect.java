/*
 * Passes the intensity parameter's current value to ImageEffects.applyLomo and returns the bitmap
 * that method produces, registering only that parameter.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class IntensityEffect extends ImageEffectBase {

    private final RangedEffect intensityParam = new RangedEffect("intensity", 1.0f, 0.2f, 1.6f);
    
    protected IntensityEffect(String name) {
        super(name);
        addParameter(intensityParam);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        return ImageEffects.applyLomo(src, intensityParam.value);
    }
}
