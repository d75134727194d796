/*
 * Builder for EmptyStyle that starts from the shared default instance and adds no setters.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class EmptyStyleBuilder extends GeneratedMessageLite.Builder
  implements PlacementOrBuilderMarker
{
  EmptyStyleBuilder()
  {
    super(EmptyStyle.defaultInstance);
  }
}
