/*
 * Builds a BorderStyle from the shared default; the setters return the builder so calls chain, as
 * in newBuilder().setWidth(2f).setFlipped(true).
 */
package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Each setter copies the message on write, then sets the field through BorderStyle's static setter.
 */
public final class BorderStyleBuilder extends GeneratedMessageLite.Builder implements PlacementOrBuilderMarker {
    BorderStyleBuilder() {
        // Starting from the frozen default means the first setter's copyOnWrite is what gives the
        // builder a message it may change.
        super(BorderStyle.defaultInstance);
    }

    public final BorderStyleBuilder setWidth(float value) {
        copyOnWrite();
        BorderStyle.setWidth((BorderStyle) instance, value);
        return this;
    }

    public final BorderStyleBuilder setHeight(float value) {
        copyOnWrite();
        BorderStyle.setHeight((BorderStyle) instance, value);
        return this;
    }

    public final BorderStyleBuilder setFlipped(boolean value) {
        copyOnWrite();
        BorderStyle.setFlipped((BorderStyle) instance, value);
        return this;
    }
}
