package com.appspot.swisscodemonkeys.image.effects;

/** The brightness offset and contrast scale that stretch a histogram's range to full range. */
final class LevelRange {
	float offset;
	float scale;
}
