/*
 * Runs ImageEffects.lightTunnelFroyo from src into a pooled bitmap. It centres the effect on the
 * image middle, shifted by where the base matrix maps the origin.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class LightTunnelEffect extends ImageEffectBase {
    protected LightTunnelEffect(String name) {
        super(name);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        BitmapPool pool = BitmapPool.getInstance();
        
        Bitmap dst = pool.getMatchingBitmap(src);
        
        int width = src.getWidth();
        int height = src.getHeight();
        
        // The radius is a third of the shorter side scaled by the matrix, using integer division:
        // 600x400 gives 133 with an identity matrix.
        int radius = (int)matrix.mapRadius(Math.min(width / 3, height / 3));
        
        float[] coords = { 0f, 0f };
        
        matrix.mapPoints(coords);
        
        ImageEffects.lightTunnelFroyo(src, dst, (int)(width / 2 + coords[0]), (int)(height / 2 + coords[1]), radius);
        
        return dst;
    }
}
