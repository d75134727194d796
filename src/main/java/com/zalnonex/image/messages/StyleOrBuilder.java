/*
 * A marker interface for Style and StyleBuilder that adds no methods.
 */
package com.zalnonex.image.messages;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StyleOrBuilder extends MessageLiteOrBuilder {
}
