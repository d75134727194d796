/*
 * Finds up to four faces with Android's FaceDetector and marks each confident one with small white
 * dots on a pooled copy of the image, then writes the face count in the corner. The detector and
 * an RGB_565 scratch bitmap are cached in fields and rebuilt only when the image size changes.
 * midPoint is reused for every face.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.FaceDetector;

import com.appspot.swisscodemonkeys.image.BitmapPool;

public final class FaceDetectEffect extends ImageEffectBase {
    
    int lastWidth, lastHeight;
    FaceDetector faceDetector;
    FaceDetector.Face faces[] = new FaceDetector.Face[4];    
    Bitmap detectBitmap;
    Paint paint = new Paint();    
    PointF midPoint;
    
    protected FaceDetectEffect(String name) {
        super(name);
        paint.setColor(0xffffffff);
        paint.setTextSize(9);
        midPoint = new PointF();
    }
    
    @Override
    public final Bitmap process(Bitmap src) {
        Bitmap dst = BitmapPool.getInstance().duplicateBitmap(src);
                        
        // The first call rebuilds for any non-empty image, since the stored size starts at zero.
        if (lastWidth != src.getWidth() || lastHeight != src.getHeight()) {
            lastWidth = dst.getWidth();
            lastHeight = dst.getHeight();
            faceDetector = new FaceDetector(
                    dst.getWidth(), 
                    dst.getHeight(), 
                    faces.length);
            detectBitmap = Bitmap.createBitmap(
                    lastWidth, 
                    lastHeight, 
                    Bitmap.Config.RGB_565);  
        }
        
        Canvas cc = ImageEffects.getCanvas(detectBitmap);
        // FaceDetector only accepts RGB_565 bitmaps, so src is drawn onto the scratch bitmap
        // first.
        cc.drawBitmap(src, 0, 0, paint);
        
        int faceCount = faceDetector.findFaces(detectBitmap, faces);        
        
        Canvas canvas = ImageEffects.getCanvas(dst);
                                    
        for (int i=0; i<faceCount; i++) {
            FaceDetector.Face face = faces[i];
            face.getMidPoint(midPoint);
            
            // Faces under 0.30 confidence get no marks but are still included in the count drawn
            // afterwards.
            if (face.confidence() < 0.30f) {
                continue;
            }
            
            float eyeDistance = face.eyesDistance();
            canvas.drawCircle(midPoint.x, midPoint.y, 2, paint);            
            
            // Eye marks sit half the eye distance either side of the midpoint. The next three dots
            // go below it at 1.1, 1.85 and 0.55 times that distance, so eyes 40 px apart give 44,
            // 74 and 22.
            canvas.drawCircle(midPoint.x - eyeDistance / 2, midPoint.y, 2, paint);
            canvas.drawCircle(midPoint.x + eyeDistance / 2, midPoint.y, 2, paint);

            canvas.drawCircle(midPoint.x, midPoint.y + eyeDistance * 1.1f, 2, paint);
            
            canvas.drawCircle(midPoint.x, midPoint.y + eyeDistance * 1.85f, 2, paint);
            
            canvas.drawCircle(midPoint.x, midPoint.y + eyeDistance * 0.55f, 2, paint);
        }
        
        canvas.drawText(String.valueOf(faceCount), 20, 20, paint);
        
        return dst;
    }
}
