/*
 * Adds a border whose thickness is a percentage of the image width, taken from the border
 * parameter.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class BorderEffect extends ImageEffectBase {    
    private final RangedEffect borderParam = new RangedEffect("border", 2.0f, 0.0f, 20.0f);
    
    protected BorderEffect(String name) {
        super(name);
        addParameter(borderParam);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        // A 640-pixel-wide image at 2 gives 12.8, which is truncated to 12.
        return ImageEffects.applyBorder(src, 
                (int)(src.getWidth() * borderParam.value / 100.0f));
    }
}
