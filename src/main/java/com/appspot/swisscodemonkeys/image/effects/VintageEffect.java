package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

/**
 * Has no parameters; the argument named dst is actually the input bitmap.
 */
public final class VintageEffect extends ImageEffectBase {
    protected VintageEffect(String name) {
        super(name);
    }
    
    @Override
    public final Bitmap process(Bitmap dst) {
        return ImageEffects.applyBoostSaturation(dst);
    }
}
