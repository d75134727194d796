/*
 * Sets Placement fields on a builder-owned copy, marking each field's presence bit together with
 * its value. Every setter returns the builder so calls can chain.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class PlacementBuilder extends GeneratedMessageLite.Builder implements PlacementOrBuilder {
    /**
     * The builder starts from the frozen Placement.defaultInstance, which copyOnWrite replaces
     * before the first change.
     */
    PlacementBuilder() {
        super(Placement.defaultInstance);
    }

    /**
     * Setting 0 still sets bit 1, so a radius of 0 is then written as 5 bytes.
     */
    public final PlacementBuilder setRadius(float value) {
        copyOnWrite();
        ((Placement) instance).bitField |= 1;
        ((Placement) instance).radius = value;
        return this;
    }

    /**
     * Bit 8 matches field 4, the fixed32 color.
     */
    public final PlacementBuilder setColor(int value) {
        copyOnWrite();
        ((Placement) instance).bitField |= 8;
        ((Placement) instance).color = value;
        return this;
    }

    public final PlacementBuilder setDx(float value) {
        copyOnWrite();
        ((Placement) instance).bitField |= 2;
        ((Placement) instance).dx = value;
        return this;
    }

    public final PlacementBuilder setDy(float value) {
        copyOnWrite();
        ((Placement) instance).bitField |= 4;
        ((Placement) instance).dy = value;
        return this;
    }
}
