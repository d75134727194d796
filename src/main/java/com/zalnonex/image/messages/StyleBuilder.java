/*
 * Sets Style fields on a builder-owned copy and returns the builder from each setter, so calls can
 * chain. Presence bits are set by Style's static setters.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Each setter copies the message on write, then sets the field through Style's static setter.
 */
public final class StyleBuilder extends GeneratedMessageLite.Builder implements StyleOrBuilder {
    /**
     * The builder starts from the frozen Style.defaultInstance, which copyOnWrite replaces before
     * the first change.
     */
    StyleBuilder() {
        super(Style.defaultInstance);
    }

    public final StyleBuilder setStrokeWidth(float value) {
        copyOnWrite();
        Style.setStrokeWidth((Style) instance, value);
        return this;
    }

    public final StyleBuilder setStrokeAlpha(float value) {
        copyOnWrite();
        Style.setStrokeAlpha((Style) instance, value);
        return this;
    }

    public final StyleBuilder setShadowX(float value) {
        copyOnWrite();
        Style.setShadowX((Style) instance, value);
        return this;
    }

    public final StyleBuilder setShadowY(float value) {
        copyOnWrite();
        Style.setShadowY((Style) instance, value);
        return this;
    }

    /**
     * A null value throws from Style.setLabel after the copy, leaving label and bit 4 unchanged.
     */
    public final StyleBuilder setLabel(String value) {
        copyOnWrite();
        Style.setLabel((Style) instance, value);
        return this;
    }

    public final StyleBuilder setItalic(boolean value) {
        copyOnWrite();
        Style.setItalic((Style) instance, value);
        return this;
    }

    /**
     * Setting false still marks bold present, so it is then written as field 4.
     */
    public final StyleBuilder setBold(boolean value) {
        copyOnWrite();
        Style.setBold((Style) instance, value);
        return this;
    }

    public final StyleBuilder setBlur(float value) {
        copyOnWrite();
        Style.setBlur((Style) instance, value);
        return this;
    }

    public final StyleBuilder setUnderline(boolean value) {
        copyOnWrite();
        Style.setUnderline((Style) instance, value);
        return this;
    }
}
