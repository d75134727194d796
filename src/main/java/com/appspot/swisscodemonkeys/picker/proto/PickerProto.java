/*
 * Declares an empty final class with no fields or methods.
 */
package com.appspot.swisscodemonkeys.picker.proto;

public final class PickerProto {
}
