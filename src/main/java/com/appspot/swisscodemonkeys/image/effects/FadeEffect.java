/*
 * Passes the amount parameter's current value to ImageEffects.applyContrastCurve and returns that
 * method's bitmap.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class FadeEffect extends ImageEffectBase {
    private final RangedEffect amountParam = new RangedEffect("amount", 0.7f, 0.0f, 1.0f);
    
    protected FadeEffect(String name) {
        super(name);
        addParameter(amountParam);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        return ImageEffects.applyContrastCurve(src, amountParam.value);
    }
}
