/*
 * Adjusts contrast and brightness by filling a ColorMatrix from a ColorLevels that holds the two
 * parameter values. It then hands src, that matrix and the canvas of a pooled bitmap to
 * ImageEffects.applyColorMatrix, and returns the pooled bitmap rather than src.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class ContrastBrightnessEffect extends ImageEffectBase {    
    private final RangedEffect contrastParam = new RangedEffect("contrast", 1.0f, 0.0f, 3.0f);
    private final RangedEffect brightnessParam = new RangedEffect("brightness", 0.0f, -1.0f, 1.0f);
    
    protected ContrastBrightnessEffect(String name) {
        super(name);
        addParameter(contrastParam);
        addParameter(brightnessParam);        
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        BitmapPool pool = BitmapPool.getInstance();
        Bitmap target = pool.getMatchingBitmap(src);
        Canvas canvas = ImageEffects.getCanvas(target);
        
        ColorLevels levels = new ColorLevels();
        
        levels.brightness = brightnessParam.value;
        levels.contrast = contrastParam.value;
        
        // A new ColorMatrix starts as the identity, and toColorMatrix writes the levels into it.
        ColorMatrix cm = new ColorMatrix();
        levels.toColorMatrix(cm);
        
        ImageEffects.applyColorMatrix(src, canvas, cm);
        
        return target;        
    }    
}
