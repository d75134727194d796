/*
 * Declares a public final class that has no fields or methods.
 */
package com.zalnonex.ads;

public final class AdsUtil {
}
