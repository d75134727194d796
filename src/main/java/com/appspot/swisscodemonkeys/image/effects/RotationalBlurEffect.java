/*
 * Blurs by spinning. One MotionBlur is created on first use with both origin fields at 0.5 and
 * then reused. Each call only updates its spin from the rotation parameter, and strength is not
 * used.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class RotationalBlurEffect extends ImageEffectBase {
    private MotionBlur blur;

    private final RangedEffect rotationParam = new RangedEffect("rotation", 10.0f, 0.0f, 30.0f);
    
    protected RotationalBlurEffect(String name) {
        super(name);
        addParameter(rotationParam);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        if (blur == null) {
            blur = new MotionBlur(0, 10, 0);
            blur.originX = 0.5f;
            blur.originY = 0.5f;
        }
        
        blur.spin = rotationParam.value;
        
        return blur.motionBlur(src, false);
    }
}
