/*
 * Flips the image through ImageEffects.applyFlip, with the direction fixed per instance by the
 * vertical flag given to the constructor.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class FlagEffect extends ImageEffectBase {        
    private final boolean vertical;
    
    protected FlagEffect(String name, boolean vertical) {
        super(name);
        this.vertical = vertical;
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        return ImageEffects.applyFlip(src, vertical);
    }
}
