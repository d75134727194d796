/*
 * Marker interface shared by FontStyle and FontStyleBuilder. It declares no methods of its own.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface FontStyleOrBuilder
  extends MessageLiteOrBuilder
{
}
