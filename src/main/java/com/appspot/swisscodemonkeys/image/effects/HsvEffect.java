/*
 * Builds a colour matrix from the value, saturation and hue parameters via
 * ImageEffects.applyColorRotation. It applies that matrix from src onto a pooled bitmap matching
 * src and returns that bitmap.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class HsvEffect extends ImageEffectBase {    
    private final RangedEffect hueParam = new RangedEffect("hue", 0.0f, -180.0f, 180.0f);
    private final RangedEffect saturationParam = new RangedEffect("saturation", 1.0f, 0.0f, 2.0f);
    private final RangedEffect valueParam = new RangedEffect("value", 1.0f, 0.0f, 2.0f);
    
    protected HsvEffect(String name) {
        super(name);
        addParameter(hueParam);
        addParameter(saturationParam);
        addParameter(valueParam);        
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        // Arguments go in value, saturation, hue order, the reverse of the fields' declaration
        // order, so swapping them would mix up which slider drives what.
        ColorMatrix colorMatrix = ImageEffects.applyColorRotation(
                valueParam.value,
                saturationParam.value, 
                hueParam.value);
        
        BitmapPool pool = BitmapPool.getInstance();
        
        Bitmap target = pool.getMatchingBitmap(src);
        ImageEffects.applyColorMatrix(src, pool.getCanvas(target), colorMatrix);
        
        return target;
    }    
}
