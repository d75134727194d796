package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builds a FontList; addFont copies the message on write first.
 */
public final class FontListBuilder extends GeneratedMessageLite.Builder implements PlacementOrBuilderMarker {
    FontListBuilder() {
        super(FontList.defaultInstance);
    }

    public final FontListBuilder addFont(FontEntry value) {
        copyOnWrite();
        FontList.addFont((FontList) instance, value);
        return this;
    }
}
