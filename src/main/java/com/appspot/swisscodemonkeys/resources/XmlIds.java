/*
 * Names two int constants whose literal values are consecutive, differing by one.
 */
package com.appspot.swisscodemonkeys.resources;

public final class XmlIds {
	public static final int filepaths = 2131165184;
	public static final int image_preferences = 2131165185;
}
