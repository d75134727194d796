/*
 * Int constants for the fit and fill modes, with an array listing both.
 */
package com.zalnonex.image.layer;

final class ResizeMode {
    public static final int modeFit = 1;
    public static final int modeFill = 2;
    private static final int[] VALUES = new int[]{modeFit, modeFill};

    protected ResizeMode() {
    }
}
