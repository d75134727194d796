package com.zalnonex.image.messages;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * Each scalar field has a presence bit in bitField: text 1, textColor 2, strokeColor 4, strokeWidthRatio 8, align
 * 16, brush 32, skewX 64. shadows has no bit, so an empty list counts as absent. Only fields
 * whose bit is set are written, counted in getSerializedSize() and treated as present when merging.
 */
public final class Image extends GeneratedMessageLite implements ImageOrBuilder {
    public float strokeWidthRatio;

    public int textColor;

    private int bitField;

    public int strokeColor;

    public int align;

    public ProtobufList shadows = emptyProtobufList();

    public float skewX;

    public String text = "";

    /**
     * brush starts at 1 with bit 32 clear. Until setBrush or parsing sets it, hasBrush() is
     * false and nothing is written for field 7.
     */
    public int brush = 1;
    private static volatile Parser parser;

    /**
     * The static setters change the given message in place. Setting a value equal to the default
     * still sets the bit, so setStrokeWidthRatio(m, 0f) makes field 4 be written.
     */
    public static void setStrokeWidthRatio(Image message, float value) {
        message.bitField |= 8;
        message.strokeWidthRatio = value;
    }

    public static void setTextColor(Image message, int value) {
        message.bitField |= 2;
        message.textColor = value;
    }

    /**
     * The null check runs before the bit is set, so a rejected call leaves brush and its presence
     * unchanged. Only the constant's number is stored.
     */
    public static void setBrush(Image message, MaskType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 32;
        message.brush = value.getNumber();
    }

    /**
     * shadows starts empty and immutable and is swapped for a mutable copy when needed, before
     * anything is appended. Parsing field 6 does the same step.
     */
    public static void addAllShadows(Image message, Iterable values) {
        if (!message.shadows.isModifiable())
            message.shadows = mutableCopy(message.shadows);
        AbstractMessageLite.addAll(values, message.shadows);
    }

    /**
     * Null is rejected before bit 1 is set, leaving the message unchanged.
     */
    public static void setText(Image message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 1;
        message.text = value;
    }

    public static void setSkewX(Image message, float value) {
        message.bitField |= 64;
        message.skewX = value;
    }

    public static void setStrokeColor(Image message, int value) {
        message.bitField |= 4;
        message.strokeColor = value;
    }

    public static void setAlign(Image message, int value) {
        message.bitField |= 16;
        message.align = value;
    }

    public static Image getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser parser() {
        return defaultInstance.getParserForType();
    }

    public static ImageBuilder newBuilder() {
        return (ImageBuilder) defaultInstance.toBuilder();
    }

    private boolean hasTextColor() {
        return (bitField & 2) == 2;
    }

    private boolean hasStrokeColor() {
        return (bitField & 4) == 4;
    }

    private boolean hasStrokeWidthRatio() {
        return (bitField & 8) == 8;
    }

    private boolean hasAlign() {
        return (bitField & 16) == 16;
    }

    private boolean hasSkewX() {
        return (bitField & 64) == 64;
    }

    /**
     * Assigned once at class load. getDefaultInstance, parser(), newBuilder() and the ImageBuilder
     * constructor all read it.
     */
    static final Image defaultInstance;

    static {
        defaultInstance = new Image();
        defaultInstance.makeImmutable();
    }

    private Image() {
    }

    // Generated-message dispatch: new instance, merge, parse, parser and default instance.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Image();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                shadows.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new ImageBuilder();
            case VISIT:
                {
                    Visitor visitor = (Visitor) arg0;
                    Image other = (Image) arg1;
                    // The visitor gets both presence flags along with both values for each field.
                    // Presence bits are OR-ed in only when the visitor is MergeFromVisitor.INSTANCE; other visitors
                    // leave bitField as it was.
                    text = visitor.visitString(hasText(), text, other.hasText(), other.text);
                    textColor = visitor.visitInt(hasTextColor(), textColor, other.hasTextColor(), other.textColor);
                    strokeColor = visitor.visitInt(hasStrokeColor(), strokeColor, other.hasStrokeColor(), other.strokeColor);
                    strokeWidthRatio = visitor.visitFloat(hasStrokeWidthRatio(), strokeWidthRatio, other.hasStrokeWidthRatio(), other.strokeWidthRatio);
                    align = visitor.visitInt(hasAlign(), align, other.hasAlign(), other.align);
                    shadows = visitor.visitList(shadows, other.shadows);
                    brush = visitor.visitInt(hasBrush(), brush, other.hasBrush(), other.brush);
                    skewX = visitor.visitFloat(hasSkewX(), skewX, other.hasSkewX(), other.skewX);
                    if (visitor == MergeFromVisitor.INSTANCE)
                        bitField |= other.bitField;
                    return this;
                }
            case MERGE_FROM_STREAM:
                {
                    boolean done = false;
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    while (!done) {
                        try {
                            try {
                                // A tag is field number × 8 + wire type: 21 = 2 × 8 + 5 (textColor, 4
                                // bytes), 40 = 5 × 8 + 0 (align, varint), 50 = 6 × 8 + 2 (one
                                // length-prefixed Placement). Tag 0 ends the message.
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 10:
                                        {
                                            String s = input.readString();
                                            bitField |= 1;
                                            text = s;
                                            break;
                                        }
                                    case 21:
                                        {
                                            bitField |= 2;
                                            textColor = input.readFixed32();
                                            break;
                                        }
                                    case 29:
                                        {
                                            bitField |= 4;
                                            strokeColor = input.readFixed32();
                                            break;
                                        }
                                    case 37:
                                        {
                                            bitField |= 8;
                                            strokeWidthRatio = input.readFloat();
                                            break;
                                        }
                                    case 40:
                                        {
                                            bitField |= 16;
                                            align = input.readInt32();
                                            break;
                                        }
                                    case 50:
                                        if (!shadows.isModifiable())
                                            shadows = mutableCopy(shadows);
                                        // Each tag 50 adds one Placement, so repeated occurrences
                                        // accumulate in arrival order.
                                        shadows.add(input.readMessage(Placement.parser(), extensionRegistry));
                                        break;
                                    case 56:
                                        int rawValue = input.readEnum();
                                        MaskType value = MaskType.forNumber(rawValue);
                                        // A number MaskType does not recognise leaves brush and
                                        // bit 32 untouched. It is handed to mergeVarintField under field
                                        // number 7 instead.
                                        if (value == null) {
                                            super.mergeVarintField(7, rawValue);
                                        } else {
                                            bitField |= 32;
                                            brush = rawValue;
                                        }
                                        break;
                                    case 69:
                                        {
                                            bitField |= 64;
                                            skewX = input.readFloat();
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
                                // This method declares no checked exceptions, so parse failures
                                // leave as RuntimeException. An IOException is first wrapped in
                                // ax.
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
            // Once the parse loop ends, control falls through to this case and returns
            // defaultInstance.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                {
                    // The volatile field and the second check inside the lock create exactly one
                    // parser. Threads that skip the lock still see it fully built.
                    if (parser == null) {
                        synchronized (Image.class) {
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
        }
        throw new UnsupportedOperationException();
    }


    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField & 1) == 1) {
            output.writeString(1, text);
        }
        if ((bitField & 2) == 2) {
            output.writeFixed32(2, textColor);
        }
        if ((bitField & 4) == 4) {
            output.writeFixed32(3, strokeColor);
        }
        if ((bitField & 8) == 8) {
            output.writeFloat(4, strokeWidthRatio);
        }
        if ((bitField & 16) == 16) {
            output.writeInt32(5, align);
        }
        // Fields go out in ascending number, with each shadow written as field 6 between align (5)
        // and brush (7). getSerializedSize() must count the same fields under the same bits.
        for (int i = 0; i < shadows.size(); i++) {
            output.writeMessage(6, (MessageLite) shadows.get(i));
        }
        if ((bitField & 32) == 32) {
            output.writeEnum(7, brush);
        }
        if ((bitField & 64) == 64) {
            output.writeFloat(8, skewX);
        }
        unknownFields.writeTo(output);
    }


    public final boolean hasText() {
        return (bitField & 1) == 1;
    }


    @Override
    public final int getSerializedSize() {
        // A memoizedSerializedSize of -1 means the size is not yet computed; any other value is returned as it is.
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        if ((bitField & 1) == 1) {
            size += CodedOutputStream.computeStringSize(1, text);
        }
        if ((bitField & 2) == 2) {
            // Fields 2, 3, 4 and 8 are fixed-width, so their size depends only on the field
            // number: field 4 takes 1 tag byte + 4 bytes = 5. align and brush are varints and
            // pass their value.
            size += CodedOutputStream.computeFixed32Size(2, textColor);
        }
        if ((bitField & 4) == 4) {
            size += CodedOutputStream.computeFixed32Size(3, strokeColor);
        }
        if ((bitField & 8) == 8) {
            size += CodedOutputStream.computeFloatSize(4, strokeWidthRatio);
        }
        if ((bitField & 16) == 16) {
            size += CodedOutputStream.computeInt32Size(5, align);
        }
        for (int i = 0; i < shadows.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, (MessageLite) shadows.get(i));
        }
        if ((bitField & 32) == 32) {
            size += CodedOutputStream.computeEnumSize(7, brush);
        }
        if ((bitField & 64) == 64) {
            size += CodedOutputStream.computeFloatSize(8, skewX);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }


    public final boolean hasBrush() {
        return (bitField & 32) == 32;
    }
}
