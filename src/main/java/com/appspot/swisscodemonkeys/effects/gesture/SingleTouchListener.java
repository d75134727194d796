/*
 * Callbacks that TouchZoomView sends for a one-finger touch: down, move and up.
 */
package com.appspot.swisscodemonkeys.effects.gesture;

public interface SingleTouchListener {
	public void onTouchDown();
	public void onTouchUp();
	public void onTouchMove();
}
