/*
 * Scales red, green and blue independently with a ColorMatrix set to those three parameter values
 * and alpha 1. The matrix is applied from src onto a pooled bitmap, which is returned.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class RgbBalanceEffect extends ImageEffectBase {    
    private final RangedEffect redParam = new RangedEffect("red", 1.0f, 0.0f, 2.0f);
    private final RangedEffect greenParam = new RangedEffect("green", 1.0f, 0.0f, 2.0f);
    private final RangedEffect blueParam = new RangedEffect("blue", 1.0f, 0.0f, 2.0f);
    
    protected RgbBalanceEffect(String name) {
        super(name);
        addParameter(redParam);
        addParameter(greenParam);
        addParameter(blueParam);                        
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        BitmapPool pool = BitmapPool.getInstance();
        
        Bitmap dst = pool.getMatchingBitmap(src);
        Canvas canvas = ImageEffects.getCanvas(dst);
                
        ColorMatrix pixelCombineMatrix = new ColorMatrix();
        
        // Red 1.5 turns a red channel of 100 into 150, while 200 would give 300, which ColorMatrix
        // clamps to 255.
        pixelCombineMatrix.setScale(redParam.value, greenParam.value, blueParam.value, 1.0f);      
        ImageEffects.applyColorMatrix(src, canvas, pixelCombineMatrix);
        
        return dst;        
    }
}
