/*
 * Pinch-to-scale for the layer under the pinch focus. onScaleBegin maps the focus into image
 * coordinates and selects a hit layer. onScale then multiplies that layer's scale through
 * LayerScaler's clamp.
 */
package com.zalnonex.image.layer;

import android.view.ScaleGestureDetector;

final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final LayerImageView view;
    private final float[] focusPoint;
    private boolean scaling;

    ScaleListener(LayerImageView layerImageView) {
        this.focusPoint = new float[2];
        this.view = layerImageView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        // Once disarmed, the rest of the pinch is ignored.
        if (!this.scaling || this.view.selectedLayer == null) {
            this.scaling = false;
            return false;
        }
        LayerScaler.scaleLayer(this.view.selectedLayer, scaleGestureDetector.getScaleFactor());
        this.view.invalidate();
        // Returning true tells the detector the factor was used, so the next factor is relative to
        // this event.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        this.focusPoint[0] = scaleGestureDetector.getFocusX();
        this.focusPoint[1] = scaleGestureDetector.getFocusY();
        this.view.getScreenToImageMatrix().mapPoints(this.focusPoint);
        this.scaling = this.view.selectLayerAt(this.focusPoint[0], this.focusPoint[1], null);
        // Returns false when no layer was hit, and the detector then stops reporting this pinch.
        return this.scaling;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        this.scaling = false;
    }
}
