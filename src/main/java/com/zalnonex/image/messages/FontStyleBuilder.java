/*
 * Builder for FontStyle. Each setter calls copyOnWrite before passing the builder's message to the
 * matching static FontStyle setter, so a message already returned by build is not changed, and
 * then returns this for chaining.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class FontStyleBuilder extends GeneratedMessageLite.Builder
  implements FontStyleOrBuilder
{
  FontStyleBuilder()
  {
    super(FontStyle.defaultInstance);
  }

  public final FontStyleBuilder setBackground(StyleBuilder value)
  {
    copyOnWrite();
    FontStyle.setBackground((FontStyle) instance, value);
    return this;
  }

  public final FontStyleBuilder setBorder(BorderStyleBuilder value)
  {
    copyOnWrite();
    FontStyle.setBorder((FontStyle) instance, value);
    return this;
  }

  public final FontStyleBuilder setText(ImageBuilder value)
  {
    copyOnWrite();
    FontStyle.setText((FontStyle) instance, value);
    return this;
  }

  public final FontStyleBuilder setShadow(EmptyStyleBuilder value)
  {
    copyOnWrite();
    FontStyle.setShadow((FontStyle) instance, value);
    return this;
  }
}
