/*
 * Holds a protobuf-lite message with two floats and a boolean, each with a presence bit. The
 * static setters store a value and set its bit, and BorderStyleBuilder calls them after copying.
 * The runtime drives the rest through dynamicMethod: parsing reads tags into fields and bits, and
 * visiting merges or compares two messages. writeTo and getSerializedSize then emit only the
 * fields whose bit is set, followed by any unknown fields kept from parsing.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * An image layer's size and flipped flag (FontStyle field 2). Presence bits are width 1, height 2,
 * flipped 4.
 */
public final class BorderStyle extends GeneratedMessageLite implements PlacementOrBuilderMarker {
    public float width;

    public float height;

    public boolean flipped;

    /**
     * A field whose bit is clear is neither written nor counted, even if its value is non-zero; a
     * field set to 0 or false is still written once its bit is set.
     */
    private int bitField;
    /**
     * Built lazily in GET_PARSER; volatile so a thread that sees it non-null also sees the
     * finished parser.
     */
    private static volatile Parser parser;

    static final BorderStyle defaultInstance;

    static {
        // Created once and frozen; newBuilder, parser() and the parse fall-through all hand out or
        // start from this shared instance.
        defaultInstance = new BorderStyle();
        defaultInstance.makeImmutable();
    }

    private BorderStyle() {
    }

    /**
     * Changes the passed message in place; the builder calls copyOnWrite first, so its own copy is
     * changed and the shared default is not.
     */
    public static void setWidth(BorderStyle message, float value) {
        message.bitField |= 1;
        message.width = value;
    }

    public static void setHeight(BorderStyle message, float value) {
        message.bitField |= 2;
        message.height = value;
    }

    public static void setFlipped(BorderStyle message, boolean value) {
        message.bitField |= 4;
        message.flipped = value;
    }

    private boolean hasWidth() {
        return (bitField & 1) == 1;
    }

    private boolean hasHeight() {
        return (bitField & 2) == 2;
    }

    private boolean hasFlipped() {
        return (bitField & 4) == 4;
    }

    public static BorderStyle getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser parser() {
        return defaultInstance.getParserForType();
    }

    public static BorderStyleBuilder newBuilder() {
        return (BorderStyleBuilder) defaultInstance.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BorderStyle();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new BorderStyleBuilder();
            case VISIT:
                {
                    Visitor visitor = (Visitor) arg0;
                    BorderStyle other = (BorderStyle) arg1;
                    width = visitor.visitFloat(hasWidth(), width, other.hasWidth(), other.width);
                    height = visitor.visitFloat(hasHeight(), height, other.hasHeight(), other.height);
                    flipped = visitor.visitBoolean(hasFlipped(), flipped, other.hasFlipped(), other.flipped);
                    // Only a merge ORs in the other message's bits, so a field present on either
                    // side stays present and is written later.
                    if (visitor == MergeFromVisitor.INSTANCE)
                        bitField |= other.bitField;
                    return this;
                }
            case MERGE_FROM_STREAM:
                {
                    boolean done = false;
                    CodedInputStream input = (CodedInputStream) arg0;
                    while (!done) {
                        try {
                            // 13 = 1 × 8 + 5 and 21 = 2 × 8 + 5 (floats), 24 = 3 × 8 (a varint).
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 13:
                                    bitField |= 1;
                                    width = input.readFloat();
                                    break;
                                case 21:
                                    bitField |= 2;
                                    height = input.readFloat();
                                    break;
                                case 24:
                                    bitField |= 4;
                                    flipped = input.readBool();
                                    break;
                                default:
                                    // False ends the loop, as at an end-group tag; other unknown
                                    // fields are kept and written back by writeTo.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Both failures leave as a RuntimeException wrapping a protocol
                            // exception that carries this partly filled message.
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
                // Double-checked: the lock is taken only while the parser is still null, and the
                // second check stops two threads from each building one.
                if (parser == null) {
                    synchronized (BorderStyle.class) {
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
        if ((bitField & 1) == 1) {
            output.writeFloat(1, width);
        }
        if ((bitField & 2) == 2) {
            output.writeFloat(2, height);
        }
        if ((bitField & 4) == 4) {
            output.writeBool(3, flipped);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means no size is cached yet; after the first computation the same number is returned
        // without looking at the fields again.
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        if ((bitField & 1) == 1) {
            // Each float costs a one-byte tag and four bytes, and a bool a tag and one byte, so
            // with all three set and no unknown fields the size is 5 + 5 + 2 = 12.
            size += CodedOutputStream.computeFloatSize(1, width);
        }
        if ((bitField & 2) == 2) {
            size += CodedOutputStream.computeFloatSize(2, height);
        }
        if ((bitField & 4) == 4) {
            size += CodedOutputStream.computeBoolSize(3, flipped);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
}
