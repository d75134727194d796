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
        // Shifts the -180..180 slider into 0..360 degrees, then onto applyColorAccent's 0..256 wheel
        // (256 is 0 again). For example, -30.4 rounds to -30, becomes 150 and then 106.
        int hue = (Math.round(hueParam.value) + 180) * 256 / 360;
        return ImageEffects.applyColorAccent(src, hue, saturation);
    }
}
