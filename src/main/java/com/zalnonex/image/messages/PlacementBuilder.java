package com.zalnonex.image.messages;

import com.google.a.af;

/**
 * Presence bits are set here through Placement's package-private bitField.
 */
public final class PlacementBuilder extends af implements PlacementOrBuilder {
    private PlacementBuilder() {
        super(Placement.defaultInstance);
    }

    /**
     * Package-private entry used by Placement's ao.f case.
     */
    PlacementBuilder(byte unused) {
        this();
    }

    /**
     * Each setter calls d() before writing to the wrapped Placement, then sets the presence bit
     * and returns this for chaining. New setters must keep that order.
     */
    public final PlacementBuilder setOffsetX(float value) {
        d();
        ((Placement) a).bitField |= 1;
        ((Placement) a).offsetX = value;
        return this;
    }

    public final PlacementBuilder setPriority(int value) {
        d();
        ((Placement) a).bitField |= 8;
        ((Placement) a).priority = value;
        return this;
    }

    public final PlacementBuilder setOffsetY(float value) {
        d();
        ((Placement) a).bitField |= 2;
        ((Placement) a).offsetY = value;
        return this;
    }

    public final PlacementBuilder setSizeFactor(float value) {
        d();
        ((Placement) a).bitField |= 4;
        ((Placement) a).sizeFactor = value;
        return this;
    }
}
