/*
 * Runs ImageEffects.kaleidoscope from src into a pooled bitmap, with a brightness derived from the
 * base matrix's scale.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class SpotlightEffect extends ImageEffectBase {
    protected SpotlightEffect(String name) {
        super(name);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        BitmapPool pool = BitmapPool.getInstance();
                
        Bitmap dst = pool.getMatchingBitmap(src);
        
        int width = dst.getWidth();
        int height = dst.getHeight();
                        
        float[] coords = { 0f, 0f };

        // coords is not mapped, so origin and target coincide at half width and one eighth height:
        // 800x600 gives (400, 75).
        int originX = (int)coords[0] + width / 2;
        int originY = (int)coords[1] + height / 8;
        
        int targetX = width / 2;
        int targetY = height / 8;
        
        float minBrightness = 0.2f;
        float maxBrightness = 10.0f;
        
        // An identity matrix gives 1.6, a scale of 2 gives 0.8, and a scale of 0.1 gives 16, which
        // is clamped to 10.
        float brightness = 1.6f / matrix.mapRadius(1.0f);
        
        brightness = Math.max(minBrightness, Math.min(maxBrightness, brightness));
        
        ImageEffects.kaleidoscope(src, dst, originX, originY, targetX, targetY, brightness);
        
        return dst;
    }
}
