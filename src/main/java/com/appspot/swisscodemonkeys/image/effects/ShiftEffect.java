/*
 * Mirrors the image via ImageEffects.applyMirror at the shift parameter plus the x offset the base
 * matrix gives the origin. The horizontal flag is fixed at construction.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class ShiftEffect extends ImageEffectBase {
    private final RangedEffect shiftParam = new RangedEffect("shift", 0f, 0f, 50f);
    private final boolean horizontal;
    
    protected ShiftEffect(String name, boolean horizontal) {
        super(name);
        addParameter(shiftParam);
        this.horizontal = horizontal;
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        float[] coords = { 0, 0 };
        
        // With an identity matrix the offset is zero, so shift 20 gives 20.
        matrix.mapPoints(coords);
        
        float amount = shiftParam.value;
        
        return ImageEffects.applyMirror(src, coords[0] + amount, horizontal);
    }
}
