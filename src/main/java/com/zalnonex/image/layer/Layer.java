/*
 * A Drawable made of an ordered stack of Layer2 items on a fixed width and height. Items are drawn
 * first to last, so later entries sit on top. render draws at full quality into a pooled bitmap,
 * and draw paints a clipped preview. findLayer and replaceLayer search from the top, so with
 * duplicates the topmost match is used. layersView is a read-only view of the same list.
 */
package com.zalnonex.image.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import cmn.Log2;

import com.appspot.swisscodemonkeys.image.BitmapPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Layer extends Drawable {
    public final List layers = new ArrayList();
    public final List layersView = Collections.unmodifiableList(layers);
    public final int width;
    public final int height;

    public Layer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final Bitmap render() {
        Bitmap bitmap = BitmapPool.getInstance().getBitmap(this.width, this.height);
        Canvas canvas = BitmapPool.getInstance().getCanvas(bitmap);
        // Layers are composed over opaque black.
        bitmap.eraseColor(Color.BLACK);
        for (Layer2 drawLayer : (List<Layer2>) this.layers) {
            drawLayer.draw(canvas, this.width, this.height, true);
        }
        return bitmap;
    }

    public final Layer2 findLayer(String name) {
        // Returns null when no layer has the name.
        for (int i = this.layers.size() - 1; i >= 0; i--) {
            Layer2 layer = (Layer2) this.layers.get(i);
            if (layer.getName().equals(name)) {
                return layer;
            }
        }
        return null;
    }

    public final void addLayer(Layer2 layer) {
        this.layers.add(layer);
    }

    public final void replaceLayer(Layer2 oldLayer, Layer2 newLayer) {
        for (int i = this.layers.size() - 1; i >= 0; i--) {
            // Matches by identity, not equals, and does nothing when oldLayer is absent.
            if (this.layers.get(i) == oldLayer) {
                this.layers.set(i, newLayer);
                return;
            }
        }
    }

    public final void removeLayer(Layer2 layer) {
        // Removes only the first equal entry.
        this.layers.remove(layer);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha and colour filters are not applied; such calls are reported and otherwise ignored.
        Log2.report(new IllegalStateException("Image does not support setAlpha()"));
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        Log2.report(new IllegalStateException("Image does not support setColorFilter()"));
    }

    @Override
    public final void draw(Canvas canvas) {
        // The save and restore pair limits the clip to this call.
        canvas.save(2);
        canvas.clipRect(0, 0, this.width, this.height);
        for (Layer2 drawLayer : (List<Layer2>) this.layers) {
            drawLayer.draw(canvas, this.width, this.height, false);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.height;
    }
}
