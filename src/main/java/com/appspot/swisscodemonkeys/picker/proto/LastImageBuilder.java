package com.appspot.swisscodemonkeys.picker.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class LastImageBuilder
    extends
    GeneratedMessageLite.Builder<LastImage, LastImageBuilder> implements LastImageOrBuilder {

  private LastImageBuilder() {
    super(LastImage.DEFAULT_INSTANCE);
  }

  /**
   * The package-visible entry point that LastImage's NEW_BUILDER case uses, because the
   * no-argument constructor is private.
   */
  LastImageBuilder(byte unused) {
    this();
  }

  public final LastImageBuilder setUri(String value) {
    // Copies the instance before mutating it, so the shared default is never changed.
    copyOnWrite();
    if (value == null) {
      throw new NullPointerException();
    }
    instance.bitField0_ |= 1;
    instance.uri = value;
    return this;
  }

}
