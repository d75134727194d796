/*
 * Blurs along a straight line. A MotionBlur is built on first use and then kept, and each call
 * sets its radius from the amount parameter times strength and its angle from the angle parameter
 * converted to radians.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class AngledMotionBlurEffect extends ImageEffectBase {
    private MotionBlur blur;

    private final RangedEffect amountParam = new RangedEffect("amount", 10.0f, 0.0f, 30.0f);
    private final RangedEffect angleParam = new RangedEffect("angle", 0.0f, 0.0f, 180.0f);
    
    protected AngledMotionBlurEffect(String name) {
        super(name);
        addParameter(amountParam);
        addParameter(angleParam);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        if (blur == null) {
            blur = new MotionBlur(10, 0, 0);
            blur.originX = 0.5f;
            blur.originY = 0.5f;
        }
        
        // For example, amount 10 at strength 0.5 gives a radius of 5.
        blur.radius = amountParam.value * strength;
        blur.angle = ImageEffects.degreesToRadians(angleParam.value);
        
        return blur.motionBlur(src, false);
    }
}
