/*
 * Returns BitmapPool's duplicate of src. No other processing is done here and no parameters are
 * registered.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class SharpenEffect extends ImageEffectBase {    
    protected SharpenEffect(String name) {
        super(name);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        return BitmapPool.getInstance().duplicateBitmap(src);
    }
}
