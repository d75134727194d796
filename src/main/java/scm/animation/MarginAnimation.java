/*
 * Moves a view's four margins from start to end values. MarginAnimator.animateMargins builds it
 * with each delta set to end minus start and starts it on the view. Each frame rewrites the view's
 * MarginLayoutParams and requests a layout, which is why willChangeBounds returns true.
 */
package scm.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class MarginAnimation extends Animation {
	final View view;
	final int endBottom;
	final int endLeft;
	final int endRight;
	final int endTop;
	final MarginAnimator owner;
	final int startBottom;
	final int startLeft;
	final int startRight;
	final int startTop;
	final int deltaRight;
	final int deltaLeft;
	final int deltaTop;
	final int deltaBottom;

	MarginAnimation(MarginAnimator owner,
					View view,
					int endLeft,
					int endRight,
					int endTop,
					int endBottom,
					int startLeft,
					int deltaLeft,
					int startRight,
					int deltaRight,
					int startTop,
					int deltaTop,
					int startBottom,
					int deltaBottom) {
		this.owner = owner;
		this.view = view;
		this.endLeft = endLeft;
		this.endRight = endRight;
		this.endTop = endTop;
		this.endBottom = endBottom;
		this.startLeft = startLeft;
		this.deltaLeft = deltaLeft;
		this.startRight = startRight;
		this.deltaRight = deltaRight;
		this.startTop = startTop;
		this.deltaTop = deltaTop;
		this.startBottom = startBottom;
		this.deltaBottom = deltaBottom;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
		// The view's layout params must be MarginLayoutParams, or this cast throws.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
				view.getLayoutParams();
		// The last frame writes the exact end values, since the truncating int casts below can
		// stop short, e.g. at 34 instead of 35.
		if (interpolatedTime >= 1) {
			layoutParams.leftMargin = endLeft;
			layoutParams.rightMargin = endRight;
			layoutParams.topMargin = endTop;
			layoutParams.bottomMargin = endBottom;
		} else {
			// With start 10 and delta 25, time 0.5 gives 10 + (int) 12.5 = 22.
			layoutParams.leftMargin = startLeft + (int) (deltaLeft * interpolatedTime);
			layoutParams.rightMargin = startRight + (int) (deltaRight * interpolatedTime);
			layoutParams.topMargin = startTop + (int) (deltaTop * interpolatedTime);
			layoutParams.bottomMargin = startBottom + (int) (deltaBottom * interpolatedTime);
		}
		view.requestLayout();
	}

	@Override
	public final boolean willChangeBounds() {
		return true;
	}

}
