package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class FlagEffect extends ImageEffectBase {        
    /**
     * Fixed at construction and passed to applyFlip on every call; it is not an adjustable
     * parameter.
     */
    private final boolean flag;
    
    protected FlagEffect(String name, boolean flag) {
        super(name);
        this.flag = flag;
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        return ImageEffects.applyFlip(src, flag);
    }
}
