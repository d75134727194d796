/*
 * Renders topText and bottomText with StaticLayouts onto a pooled ARGB_8888 bitmap holding the
 * image, optionally adding coloured bands that enlarge it. Bottom text is drawn in four passes and
 * top text in two, all through one shared TextPaint whose state carries from pass to pass. The
 * font is loaded lazily from assets and cached.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class TextOverlayEffect extends ImageEffectBase {
    private String topText = "";
    private String bottomText = "";
    private boolean bands = false;
    private int textColor = 0xffffffff;
    private int bandColor = 0xffffffff;
    private int strokeColor = 0xff000000;
    private float textSize = 36;
    private float strokeWidth = 4;
    private Typeface typeface;
    
    protected TextOverlayEffect(String name) {
        super(name);
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        TextPaint textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize * ImageEffects.density);
        textPaint.setAntiAlias(true);
                                        
        if (typeface == null) {
            // If loading fails the default typeface is used, and loading is retried on the next
            // call because the field stays null.
            try {
                typeface = Typeface.createFromAsset(
                        ImageEffects.appContext.getAssets(), "fonts/Chunkfive.otf");
            } catch (Exception ignore) {}
        }
        
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        
        StaticLayout topLayout = null;
        StaticLayout bottomLayout = null;
        
        int topHeight = 0;
        int bottomHeight = 0;

        if (!TextUtils.isEmpty(topText)) {
            topLayout = new StaticLayout(topText, 
                    textPaint, 
                    src.getWidth(), 
                    Layout.Alignment.ALIGN_NORMAL, 
                    1, 
                    1, 
                    true);
            // This is the layout height plus 4 density-scaled pixels, so at density 2 an 80-pixel
            // layout gives 88.
            topHeight = topLayout.getHeight() + (int)(4 * ImageEffects.density);
        }
        
        if (!TextUtils.isEmpty(bottomText)) {
            bottomLayout = new StaticLayout(bottomText, 
                    textPaint, 
                    src.getWidth(), 
                    Layout.Alignment.ALIGN_NORMAL, 
                    1, 
                    1, 
                    true);
        }
        
        int targetHeight = src.getHeight();
        
        if (bands && topLayout != null) {
            targetHeight += topHeight;
        }
        
        // bottomHeight stays 0 without bands, so the image is then drawn at the top with the
        // bottom text over it.
        if (bands && bottomLayout != null) {
            bottomHeight = bottomLayout.getHeight() + (int)(4 * ImageEffects.density);
            targetHeight += bottomHeight;
        }
        
        BitmapPool pool = BitmapPool.getInstance();
        Bitmap target = pool.getBitmap(
                src.getWidth(), 
                targetHeight, 
                Bitmap.Config.ARGB_8888);
        
        Canvas canvas = ImageEffects.getCanvas(target);
        
        Paint paint = new Paint();
        
        // With bands, a 400x300 image and two 88-pixel bands give a 476-pixel target, with the
        // image on rows 88 to 388.
        canvas.drawBitmap(src, 0, bottomHeight, paint);
        paint.setColor(bandColor);
        
        if (bands && bottomLayout != null) {
            // The bottom text's band is the strip above the image, and the top text's band is the
            // strip below it.
            canvas.drawRect(0, 0, src.getWidth(), bottomHeight, paint);                
        }
        
        if (bands && topLayout != null) {
            canvas.drawRect(0, bottomHeight + src.getHeight(), src.getWidth(), targetHeight, paint);
        }
        
        canvas.save();
        if (bottomLayout != null) {
            // With centre-aligned paint, shifting by half the width puts each line's anchor at the
            // image's middle.
            canvas.translate(src.getWidth() / 2, 0);
            // Shadow pass, drawn slightly offset
            textPaint.setShadowLayer(2, 2, 2, 0xff000000);
            canvas.translate(2 * ImageEffects.density, -2 * ImageEffects.density);
            textPaint.setColor(0xff111111);
            textPaint.setStyle(Paint.Style.FILL);
            bottomLayout.draw(canvas);
            // A zero radius removes the shadow, so all later passes, including the top text's,
            // draw without one.
            textPaint.setShadowLayer(0, 2, 2, 0xff000000);
            canvas.translate(-2 * ImageEffects.density, 2 * ImageEffects.density);
            // This pass still uses the dark colour, giving a stroke 2 density-pixels wider than
            // the final outline.
            textPaint.setStrokeWidth((strokeWidth + 2) * ImageEffects.density);
            textPaint.setStyle(Paint.Style.STROKE);
            bottomLayout.draw(canvas);
            textPaint.setColor(strokeColor);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(strokeWidth * ImageEffects.density);
            bottomLayout.draw(canvas);
            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setShadowLayer(0, 3, 3, 0xff000000);
            bottomLayout.draw(canvas);
        }
        
        canvas.restore();
        canvas.save();
        if (topLayout != null) {
            if (bands) {
                // With bands the top text goes in the band under the image. Without them it is
                // raised from the bottom edge by its own height plus padding.
                canvas.translate(src.getWidth() / 2, src.getHeight() + bottomHeight);
            } else {
                canvas.translate(src.getWidth() / 2, src.getHeight() - topHeight);
            }
            textPaint.setColor(strokeColor);
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(strokeWidth * ImageEffects.density);
            topLayout.draw(canvas);
            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);            
            topLayout.draw(canvas);
        }
        
        canvas.restore();

        return target;
    }
}
