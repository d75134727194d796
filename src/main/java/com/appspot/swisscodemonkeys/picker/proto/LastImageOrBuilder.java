/*
 * Marker interface extending MessageLiteOrBuilder, implemented by both LastImage and
 * LastImageBuilder.
 */
package com.appspot.swisscodemonkeys.picker.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LastImageOrBuilder
    extends
    MessageLiteOrBuilder {

}
