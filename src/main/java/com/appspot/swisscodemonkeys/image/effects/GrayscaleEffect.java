/*
 * Delegates to ImageEffects.applyAutoBrightnessContrast and registers no parameters.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class GrayscaleEffect extends ImageEffectBase {
    protected GrayscaleEffect(String name) {
        super(name);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        return ImageEffects.applyAutoBrightnessContrast(src);
    }
}
