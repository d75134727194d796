package com.zalnonex.image.messages;

public final class FontStyleBuilder extends com.google.a.af
  implements FontStyleOrBuilder
{
  private FontStyleBuilder()
  {
    super(FontStyle.defaultInstance);
  }

  /**
   * Package-private so case 4 can build one while the no-arg constructor stays private.
   */
  FontStyleBuilder(byte ignored)
  {
    this();
  }
}
