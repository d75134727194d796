/*
 * Holds a protobuf-lite message whose only field is a repeated list of FontEntry messages, without
 * presence bits, so an empty list writes nothing. parseFrom reads a whole stream or byte array,
 * and addFont appends to a message in place. dynamicMethod parses, merges and freezes for the
 * runtime. writeTo and getSerializedSize walk the list in order, so entry order survives a round
 * trip.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * A list of font entries (repeated field 1): the downloadable fonts of the asset fonts.dat, and the
 * fonts of the layers that LayerBundleIo saves.
 */
public final class FontList extends GeneratedMessageLite implements PlacementOrBuilderMarker {
    /**
     * Starts as the shared empty list, which cannot be changed; addFont and parsing swap in a
     * mutable copy before the first add.
     */
    public ProtobufList fonts = emptyProtobufList();

    private static volatile Parser parser;

    static final FontList defaultInstance;

    static {
        defaultInstance = new FontList();
        defaultInstance.makeImmutable();
    }

    private FontList() {
    }

    /**
     * Reads until the stream ends; a malformed payload surfaces as InvalidProtocolBufferException,
     * which is an IOException.
     */
    public static FontList parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(defaultInstance, input);
    }

    public static FontList parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, bytes);
    }

    /**
     * Null is refused before the list is touched, so a failed call leaves the message unchanged; a
     * frozen list is first replaced by a mutable copy holding the same entries.
     */
    public static void addFont(FontList message, FontEntry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.fonts.isModifiable())
            message.fonts = mutableCopy(message.fonts);
        message.fonts.add(value);
    }

    public static FontListBuilder newBuilder() {
        return (FontListBuilder) defaultInstance.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FontList();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Freezing the list as well keeps a built or parsed message from being changed
                // through fonts.add afterwards.
                fonts.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new FontListBuilder();
            case VISIT:
                // The visitor combines this list with the other message's list.
                fonts = ((Visitor) arg0).visitList(fonts, ((FontList) arg1).fonts);
                return this;
            case MERGE_FROM_STREAM:
                {
                    boolean done = false;
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 10 = 1 × 8 + 2, a length-delimited field 1; each occurrence
                                // appends one entry, parsed by FontEntry's parser with the same
                                // extension registry.
                                case 10:
                                    if (!fonts.isModifiable())
                                        fonts = mutableCopy(fonts);
                                    fonts.add(input.readMessage(FontEntry.parser(), extensionRegistry));
                                    break;
                                default:
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
            // Once the parse loop ends, control falls through here and returns defaultInstance.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (FontList.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Each entry is written as its own field-1 record in list order, which is how parsing
        // rebuilds the same list.
        for (int i = 0; i < fonts.size(); i++) {
            output.writeMessage(1, (MessageLite) fonts.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        // computeMessageSize counts a tag byte, the length varint and the entry's own size, so one
        // entry of size 4 adds 1 + 1 + 4 = 6.
        for (int i = 0; i < fonts.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, (MessageLite) fonts.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
}
