/*
 * Holds a protobuf-lite message with two strings and an enum number, each with a presence bit.
 * setName and setFamily reject null, then store the value and set its bit; FontEntryBuilder calls
 * them after copying. dynamicMethod parses, merges and creates instances for the runtime. writeTo
 * and getSerializedSize emit only the fields whose bit is set and then the unknown fields, so an
 * unrecognised family number read from the wire survives a rewrite.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A font of the font list: its name (field 1), the URL of its file (field 2, empty for the
 * built-in faces) and its category (field 3). Presence bits are name 1, url 2, family 4.
 */
public final class FontEntry extends GeneratedMessageLite implements PlacementOrBuilderMarker {
    /**
     * Starts as the empty string rather than null, and setName never stores null.
     */
    public String name = "";

    public String url = "";

    /** A FontFamily number; getCategory() gives the constant. */
    public int family = 1;

    /**
     * Bits 1, 2 and 4 go with name, url and family; the default 1 in family is not written until
     * bit 4 is set.
     */
    private int bitField;
    private static volatile Parser parser;

    static final FontEntry defaultInstance;

    static {
        defaultInstance = new FontEntry();
        defaultInstance.makeImmutable();
    }

    private FontEntry() {
    }

    public static void setName(FontEntry message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 1;
        message.name = value;
    }

    /**
     * Stores the enum's number rather than the constant, so the field and the wire carry the same
     * int; SERIF, for example, stores 2.
     */
    public static void setFamily(FontEntry message, FontFamily value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 4;
        message.family = value.getNumber();
    }

    /**
     * The only public presence check; it tells a name set to the empty string apart from one never
     * set.
     */
    public final boolean hasName() {
        return (bitField & 1) == 1;
    }

    private boolean hasUrl() {
        return (bitField & 2) == 2;
    }

    private boolean hasFamily() {
        return (bitField & 4) == 4;
    }

    /** Null for a number that FontFamily does not know. */
    public final FontFamily getCategory() {
        return FontFamily.forNumber(family);
    }

    public static FontEntry defaultInstance() {
        return defaultInstance;
    }

    public static Parser parser() {
        return defaultInstance.getParserForType();
    }

    public static FontEntryBuilder newBuilder() {
        return (FontEntryBuilder) defaultInstance.toBuilder();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FontEntry();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new FontEntryBuilder();
            case VISIT:
                {
                    Visitor visitor = (Visitor) arg0;
                    FontEntry other = (FontEntry) arg1;
                    // The visitor gets both values and both presence flags for each field; on a
                    // merge, the bits of other are ORed in so its present fields stay present.
                    name = visitor.visitString(hasName(), name, other.hasName(), other.name);
                    url = visitor.visitString(hasUrl(), url, other.hasUrl(), other.url);
                    family = visitor.visitInt(hasFamily(), family, other.hasFamily(), other.family);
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
                            // 10 = 1 × 8 + 2 and 18 = 2 × 8 + 2 (strings), 24 = 3 × 8 (an enum).
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    bitField |= 1;
                                    // readString decodes the length-prefixed bytes as UTF-8.
                                    name = input.readString();
                                    break;
                                case 18:
                                    bitField |= 2;
                                    url = input.readString();
                                    break;
                                case 24:
                                    int rawValue = input.readEnum();
                                    // An unknown category is kept as an unknown field.
                                    if (FontFamily.forNumber(rawValue) == null) {
                                        // For example, raw 7 gives null from forNumber, so 7 is
                                        // stored among the unknown fields under number 3 and
                                        // written back from there, while family keeps its value
                                        // and bit 4 stays as it was.
                                        super.mergeVarintField(3, rawValue);
                                    } else {
                                        bitField |= 4;
                                        family = rawValue;
                                    }
                                    break;
                                default:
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
                // Double-checked: the lock is taken only while the parser is null, and the inner
                // check stops two threads from each building one.
                if (parser == null) {
                    synchronized (FontEntry.class) {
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
            output.writeString(1, name);
        }
        if ((bitField & 2) == 2) {
            output.writeString(2, url);
        }
        if ((bitField & 4) == 4) {
            output.writeEnum(3, family);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // A string field costs a tag byte, a length varint and its UTF-8 bytes, so name "Ab" alone
        // gives 1 + 1 + 2 = 4, and family SERIF adds 1 + 1 for a total of 6.
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        if ((bitField & 1) == 1) {
            size += CodedOutputStream.computeStringSize(1, name);
        }
        if ((bitField & 2) == 2) {
            size += CodedOutputStream.computeStringSize(2, url);
        }
        if ((bitField & 4) == 4) {
            size += CodedOutputStream.computeEnumSize(3, family);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
}
