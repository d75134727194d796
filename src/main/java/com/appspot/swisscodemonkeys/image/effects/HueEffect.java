package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

public final class HueEffect extends ImageEffectBase {
    /**
     * Saturation is fixed and is not exposed as a parameter.
     */
    private float saturation = 0.1f;
    private RangedEffect hueParam;
    
    protected HueEffect(String name) {
        super(name);
        hueParam = new RangedEffect("hue", 0.0f, -180.0f, 180.0f);
        addParameter(hueParam);        
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        // Shifts the -180..180 slider into 0..360. For example, -30.4 rounds to -30 and becomes
        // 150.
        int hue = Math.round(Float.valueOf(hueParam.value).floatValue()) + 180;
        return ImageEffects.applyHueShift(src, hue, saturation);
    }
}
