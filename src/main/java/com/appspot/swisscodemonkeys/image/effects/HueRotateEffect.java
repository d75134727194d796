/*
 * Rotates hue by the rotation parameter. It builds a matrix with ImageEffects.applyColorRotation
 * and applies it from src onto a pooled bitmap, which is returned.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class HueRotateEffect extends ImageEffectBase {
    private final RangedEffect rotationParam = new RangedEffect("rotation", 120.0f, 0.0f, 360.0f);
    
    protected HueRotateEffect(String name) {
        super(name);
        addParameter(rotationParam);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        BitmapPool pool = BitmapPool.getInstance();
        
        // The first two arguments are fixed at 1, so only the rotation varies.
        ColorMatrix colorMatrix = ImageEffects.applyColorRotation(
                1.0f, 1.0f, rotationParam.value);
        
        Bitmap dst = pool.getMatchingBitmap(src);
        
        ImageEffects.applyColorMatrix(src, pool.getCanvas(dst), colorMatrix);
        
        return dst;        
    }
}
