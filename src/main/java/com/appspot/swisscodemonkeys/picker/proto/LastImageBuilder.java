/*
 * Mutable builder for LastImage whose single setter fills uri and marks it present.
 */
package com.appspot.swisscodemonkeys.picker.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class LastImageBuilder
    extends
    GeneratedMessageLite.Builder<LastImage, LastImageBuilder> implements LastImageOrBuilder {

  LastImageBuilder() {
    super(LastImage.DEFAULT_INSTANCE);
  }

  public final LastImageBuilder setUri(String value) {
    copyOnWrite();
    if (value == null) {
      throw new NullPointerException();
    }
    // Setting the bit makes writeTo emit uri even when the value is the empty string; a null value
    // throws before this point.
    instance.bitField0_ |= 1;
    instance.uri = value;
    return this;
  }

}
