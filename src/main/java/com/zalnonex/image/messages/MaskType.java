package com.zalnonex.image.messages;

import com.google.protobuf.Internal;

/**
 * How a text layer's fill is textured. BRUSH, the first value, is number 1: Image's brush field
 * defaults to it.
 */
public enum MaskType implements Internal.EnumLite {
    BRUSH(1);

    private final int value;

    MaskType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /** Returns null for a number that no constant has. */
    public static MaskType forNumber(int value) {
        switch (value) {
            case 1:
                return BRUSH;
            default:
                return null;
        }
    }
}
