/*
 * Draws the superclass gradient and then fills, in the ad's arc color, the area below a curved
 * edge. The path is rebuilt on each setBounds call, so draw needs setBounds to have run first;
 * until then arcPath is null.
 */
package app.ads;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import scm.drawable.GradientBackground;

final class GradientArcDrawable extends GradientBackground {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path arcPath;

	GradientArcDrawable(int startColor, int endColor,
			BannerConfig adData, DensityScale densityScale) {
		super(startColor, endColor);
		this.adData = adData;
		this.sizer = densityScale;
		paint.setColor(adData.colors.arcColor);
	}

	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		canvas.drawPath(arcPath, paint);
	}

	@Override
	public final void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		arcPath = new Path();
		arcPath.moveTo(left, bottom);
		// The oval reaches 30 units past each side and 50 units above the top, with its bottom at
		// two thirds of the height. Starting at 180 and sweeping -180 traces its lower half, so
		// the curve dips lowest at the middle, and the lines close the shape along the bottom
		// edge.
		arcPath.arcTo(new RectF(left - sizer.toPixels(30), top - sizer.toPixels(50),
				right + sizer.toPixels(30), top + (bottom - top) * 2 / 3), 180, -180);
		arcPath.lineTo(right, bottom);
		arcPath.lineTo(left, bottom);
	}

	final BannerConfig adData;
	final DensityScale sizer;
}
