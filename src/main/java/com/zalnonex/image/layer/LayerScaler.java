/*
 * Applies a relative scale factor to a layer, clamped between 0.1 and 25, so 20 times 1.5 gives
 * 25.
 */
package com.zalnonex.image.layer;

public final class LayerScaler {
    float pivotX;
    float pivotY;
    final float[] matrixValues = new float[2];

    public static void scaleLayer(Layer2 layer2, float scale) {
        layer2.setScale(Math.max(0.1f, Math.min(25, layer2.getScale() * scale)));
    }
}
