/*
 * Passes the amount parameter's current value to ImageEffects.applyCrossProcess and returns that
 * method's bitmap.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class VignetteEffect extends ImageEffectBase {
    private final RangedEffect amountParam = new RangedEffect("amount", 0.5f, 0.0f, 1.0f);
    
    protected VignetteEffect(String name) {
        super(name);
        addParameter(amountParam);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        return ImageEffects.applyCrossProcess(src, amountParam.value);
    }
}
