/*
 * GeneratedMessageLite drives this message through dynamicMethod, where one switch answers
 * requests for new instances, builders, visiting, parsing, the default instance and the parser.
 * FontStyle uses it as its field 4.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message with no fields of its own. Parsing only drains tags, and serialization only writes what
 * unknownFields holds.
 */
public final class EmptyStyle extends GeneratedMessageLite
  implements PlacementOrBuilderMarker
{
  /**
   * Created lazily in GET_PARSER. volatile makes the published parser visible to other threads.
   */
  private static volatile Parser PARSER;
  /**
   * Shared instance, frozen by the static block. Builders and parsing start from it.
   */
  static final EmptyStyle defaultInstance = new EmptyStyle();

  static {
    defaultInstance.makeImmutable();
  }

  private EmptyStyle()
  {
  }

  public static EmptyStyle getDefaultInstance() {
    return defaultInstance;
  }

  public static Parser getParser() {
    return defaultInstance.getParserForType();
  }

  public static EmptyStyleBuilder newBuilder() {
    return (EmptyStyleBuilder)defaultInstance.toBuilder();
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1)
  {
    // obj starts as this, which is what VISIT returns, since that case has no fields to visit.
    Object obj = this;
    switch (methodToInvoke) {
    case NEW_MUTABLE_INSTANCE:
      obj = new EmptyStyle();
      break;
    // There are no fields to check, so the default instance is returned unconditionally.
    case IS_INITIALIZED:
      obj = defaultInstance;
      break;
    case MAKE_IMMUTABLE:
      obj = null;

      break;
    case NEW_BUILDER:
      obj = new EmptyStyleBuilder();
      break;
    case VISIT:
      Visitor visitor = (Visitor)arg0;

      break;
    case MERGE_FROM_STREAM:
      CodedInputStream input = (CodedInputStream)arg0;

      boolean done = false;
      while (!done)
        try {
          int tag = input.readTag();
          switch (tag) {
          case 0:
            done = true;

            break;
          default:
            // Every nonzero tag goes to parseUnknownField(tag, input). The loop ends at tag 0 or when that call
            // returns false.
            if (!parseUnknownField(tag, input))
              done = true;
          }
        }
        catch (InvalidProtocolBufferException e)
        {
          // Both failures are wrapped unchecked because this override declares no checked
          // exceptions. The partly parsed message rides along on the exception.
          e.setUnfinishedMessage(this);
          throw new RuntimeException(e);
        } catch (IOException e) {
          // The IOException becomes an InvalidProtocolBufferException with the same message, so
          // callers see one exception type inside the wrapper.
          InvalidProtocolBufferException pe = new InvalidProtocolBufferException(e.getMessage());

          pe.setUnfinishedMessage(this);
          throw new RuntimeException(pe);
        }
    // Reached by falling through from MERGE_FROM_STREAM, so parsing returns defaultInstance.
    case GET_DEFAULT_INSTANCE:
      obj = defaultInstance;

      break;
    case GET_PARSER:
      // The outer test skips locking once the parser is set. The inner test stops two threads from
      // each building one.
      if (PARSER == null) {
        synchronized (EmptyStyle.class) {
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
    // Only unknown fields are written, so an instance that kept none writes nothing.
    this.unknownFields.writeTo(output);
  }

  @Override
  public final int getSerializedSize()
  {
    // Uses the same -1 "not yet computed" convention as FontStyle.getSerializedSize().
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    // The size equals that of the unknown fields, for example 0 when none were kept, and is stored
    // for later calls.
    size = 0;

    this.memoizedSerializedSize = (size += this.unknownFields.getSerializedSize());
    return size;
  }
}
