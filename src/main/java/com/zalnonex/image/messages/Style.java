/*
 * Holds a message of nine optional fields: stroke width and alpha, a label, bold, italic and
 * underline flags, shadow offsets and blur. Each field has one presence bit. Values come in
 * through the public static setters, which StyleBuilder calls after copy-on-write, or through
 * MERGE_FROM_STREAM when parsing, and merges go through VISIT. writeTo and getSerializedSize walk
 * the same bits in field order 1 to 9, so the two must change together. defaultInstance is frozen
 * at class load and seeds every builder and the lazily created parser.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class Style extends GeneratedMessageLite implements StyleOrBuilder {
    public float strokeWidth;

    public boolean underline;

    public float shadowY;

    public float blur;

    /**
     * Field n uses bit 2 to the power n−1: strokeWidth 1, strokeAlpha 2, label 4, bold 8, shadowX
     * 16, shadowY 32, italic 64, blur 128 and underline 256. It is private, so StyleBuilder goes
     * through the static setters.
     */
    private int bitField;

    public float shadowX;

    public boolean bold;

    public boolean italic;

    public float strokeAlpha;

    /**
     * label starts non-null, and both setLabel and parsing keep it that way, so the visitor and
     * writeTo never receive null.
     */
    public String label = "";
    /**
     * The parser is created on the first GET_PARSER and shared after that. Being volatile, other
     * threads see it fully built.
     */
    private static volatile Parser parser;

    public static Style getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * The static setters change the message passed in, in place. StyleBuilder calls them only
     * after copyOnWrite, so defaultInstance stays untouched.
     */
    public static void setStrokeWidth(Style message, float value) {
        message.bitField |= 1;
        message.strokeWidth = value;
    }

    /**
     * The null check runs before bit 4 is set, so a rejected call leaves label and its presence as
     * they were.
     */
    public static void setLabel(Style message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 4;
        message.label = value;
    }

    /**
     * Setting false still sets bit 8, so setBold(m, false) makes writeTo emit field 4 as 2 bytes.
     */
    public static void setBold(Style message, boolean value) {
        message.bitField |= 8;
        message.bold = value;
    }

    public static void setStrokeAlpha(Style message, float value) {
        message.bitField |= 2;
        message.strokeAlpha = value;
    }

    public static void setItalic(Style message, boolean value) {
        message.bitField |= 64;
        message.italic = value;
    }

    public static Parser parser() {
        return defaultInstance.getParserForType();
    }

    public static void setShadowX(Style message, float value) {
        message.bitField |= 16;
        message.shadowX = value;
    }

    public static void setUnderline(Style message, boolean value) {
        // 256 is the ninth bit and pairs with field 9, read under tag 72.
        message.bitField |= 256;
        message.underline = value;
    }

    public static void setShadowY(Style message, float value) {
        message.bitField |= 32;
        message.shadowY = value;
    }

    public static void setBlur(Style message, float value) {
        message.bitField |= 128;
        message.blur = value;
    }

    private boolean hasStrokeWidth() {
        return (bitField & 1) == 1;
    }

    private boolean hasStrokeAlpha() {
        return (bitField & 2) == 2;
    }

    /**
     * The cast holds because NEW_BUILDER returns a StyleBuilder.
     */
    public static StyleBuilder newBuilder() {
        return (StyleBuilder) defaultInstance.toBuilder();
    }

    /**
     * These checks are used only by VISIT, where they tell the visitor which side holds each
     * field.
     */
    private boolean hasLabel() {
        return (bitField & 4) == 4;
    }

    private boolean hasBold() {
        return (bitField & 8) == 8;
    }

    private boolean hasShadowX() {
        return (bitField & 16) == 16;
    }

    private boolean hasShadowY() {
        return (bitField & 32) == 32;
    }

    private boolean hasItalic() {
        return (bitField & 64) == 64;
    }

    private boolean hasBlur() {
        return (bitField & 128) == 128;
    }

    private boolean hasUnderline() {
        return (bitField & 256) == 256;
    }

    /**
     * It is frozen at class load and is the starting point for every StyleBuilder and for the
     * parser.
     */
    static final Style defaultInstance;

    static {
        defaultInstance = new Style();
        defaultInstance.makeImmutable();
    }

    private Style() {
    }

    // Generated-message dispatch: new instance, merge, parse, parser and default instance.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Uses the private constructor, so the new message has every bit clear, label "" and
            // every other field zero or false.
            case NEW_MUTABLE_INSTANCE:
                return new Style();
            // No field is required, so this returns defaultInstance whatever bits are set.
            case IS_INITIALIZED:
                return defaultInstance;
            // There are no list fields to freeze, unlike Image, which freezes shadows here.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new StyleBuilder();
            case VISIT:
                {
                    Visitor visitor = (Visitor) arg0;
                    Style other = (Style) arg1;
                    // The visitor gets both presence flags for each field. Bits are OR-ed in only
                    // when the visitor is MergeFromVisitor.INSTANCE.
                    strokeWidth = visitor.visitFloat(hasStrokeWidth(), strokeWidth, other.hasStrokeWidth(), other.strokeWidth);
                    strokeAlpha = visitor.visitFloat(hasStrokeAlpha(), strokeAlpha, other.hasStrokeAlpha(), other.strokeAlpha);
                    label = visitor.visitString(hasLabel(), label, other.hasLabel(), other.label);
                    bold = visitor.visitBoolean(hasBold(), bold, other.hasBold(), other.bold);
                    shadowX = visitor.visitFloat(hasShadowX(), shadowX, other.hasShadowX(), other.shadowX);
                    shadowY = visitor.visitFloat(hasShadowY(), shadowY, other.hasShadowY(), other.shadowY);
                    italic = visitor.visitBoolean(hasItalic(), italic, other.hasItalic(), other.italic);
                    blur = visitor.visitFloat(hasBlur(), blur, other.hasBlur(), other.blur);
                    underline = visitor.visitBoolean(hasUnderline(), underline, other.hasUnderline(), other.underline);
                    // Without this OR, merged-in values would stay unmarked, and writeTo would
                    // skip them.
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
                                // A tag is field number × 8 + wire type. 13, 21, 45, 53 and 69 are
                                // fields 1, 2, 5, 6 and 8 as 4-byte floats. 26 = 3 × 8 + 2 is the
                                // length-prefixed label. 32, 56 and 72 are fields 4, 7 and 9 as
                                // varint booleans.
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 13:
                                        {
                                            // Here the bit is set before the read, so if readFloat
                                            // throws, the unfinished message has bit 1 set with
                                            // its earlier strokeWidth.
                                            bitField |= 1;
                                            strokeWidth = input.readFloat();
                                            break;
                                        }
                                    case 21:
                                        {
                                            bitField |= 2;
                                            strokeAlpha = input.readFloat();
                                            break;
                                        }
                                    case 26:
                                        {
                                            // The string is read before bit 4 is set, so a failed
                                            // read leaves label and its bit unchanged.
                                            String s = input.readString();
                                            bitField |= 4;
                                            label = s;
                                            break;
                                        }
                                    case 32:
                                        {
                                            bitField |= 8;
                                            // readBool reads a varint and gives true for any
                                            // nonzero value.
                                            bold = input.readBool();
                                            break;
                                        }
                                    case 45:
                                        {
                                            bitField |= 16;
                                            shadowX = input.readFloat();
                                            break;
                                        }
                                    case 53:
                                        {
                                            bitField |= 32;
                                            shadowY = input.readFloat();
                                            break;
                                        }
                                    case 56:
                                        {
                                            bitField |= 64;
                                            italic = input.readBool();
                                            break;
                                        }
                                    case 69:
                                        {
                                            bitField |= 128;
                                            blur = input.readFloat();
                                            break;
                                        }
                                    case 72:
                                        {
                                            bitField |= 256;
                                            underline = input.readBool();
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
            // Once the read loop ends, MERGE_FROM_STREAM falls through to here and returns
            // defaultInstance.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                {
                    // The unlocked test skips the lock once a parser exists. The locked retest
                    // keeps two racing threads from each assigning their own.
                    if (parser == null) {
                        synchronized (Style.class) {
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
        // The fields are written in ascending number. getSerializedSize() must count exactly the same bits.
        if ((bitField & 1) == 1) {
            output.writeFloat(1, strokeWidth);
        }
        if ((bitField & 2) == 2) {
            output.writeFloat(2, strokeAlpha);
        }
        if ((bitField & 4) == 4) {
            output.writeString(3, label);
        }
        if ((bitField & 8) == 8) {
            // A boolean goes out as a one-byte varint, 0 or 1, after its tag byte.
            output.writeBool(4, bold);
        }
        if ((bitField & 16) == 16) {
            output.writeFloat(5, shadowX);
        }
        if ((bitField & 32) == 32) {
            output.writeFloat(6, shadowY);
        }
        if ((bitField & 64) == 64) {
            output.writeBool(7, italic);
        }
        if ((bitField & 128) == 128) {
            output.writeFloat(8, blur);
        }
        if ((bitField & 256) == 256) {
            output.writeBool(9, underline);
        }
        // Unknown fields kept by parseUnknownField are written last, so they survive a round trip.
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
            // Floats cost 5 bytes and booleans 2 bytes (tag plus one varint byte). With
            // strokeWidth, bold and underline set, the total is 5 + 2 + 2 = 9 plus the unknown
            // fields.
            size += CodedOutputStream.computeFloatSize(1, strokeWidth);
        }
        if ((bitField & 2) == 2) {
            size += CodedOutputStream.computeFloatSize(2, strokeAlpha);
        }
        if ((bitField & 4) == 4) {
            // A label "ab" costs 1 tag byte + 1 length byte + 2 bytes = 4.
            size += CodedOutputStream.computeStringSize(3, label);
        }
        if ((bitField & 8) == 8) {
            size += CodedOutputStream.computeBoolSize(4, bold);
        }
        if ((bitField & 16) == 16) {
            size += CodedOutputStream.computeFloatSize(5, shadowX);
        }
        if ((bitField & 32) == 32) {
            size += CodedOutputStream.computeFloatSize(6, shadowY);
        }
        if ((bitField & 64) == 64) {
            size += CodedOutputStream.computeBoolSize(7, italic);
        }
        if ((bitField & 128) == 128) {
            size += CodedOutputStream.computeFloatSize(8, blur);
        }
        if ((bitField & 256) == 256) {
            size += CodedOutputStream.computeBoolSize(9, underline);
        }
        size += unknownFields.getSerializedSize();
        // Later calls return this cached total without looking at bitField again.
        memoizedSerializedSize = size;
        return size;
    }

}
