/*
 * Adds a drop shadow with fixed opaque white highlight and opaque grey shadow colours, offset by a
 * percentage of the image width.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class DropShadowEffect extends ImageEffectBase {
    
    private final RangedEffect offsetParam = new RangedEffect("offset", 8.0f, 0.0f, 20.0f);
    private final int highlightColor;
    private final int shadowColor;
    
    public DropShadowEffect(String name) {
        super(name);
        addParameter(offsetParam);
        
        highlightColor = 0xffffffff;
        shadowColor = 0xff666666;
    }
    
    @Override
    public final Bitmap process(Bitmap src) {

        // Width 500 at offset 8 gives 40 pixels.
        return ImageEffects.applyDropShadow(src, (int)(src.getWidth() * offsetParam.value / 100.0f),
                highlightColor, shadowColor);
    }    
}
