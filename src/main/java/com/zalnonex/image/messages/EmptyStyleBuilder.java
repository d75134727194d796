package com.zalnonex.image.messages;

public final class EmptyStyleBuilder extends com.google.a.af
  implements PlacementOrBuilderMarker
{
  private EmptyStyleBuilder()
  {
    super(EmptyStyle.defaultInstance);
  }

  /**
   * Package-private so case 4 can build one while the no-arg constructor stays private.
   */
  EmptyStyleBuilder(byte ignored)
  {
    this();
  }
}
