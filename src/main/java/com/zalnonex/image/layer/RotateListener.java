/*
 * Turns a two-finger rotation into a rotation of the layer under the gesture's focus point.
 * onGestureBegin selects that layer and arms the listener. Each update then adds the angle change
 * until the gesture ends or the selection goes away.
 */
package com.zalnonex.image.layer;

import com.appspot.swisscodemonkeys.image.TwoFingerGestureAdapter;
import com.appspot.swisscodemonkeys.image.TwoFingerGestureDetector;

final class RotateListener extends TwoFingerGestureAdapter {
    final LayerImageView view;
    private final float[] focusPoint;
    private boolean rotating;

    RotateListener(LayerImageView layerImageView) {
        this.focusPoint = new float[2];
        this.view = layerImageView;
    }

    @Override
    public final void onGestureEnd() {
        this.rotating = false;
    }

    @Override
    public final void onGestureUpdate(TwoFingerGestureDetector twoFingerGestureDetector) {
        // Once the selection is cleared, rotation stays off until a new gesture begins.
        if (!this.rotating || this.view.selectedLayer == null) {
            this.rotating = false;
            return;
        }
        // The delta is converted from radians, so 0.1 adds about 5.73 degrees.
        this.view.selectedLayer.setRotation(this.view.selectedLayer.getRotation() + ((float) Math.toDegrees((double) twoFingerGestureDetector.rotationDelta)));
        this.view.invalidate();
    }

    @Override
    public final boolean onGestureBegin(TwoFingerGestureDetector twoFingerGestureDetector) {
        this.focusPoint[0] = twoFingerGestureDetector.focusX;
        this.focusPoint[1] = twoFingerGestureDetector.focusY;
        // The focus arrives in screen pixels and is mapped into image coordinates before the hit
        // test.
        this.view.getScreenToImageMatrix().mapPoints(this.focusPoint);
        this.rotating = this.view.selectLayerAt(this.focusPoint[0], this.focusPoint[1], null);
        return this.rotating;
    }
}
