package com.appspot.swisscodemonkeys.picker.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Maps each method-to-invoke value to the case number used in {@link LastImage}.
 */
final class SwitchMap {
  static final int[] methodToInvoke =
      new int[GeneratedMessageLite.MethodToInvoke.values().length];

  static {
    // Each assignment has its own try so that a constant missing from the runtime protobuf library
    // skips only that slot.
    try {
      methodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE - 1] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvoke[GeneratedMessageLite.MethodToInvoke.IS_INITIALIZED - 1] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvoke[GeneratedMessageLite.MethodToInvoke.MAKE_IMMUTABLE - 1] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER - 1] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvoke[GeneratedMessageLite.MethodToInvoke.VISIT - 1] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvoke[GeneratedMessageLite.MethodToInvoke.MERGE_FROM_STREAM - 1] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE - 1] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      methodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER - 1] = 8;
    } catch (NoSuchFieldError e) {
    }
  }
}
