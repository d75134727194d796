/*
 * Builds Image messages by changing a builder-owned copy of the shared default instance. Presence
 * bits follow Image's static setters, and every setter returns the builder so calls can chain.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Each setter copies the message on write, then sets the field through Image's static setter.
 */
public final class ImageBuilder extends GeneratedMessageLite.Builder implements ImageOrBuilder {
    /**
     * The builder starts from the frozen Image.defaultInstance, so copyOnWrite must run before any
     * change reaches instance.
     */
    ImageBuilder() {
        super(Image.defaultInstance);
    }

    /**
     * A null value throws inside Image.setText after the copy is made, leaving text and bit 1 as
     * they were.
     */
    public final ImageBuilder setText(String value) {
        copyOnWrite();
        Image.setText((Image) instance, value);
        return this;
    }

    public final ImageBuilder setTextColor(int value) {
        copyOnWrite();
        Image.setTextColor((Image) instance, value);
        return this;
    }

    public final ImageBuilder setStrokeColor(int value) {
        copyOnWrite();
        Image.setStrokeColor((Image) instance, value);
        return this;
    }

    public final ImageBuilder setStrokeWidthRatio(float value) {
        copyOnWrite();
        Image.setStrokeWidthRatio((Image) instance, value);
        return this;
    }

    public final ImageBuilder setAlign(int value) {
        copyOnWrite();
        Image.setAlign((Image) instance, value);
        return this;
    }

    /**
     * Entries are appended, so two calls keep both batches in order.
     */
    public final ImageBuilder addAllShadows(Iterable value) {
        copyOnWrite();
        Image.addAllShadows((Image) instance, value);
        return this;
    }

    /**
     * A null MaskType throws before bit 32 is set, so brush keeps its earlier value.
     */
    public final ImageBuilder setBrush(MaskType value) {
        copyOnWrite();
        Image.setBrush((Image) instance, value);
        return this;
    }

    public final ImageBuilder setSkewX(float value) {
        copyOnWrite();
        Image.setSkewX((Image) instance, value);
        return this;
    }
}
