package com.zalnonex.adconfig;

import com.google.a.af;

public final class OptionsBuilder extends af implements ReportOrBuilder {
  private OptionsBuilder() {
    super(Options.DEFAULT_INSTANCE);
  }

  /**
   * Entry used by Options to create a builder; the byte value is ignored.
   */
  OptionsBuilder(byte b) {
    this();
  }
}
