package com.zalnonex.image.messages;

import com.google.protobuf.Internal;

/**
 * The category of a font entry. The first value, number 1, is FontEntry's default.
 */
public enum FontFamily implements Internal.EnumLite {
    SANS_SERIF(1),
    SERIF(2),
    MONOSPACE(3);

    private final int value;

    FontFamily(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /** Returns null for a number that no constant has. */
    public static FontFamily forNumber(int value) {
        switch (value) {
            case 1:
                return SANS_SERIF;
            case 2:
                return SERIF;
            case 3:
                return MONOSPACE;
            default:
                return null;
        }
    }
}
