package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Each setter copies the message on write, then sets the field through FontEntry's static setter.
 */
public final class FontEntryBuilder extends GeneratedMessageLite.Builder implements PlacementOrBuilderMarker {
    FontEntryBuilder() {
        super(FontEntry.defaultInstance);
    }

    public final FontEntryBuilder setName(String value) {
        copyOnWrite();
        FontEntry.setName((FontEntry) instance, value);
        return this;
    }

    public final FontEntryBuilder setFamily(FontFamily value) {
        copyOnWrite();
        FontEntry.setFamily((FontEntry) instance, value);
        return this;
    }
}
