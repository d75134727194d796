package com.zalnonex.image.messages;

import com.google.a.af;

/**
 * Adds no setters; Image's static setters change messages directly.
 */
public final class ImageBuilder extends af implements ImageOrBuilder {
    private ImageBuilder() {
        super(Image.defaultInstance);
    }

    /**
     * Package-private entry used by Image's ao.f case.
     */
    ImageBuilder(byte unused) {
        this();
    }
}
