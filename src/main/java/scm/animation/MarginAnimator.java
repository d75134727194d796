package scm.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Helps animate views from one set of margin values to another.
 */
public final class MarginAnimator {
	private ViewGroup parent;

	public MarginAnimator(ViewGroup parent) {
		this.parent = parent;
	}

	/**
	 * Animate a view to the new margins. Does nothing while a previous
	 * animation of the view is still running.
	 * 
	 * @param view The view to animate
	 * @param left New left margin
	 * @param top New top margin
	 * @param right New right margin
	 * @param bottom New bottom margin
	 * @param endAnimationListener Listener to know when we're done, may be null.
	 */
	public final void animateMargins(View view, int left, int top, int right, int bottom,
									 final Animation.AnimationListener endAnimationListener) {
		// Starts only when no animation is attached or the last one has ended, so a call made
		// during a running animation is dropped, not queued.
		if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			int startLeft = params.leftMargin;
			int startRight = params.rightMargin;
			int startTop = params.topMargin;
			int startBottom = params.bottomMargin;
			// Start margins come from the current layout params, and each delta is end minus
			// start: left 10 to 50 gives a delta of 40.
			Animation animation = new MarginAnimation
					(this, view, left, right, top, bottom, startLeft, left - startLeft, startRight,
							right - startRight, startTop, top - startTop, startBottom, bottom
							- startBottom);
			animation.setDuration(200);
			if (endAnimationListener != null) {
				animation.setAnimationListener(endAnimationListener);
			}
			view.startAnimation(animation);
		}
	}
}
