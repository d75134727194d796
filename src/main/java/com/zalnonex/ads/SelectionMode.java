/*
 * Integer constants for promotion ordering, random or sequential; the private constructor blocks
 * creating instances.
 */
package com.zalnonex.ads;

final class SelectionMode {

    public final static int RANDOM = 1;
    public final static int SEQUENTIAL = 2;

	private SelectionMode() {
	}

    private final static int[] values = { RANDOM, SEQUENTIAL };
}
