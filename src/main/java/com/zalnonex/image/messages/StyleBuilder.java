package com.zalnonex.image.messages;

import com.google.a.af;

/**
 * Adds no setters; Style's static setters change messages directly.
 */
public final class StyleBuilder extends af implements StyleOrBuilder {
    private StyleBuilder() {
        super(Style.defaultInstance);
    }

    /**
     * Package-private entry used by Style's ao.f case.
     */
    StyleBuilder(byte unused) {
        this();
    }
}
