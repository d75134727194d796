/*
 * Applies a Gaussian blur through a lazily created MotionBlur, with a radius that grows with image
 * width.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class ScaledBlurEffect extends ImageEffectBase {
    private MotionBlur blur;

    private final RangedEffect amountParam = new RangedEffect("amount", 5.0f, 0.0f, 10.0f);
    
    protected ScaledBlurEffect(String name) {
        super(name);
        addParameter(amountParam);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        if (blur == null) {
            blur = new MotionBlur(0, 0, 0);
        }
        
        // At amount 0 the input bitmap itself is returned, not a copy.
        if (amountParam.value != 0) {
            // Scale the blur radius with the image width
            float multiplier = Math.max(1.0f, src.getWidth() / 500f);
            // Widths up to 500 use a multiplier of 1, so 1500 px at amount 5 and strength 1 gives
            // 3 × 5 = 15.
            float radius = multiplier * (amountParam.value * strength);            

            src = blur.gaussianBlur(src, radius);
        }
        
        return src;
    }
}
