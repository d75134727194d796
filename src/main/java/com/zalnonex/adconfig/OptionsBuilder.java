/*
 * Builder for Options, seeded with Options.DEFAULT_INSTANCE.
 */
package com.zalnonex.adconfig;

import com.google.a.af;

public final class OptionsBuilder extends af implements ReportOrBuilder {
  OptionsBuilder() {
    super(Options.DEFAULT_INSTANCE);
  }
}
