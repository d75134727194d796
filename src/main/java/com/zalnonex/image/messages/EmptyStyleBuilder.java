package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class EmptyStyleBuilder extends GeneratedMessageLite.Builder
  implements PlacementOrBuilderMarker
{
  private EmptyStyleBuilder()
  {
    super(EmptyStyle.defaultInstance);
  }

  /**
   * Package-private so NEW_BUILDER can build one while the no-arg constructor stays private.
   */
  EmptyStyleBuilder(byte ignored)
  {
    this();
  }
}
