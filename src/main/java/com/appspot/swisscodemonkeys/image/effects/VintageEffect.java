/*
 * Delegates to ImageEffects.applyInfrared and returns its result as is.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

/**
 * Has no parameters.
 */
public final class VintageEffect extends ImageEffectBase {
    protected VintageEffect(String name) {
        super(name);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        return ImageEffects.applyInfrared(src);
    }
}
