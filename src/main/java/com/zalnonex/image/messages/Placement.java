/*
 * Holds a message of three floats (radius, dx, dy) and one int (color), each tracked by a presence
 * bit, that Image parses for every entry of its field 6. Values come in through PlacementBuilder,
 * which writes bitField directly, or through MERGE_FROM_STREAM when parsing. Merges go through
 * VISIT. writeTo and getSerializedSize walk the same bits in field order 1 to 4 and then add
 * unknown fields. The frozen defaultInstance seeds every builder and the lazily created parser.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Presence bits are radius 1, dx 2, dy 4, color 8. Only fields with their bit set
 * are written, counted and merged as present. Every field defaults to zero.
 */
public final class Placement extends GeneratedMessageLite implements PlacementOrBuilder {
    /**
     * color is read and written as fixed32, so any int, negative ones included, takes exactly 4
     * bytes after its tag.
     */
    public int color;

    public float dx;

    public float radius;

    /**
     * This field is package-private, unlike in Image and Style, because PlacementBuilder sets bits
     * directly rather than through static setters.
     */
    int bitField;

    public float dy;
    /**
     * The parser is created on the first GET_PARSER and then shared. Being volatile, a thread that
     * sees it non-null also sees the finished parser.
     */
    private static volatile Parser parser;

    /**
     * Image's parsing of field 6 calls this for each shadow entry, so all entries go through this
     * one parser.
     */
    public static Parser parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * These checks are used only by the VISIT case, where they tell the visitor which side holds
     * each field.
     */
    private boolean hasRadius() {
        return (bitField & 1) == 1;
    }

    private boolean hasDx() {
        return (bitField & 2) == 2;
    }

    private boolean hasDy() {
        return (bitField & 4) == 4;
    }

    /**
     * The cast holds because NEW_BUILDER below returns a PlacementBuilder.
     */
    public static PlacementBuilder newBuilder() {
        return (PlacementBuilder) defaultInstance.toBuilder();
    }

    private boolean hasColor() {
        return (bitField & 8) == 8;
    }

    /**
     * It is frozen at class load. Builders copy it before their first write, so builder setters
     * never change it.
     */
    static final Placement defaultInstance;

    static {
        defaultInstance = new Placement();
        defaultInstance.makeImmutable();
    }

    private Placement() {
    }

    // Generated-message dispatch: new instance, merge, parse, parser and default instance.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Uses the private constructor, so the new message has every bit clear and every field
            // zero.
            case NEW_MUTABLE_INSTANCE:
                return new Placement();
            // No field is required, so this returns defaultInstance whatever bits are set.
            case IS_INITIALIZED:
                return defaultInstance;
            // There are no list fields to freeze, unlike Image, which freezes shadows here.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new PlacementBuilder();
            case VISIT:
                {
                    Visitor visitor = (Visitor) arg0;
                    Placement other = (Placement) arg1;
                    // Presence bits are OR-ed in only when the visitor is MergeFromVisitor.INSTANCE.
                    radius = visitor.visitFloat(hasRadius(), radius, other.hasRadius(), other.radius);
                    dx = visitor.visitFloat(hasDx(), dx, other.hasDx(), other.dx);
                    dy = visitor.visitFloat(hasDy(), dy, other.hasDy(), other.dy);
                    color = visitor.visitInt(hasColor(), color, other.hasColor(), other.color);
                    // Without this OR, a merged-in field would hold its value with its bit clear,
                    // and writeTo and getSerializedSize would skip it.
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
                            try {
                                // All four tags use wire type 5 (4 bytes): 13 = 1 × 8 + 5, 21 = 2
                                // × 8 + 5, 37 = 4 × 8 + 5. So color is read as a fixed 4-byte
                                // int, not a varint.
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 13:
                                        {
                                            bitField |= 1;
                                            radius = input.readFloat();
                                            break;
                                        }
                                    case 21:
                                        {
                                            bitField |= 2;
                                            dx = input.readFloat();
                                            break;
                                        }
                                    // 29 = 3 × 8 + 5 is dy, field 3, also 4 bytes wide.
                                    case 29:
                                        {
                                            bitField |= 4;
                                            dy = input.readFloat();
                                            break;
                                        }
                                    case 37:
                                        {
                                            bitField |= 8;
                                            color = input.readFixed32();
                                            break;
                                        }
                                    default:
                                        {
                                            // A false result from parseUnknownField(tag, input) ends the loop just
                                            // like tag 0.
                                            if (!parseUnknownField(tag, input)) {
                                                done = true;
                                            }
                                            break;
                                        }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                e.setUnfinishedMessage(this);
                                // Failures are rethrown unchecked, with an IOException first
                                // wrapped in InvalidProtocolBufferException.
                                throw new RuntimeException(e);
                            } catch (IOException e) {
                                InvalidProtocolBufferException pe = new InvalidProtocolBufferException(e.getMessage());
                                pe.setUnfinishedMessage(this);
                                throw new RuntimeException(pe);
                            }
                        } finally {
                        }
                    }
                }
            // Once the read loop ends, MERGE_FROM_STREAM falls through to here and also returns
            // defaultInstance.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                {
                    // The unlocked test skips the lock once a parser exists. The locked retest
                    // keeps two racing threads from each assigning their own.
                    if (parser == null) {
                        synchronized (Placement.class) {
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
        }
        // Any MethodToInvoke without a case above ends here.
        throw new UnsupportedOperationException();
    }


    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The fields are written in ascending order, and getSerializedSize() counts the same bits.
        if ((bitField & 1) == 1) {
            output.writeFloat(1, radius);
        }
        if ((bitField & 2) == 2) {
            output.writeFloat(2, dx);
        }
        if ((bitField & 4) == 4) {
            output.writeFloat(3, dy);
        }
        if ((bitField & 8) == 8) {
            // color takes 4 bytes whatever its value, matching the readFixed32 used for tag 37.
            output.writeFixed32(4, color);
        }
        // Unknown fields kept by parseUnknownField are written after the known ones, so they
        // survive a parse-and-write round trip.
        unknownFields.writeTo(output);
    }


    @Override
    public final int getSerializedSize() {
        // A memoizedSerializedSize of -1 means not yet computed; any other value is returned as it is.
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        if ((bitField & 1) == 1) {
            // Every field is fixed-width at 1 tag byte + 4 bytes = 5, so all four set gives 20
            // plus unknownFields.getSerializedSize().
            size += CodedOutputStream.computeFloatSize(1, radius);
        }
        if ((bitField & 2) == 2) {
            size += CodedOutputStream.computeFloatSize(2, dx);
        }
        if ((bitField & 4) == 4) {
            size += CodedOutputStream.computeFloatSize(3, dy);
        }
        if ((bitField & 8) == 8) {
            size += CodedOutputStream.computeFixed32Size(4, color);
        }
        // Adding unknownFields keeps this total equal to the bytes writeTo emits.
        size += unknownFields.getSerializedSize();
        // Later calls return this cached total without looking at bitField again.
        memoizedSerializedSize = size;
        return size;
    }

}
