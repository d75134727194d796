/*
 * Fills CASES once when the class loads, mapping each ao constant minus one to the case number of
 * a() in ConfigKey and InterstitialConfig.
 */
package com.zalnonex.adconfig;

import com.google.a.ao;

/**
 * Maps the values of {@link ao} to the case numbers used by the messages of this package.
 */
final class MethodSwitchMap {
    static final int[] CASES = new int[ao.a().length];

    static {
        try {
            // A missing constant raises NoSuchFieldError, which is swallowed, so its slot stays 0
            // and a() rejects it through default.
            CASES[ao.e - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASES[ao.a - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASES[ao.d - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASES[ao.f - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASES[ao.b - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASES[ao.c - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASES[ao.g - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASES[ao.h - 1] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
