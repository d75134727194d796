/*
 * Protocol buffer lite message holding an image uri string (field 1) and raw data bytes (field 2),
 * each with a presence bit in bitField0_. dynamicMethod serves the runtime's requests for new
 * instances, builders, merging, stream parsing and the shared parser. writeTo and
 * getSerializedSize emit only the fields whose bit is set. Instances are built through
 * LastImageBuilder from newBuilder() or read with parseFrom.
 */
package com.appspot.swisscodemonkeys.picker.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class LastImage extends GeneratedMessageLite<LastImage, LastImageBuilder>
    implements LastImageOrBuilder {
  private static volatile Parser PARSER;
  static final LastImage DEFAULT_INSTANCE;
  /**
   * Presence bits: 0x1 marks uri as set and 0x2 marks data. A field keeps its default while its
   * bit is clear.
   */
  int bitField0_;

  /*optional string*/ public String uri = "";

  private boolean hasUri() {
    return (this.bitField0_ & 0x1) == 0x1;
  }

  /*optional bytes*/ public ByteString data = ByteString.EMPTY;

  public final boolean hasData() {
    return (this.bitField0_ & 0x2) == 0x2;
  }

  private LastImage() {
  }

  public static LastImage parseFrom(byte[] bytes)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
  }

  public static LastImage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    Object result = null;
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        result = new LastImage();
        break;
      }
      case IS_INITIALIZED: {
        result = DEFAULT_INSTANCE;
        break;
      }
      case MAKE_IMMUTABLE: {
        break;
      }
      case NEW_BUILDER: {
        result = new LastImageBuilder();
        break;
      }
      // Visits both fields with their presence flags. For a merge, the presence bits are ORed, so
      // any field set on other stays marked as set here.
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        LastImage other = (LastImage) arg1;
        this.uri =
            visitor.visitString(hasUri(), this.uri, other.hasUri(), other.uri);
        this.data =
            visitor.visitByteString(hasData(), this.data, other.hasData(), other.data);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          this.bitField0_ |= other.bitField0_;
        }
        result = this;
        break;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;

        boolean done = false;
        while (!done) {
          try {
            // Tags combine field number and wire type as (field << 3) | type: 10 is field 1
            // length-delimited, 18 is field 2 length-delimited, and 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                String value = input.readString();
                this.bitField0_ |= 1;
                this.uri = value;
                break;
              }
              case 18: {
                this.bitField0_ |= 2;
                this.data = input.readBytes();
                break;
              }
              default:
                // Unknown fields are kept and written back by writeTo through unknownFields; a
                // false return ends the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
            }
          } catch (InvalidProtocolBufferException ex) {
            // Parse errors escape as a RuntimeException wrapping an InvalidProtocolBufferException
            // that carries the partly filled message.
            ex.setUnfinishedMessage(this);
            throw new RuntimeException(ex);
          } catch (IOException ex) {
            InvalidProtocolBufferException wrapped =
                new InvalidProtocolBufferException(ex.getMessage());
            wrapped.setUnfinishedMessage(this);
            throw new RuntimeException(wrapped);
          } finally {
          }
        }
        // After merging, falls through to return the default instance.
      }
      case GET_DEFAULT_INSTANCE: {
        result = DEFAULT_INSTANCE;
        break;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates one parser that all callers share.
        if (PARSER == null) {
          synchronized (LastImage.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        result = PARSER;
        break;
      }
      default:
        throw new UnsupportedOperationException();
    }
    return result;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // A field set to an empty value through the builder is still written, because only its bit is
    // checked.
    if ((this.bitField0_ & 0x1) == 0x1) {
      output.writeString(1, this.uri);
    }
    if ((this.bitField0_ & 0x2) == 0x2) {
      output.writeBytes(2, this.data);
    }
    this.unknownFields.writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    // A value of -1 marks a size not yet computed; the result is then cached. Example: uri "ab"
    // alone costs 1 tag byte + 1 length byte + 2 bytes = 4.
    if (size == -1) {
      size = 0;
      if ((this.bitField0_ & 0x1) == 0x1) {
        size += CodedOutputStream.computeStringSize(1, this.uri);
      }
      if ((this.bitField0_ & 0x2) == 0x2) {
        size += CodedOutputStream.computeBytesSize(2, this.data);
      }
      size += this.unknownFields.getSerializedSize();
      this.memoizedSerializedSize = size;
    }
    return size;
  }

  public static LastImageBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  static {
    // The default instance is built once and made immutable before any parse or builder call uses
    // it.
    DEFAULT_INSTANCE = new LastImage();
    DEFAULT_INSTANCE.makeImmutable();
  }
}
