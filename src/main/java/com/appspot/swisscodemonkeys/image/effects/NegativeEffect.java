/*
 * Delegates to ImageEffects.applyGrayscale and registers no parameters.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class NegativeEffect extends ImageEffectBase {
    protected NegativeEffect(String name) {
        super(name);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        return ImageEffects.applyGrayscale(src);
    }
}
