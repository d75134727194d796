/*
 * No-op listener whose onGestureBegin returns true, accepting every gesture, so subclasses
 * override only the callbacks they need.
 */
package com.appspot.swisscodemonkeys.image;

public class TwoFingerGestureAdapter implements TwoFingerGestureListener {
	@Override
	public boolean onGestureBegin(final TwoFingerGestureDetector detector) { return true; }
	@Override
	public void onGestureEnd() { }
	@Override
	public void onGestureUpdate(final TwoFingerGestureDetector detector) { }
}
