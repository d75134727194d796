/*
 * Contract for one item in a Layer: transform values, name and id, lock, visibility and flip
 * flags, bounds, and drawing into a canvas of a given size, with full marking final renders.
 */
package com.zalnonex.image.layer;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface Layer2 {
    float getX();

    void setScale(float scale);

    void setPosition(float x, float y);

    float getY();

    void setRotation(float rotation);

    void draw(Canvas canvas, int width, int height, boolean full);

    String getName();

    int getId();

    boolean isLocked();

    float getScale();

    float getRotation();

    boolean isVisible();

    boolean isFlipped();

    RectF getBounds();

    float getSkewX();

    float getSkewY();
}
