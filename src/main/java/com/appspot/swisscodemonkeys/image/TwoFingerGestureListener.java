package com.appspot.swisscodemonkeys.image;

/**
 * A two-finger gesture event listener. To be called by a {@link TwoFingerGestureDetector}.
 * 
 */
public interface TwoFingerGestureListener {
	boolean onGestureBegin(final TwoFingerGestureDetector detector);
	void onGestureUpdate(final TwoFingerGestureDetector detector);
	void onGestureEnd();
}
