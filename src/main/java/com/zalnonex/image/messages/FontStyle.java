/*
 * Protocol buffer lite message with four optional sub-message fields, numbered 1 to 4, whose
 * presence is tracked in presenceBits. Static setters, used by FontStyleBuilder, store a built
 * sub-message and set its bit. Getters return the field, or that type's default instance when it
 * was never set. dynamicMethod is the single entry point GeneratedMessageLite calls to create,
 * visit and parse. writeTo and getSerializedSize both depend on the same bits.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

public final class FontStyle extends GeneratedMessageLite
    implements FontStyleOrBuilder {
  /**
   * Created lazily under the class lock in GET_PARSER and declared volatile for safe publication.
   */
  private static volatile Parser PARSER;
  /**
   * Shared empty message, frozen by the static block. Builders copy from it.
   */
  static final FontStyle defaultInstance = new FontStyle();
  /**
   * Bit 1 is background, 2 border, 4 text and 8 shadow, matching field numbers 1 to 4 in that
   * order.
   */
  private int presenceBits;
  /**
   * These four are null until set or parsed. Readers go through the fallback getters, so they
   * never see null.
   */
  private Style background_;
  private BorderStyle border_;
  private Image text_;
  private EmptyStyle shadow_;

  static {
    defaultInstance.makeImmutable();
  }

  private FontStyle() {
  }

  public static FontStyle parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(defaultInstance, bytes);
  }

  /**
   * Each setter builds the given builder, stores the result and sets its bit. The bit, not whether
   * the field is non-null, decides what writeTo emits.
   */
  public static void setText(FontStyle message, ImageBuilder builder) {
    message.text_ = (Image)builder.build();
    message.presenceBits |= 4;
  }

  public static void setBackground(FontStyle message, StyleBuilder builder) {
    message.background_ = (Style)builder.build();
    message.presenceBits |= 1;
  }

  public static void setBorder(FontStyle message, BorderStyleBuilder builder) {
    message.border_ = (BorderStyle)builder.build();
    message.presenceBits |= 2;
  }

  public static void setShadow(FontStyle message, EmptyStyleBuilder builder) {
    message.shadow_ = (EmptyStyle)builder.build();
    message.presenceBits |= 8;
  }

  /**
   * Fallback readers. writeTo and getSerializedSize call them only when the matching bit is set.
   */
  private BorderStyle borderOrDefault()
  {
    return this.border_ == null ? BorderStyle.getDefaultInstance() : this.border_;
  }

  private EmptyStyle shadowOrDefault()
  {
    return this.shadow_ == null ? EmptyStyle.getDefaultInstance() : this.shadow_;
  }

  public static FontStyleBuilder newBuilder() {
    return (FontStyleBuilder)defaultInstance.toBuilder();
  }

  /**
   * Reads field 1, which the setter calls background.
   */
  public final Style getBase()
  {
    return this.background_ == null ? Style.getDefaultInstance() : this.background_;
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1)
  {
    // VISIT leaves obj as this. The other cases replace it or throw.
    Object obj = this;
    switch (methodToInvoke) {
    case NEW_MUTABLE_INSTANCE:
      obj = new FontStyle();
      break;
    // No field is checked, so the default instance is returned unconditionally.
    case IS_INITIALIZED:
      obj = defaultInstance;
      break;
    case MAKE_IMMUTABLE:
      obj = null;

      break;
    case NEW_BUILDER:
      obj = new FontStyleBuilder();
      break;
    // Each field is handed to the visitor together with the matching field of other, and the
    // visitor's result replaces it.
    case VISIT:
      Visitor visitor = (Visitor)arg0;
      FontStyle other = (FontStyle)arg1;
      this.background_ = visitor.visitMessage(this.background_, other.background_);

      this.border_ = visitor.visitMessage(this.border_, other.border_);

      this.text_ = visitor.visitMessage(this.text_, other.text_);

      this.shadow_ = visitor.visitMessage(this.shadow_, other.shadow_);

      // Presence bits are combined only for the MergeFromVisitor.INSTANCE visitor. Any other visitor leaves them
      // unchanged.
      if (visitor == MergeFromVisitor.INSTANCE)
        this.presenceBits |= other.presenceBits;
      break;
    case MERGE_FROM_STREAM:
      CodedInputStream input = (CodedInputStream)arg0;
      ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;
      // done ends the loop normally. Errors leave it by being rethrown.
      boolean done = false;
      while (!done)
        try {
          int tag = input.readTag();
          // Tags are (field number << 3) | 2, giving 10, 18, 26 and 34 for fields 1–4. These match
          // the field numbers written by writeTo.
          switch (tag) {
          case 0:
            done = true;

            break;
          case 10:
            StyleBuilder subBuilder1 = null;
            // If field 1 is already present, the old value is kept in a builder and the newly read
            // one is merged into it. A field appearing twice in the bytes therefore combines
            // instead of the last one replacing the first.
            if ((this.presenceBits & 0x1) == 1) {
              subBuilder1 = (StyleBuilder)this.background_.toBuilder();
            }

            this.background_ = ((Style)input.readMessage(Style.parser(), registry));

            if (subBuilder1 != null) {
              subBuilder1.mergeFrom(this.background_);
              // buildPartial stores the merged value without an initialization check.
              this.background_ = ((Style)subBuilder1.buildPartial());
            }

            this.presenceBits |= 1;
            break;
          case 18:
            // Same read-then-merge pattern as field 1, here for field 2 and bit 2. Fields 3 and 4
            // repeat it with bits 4 and 8.
            BorderStyleBuilder subBuilder2 = null;
            if ((this.presenceBits & 0x2) == 2) {
              subBuilder2 = (BorderStyleBuilder)this.border_.toBuilder();
            }

            this.border_ = ((BorderStyle)input.readMessage(BorderStyle.parser(), registry));

            if (subBuilder2 != null) {
              subBuilder2.mergeFrom(this.border_);
              this.border_ = ((BorderStyle)subBuilder2.buildPartial());
            }

            this.presenceBits |= 2;
            break;
          case 26:
            ImageBuilder subBuilder3 = null;
            if ((this.presenceBits & 0x4) == 4) {
              subBuilder3 = (ImageBuilder)this.text_.toBuilder();
            }

            this.text_ = ((Image)input.readMessage(Image.parser(), registry));

            if (subBuilder3 != null) {
              subBuilder3.mergeFrom(this.text_);
              this.text_ = ((Image)subBuilder3.buildPartial());
            }

            this.presenceBits |= 4;
            break;
          case 34:
            EmptyStyleBuilder subBuilder4 = null;
            if ((this.presenceBits & 0x8) == 8) {
              subBuilder4 = (EmptyStyleBuilder)this.shadow_.toBuilder();
            }

            // EmptyStyle exposes its parser as getParser(), so this case calls that.
            this.shadow_ = ((EmptyStyle)input.readMessage(EmptyStyle.getParser(), registry));

            if (subBuilder4 != null) {
              subBuilder4.mergeFrom(this.shadow_);
              this.shadow_ = ((EmptyStyle)subBuilder4.buildPartial());
            }

            this.presenceBits |= 8;
            break;
          default:
            // Unrecognised tags go to parseUnknownField(tag, input). A false result ends the loop.
            if (!parseUnknownField(tag, input))
              done = true;
          }
        }
        catch (InvalidProtocolBufferException e)
        {
          // The partial result is attached and then wrapped unchecked, because this override
          // declares no checked exceptions.
          e.setUnfinishedMessage(this);
          throw new RuntimeException(e);
        } catch (IOException e) {
          // The IOException is converted so one exception type reaches the caller inside the
          // wrapper.
          InvalidProtocolBufferException pe = new InvalidProtocolBufferException(e.getMessage());

          pe.setUnfinishedMessage(this);
          throw new RuntimeException(pe);
        }
    // There is no break after the loop, so MERGE_FROM_STREAM falls through and returns defaultInstance.
    case GET_DEFAULT_INSTANCE:
      obj = defaultInstance;

      break;
    case GET_PARSER:
      // Double-checked creation. The inner test stops two threads from each building a parser.
      if (PARSER == null) {
        synchronized (FontStyle.class) {
          if (PARSER == null)
            PARSER = new DefaultInstanceBasedParser(defaultInstance);
        }
      }
      obj = PARSER;

      break;
    default:
      // Requests not handled above fail.
      throw new UnsupportedOperationException();
    }
    return obj;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fields are written in ascending field number under the same presence checks as getSerializedSize(). Keep the
    // two methods in step.
    if ((this.presenceBits & 0x1) == 1) {
      // getBase() falls back to the default Style, so a set bit always has something to write.
      output.writeMessage(1, getBase());
    }
    if ((this.presenceBits & 0x2) == 2) {
      output.writeMessage(2, borderOrDefault());
    }
    if ((this.presenceBits & 0x4) == 4) {
      output.writeMessage(3, getText());
    }
    if ((this.presenceBits & 0x8) == 8) {
      output.writeMessage(4, shadowOrDefault());
    }
    // Unknown fields kept from parsing follow the known ones.
    this.unknownFields.writeTo(output);
  }

  @Override
  public final int getSerializedSize()
  {
    // A value of -1 in memoizedSerializedSize means the size is not yet known. Any other value is returned as is.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // Example: with only bit 4 set and a 5-byte Image, computeMessageSize(3, …) is 1 tag byte, 1
    // length byte and 5 bytes of content, 7 in all, plus the unknown fields.
    size = 0;

    if ((this.presenceBits & 0x1) == 1) {
      size += CodedOutputStream.computeMessageSize(1, getBase());
    }

    if ((this.presenceBits & 0x2) == 2) {
      size += CodedOutputStream.computeMessageSize(2, borderOrDefault());
    }

    if ((this.presenceBits & 0x4) == 4) {
      size += CodedOutputStream.computeMessageSize(3, getText());
    }

    if ((this.presenceBits & 0x8) == 8) {
      size += CodedOutputStream.computeMessageSize(4, shadowOrDefault());
    }

    // The total is stored, so later calls return it without recomputing.
    this.memoizedSerializedSize = (size += this.unknownFields.getSerializedSize());
    return size;
  }

  /**
   * Field 3, set through setText and guarded by bit 4.
   */
  public final Image getText()
  {
    return this.text_ == null ? Image.getDefaultInstance() : this.text_;
  }
}
