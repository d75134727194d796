/*
 * Delegates to ImageEffects.applyAutoContrast and registers no parameters.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class InvertEffect extends ImageEffectBase {
    protected InvertEffect(String name) {
        super(name);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        return ImageEffects.applyAutoContrast(src);
    }
}
