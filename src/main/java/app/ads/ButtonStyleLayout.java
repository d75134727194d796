/*
 * Builds a banner view with a one-line centered title above an install button, on a background
 * that draws an arc over a vertical gradient. All sizes go through a DensityScale for a 320x50
 * reference size. Two install views get the same styling and are both passed to
 * AdLayouts.setupRootView, while only the first is added to the content layout.
 */
package app.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmn.AdTextView;
import cmn.BackgroundSetter;
import scm.drawable.ButtonDrawables;

final class ButtonStyleLayout implements AdLayoutFactory {
	private ButtonStyleLayout() {}

	/**
	 * Delegates to the private constructor; the byte value is not read.
	 */
	ButtonStyleLayout(byte ignored) {
		this();
	}

	@Override
	public final View createView(Context context, BannerConfig data) {
		DensityScale sizer = data.scaleFor(320, 50);
		int padding = sizer.toPixelsInt(2);
		int minMargin4 = sizer.toPixelsInt(4);
		int iconSize = sizer.toPixelsInt(80);
		// Centers an 80-unit block vertically: a height of 100 px with an 80 px icon size gives
		// (100 - 80) / 2 = 10 px, but never less than the 4-unit margin.
		int vMargin = (data.height - iconSize) / 2;
		if (vMargin <= minMargin4) {
			vMargin = minMargin4;
		}
		TextView title = new AdTextView(context);
		title.setMaxLines(1);
		title.setText(data.title);
		title.setTextSize(13 * sizer.density);
		title.setTextColor(data.colors.textColor);
		title.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams titleLP =
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleLP.bottomMargin = padding;
		TextView install1 = new AdTextView(context);
		TextView install2 = new TextView(context);
		styleButton(install1, data, sizer);
		styleButton(install2, data, sizer);
		// Height 0 with weight 1 lets the button take all vertical space left after the title.
		LinearLayout.LayoutParams install1LP =
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0);
		install1LP.weight = 1;
		install1LP.gravity = Gravity.CENTER_HORIZONTAL;
		int bottomColor = data.colors.backgroundBottom;
		// When both gradient colors are equal, the bottom color is darkened so the gradient stays
		// visible; 0xFF204060 becomes 0xFF1E3C5B.
		if (bottomColor == data.colors.backgroundTop) {
			// Keep the alpha and darken each color channel to 95%.
			bottomColor = data.colors.backgroundTop & ~0xffffff
					| (int) (0.95 * (data.colors.backgroundTop & 0xff0000)) & 0xff0000
					| (int) (0.95 * (data.colors.backgroundTop & 0xff00)) & 0xff00
					| (int) (0.95 * (data.colors.backgroundTop & 0xff)) & 0xff;
		}
		GradientArcDrawable footer =
				new GradientArcDrawable(data.colors.backgroundTop, bottomColor, data, sizer);
		LinearLayout content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		content.setOrientation(LinearLayout.VERTICAL);
		BackgroundSetter.getInstance().setBackground(content, footer);
		// The same vertical padding sits above and below, keeping the title and button centered.
		content.setPadding(minMargin4, vMargin, minMargin4, vMargin);
		content.addView(title, titleLP);
		content.addView(install1, install1LP);
		return AdLayouts.setupRootView(content, install1, install2);
	}

	/**
	 * Gives a button a gradient background with a 1-unit border and 0.5-unit corner radius, the
	 * ad's button text, 12-unit scaled text size, and a 96-unit minimum width.
	 */
	private static void styleButton(TextView button, BannerConfig data, DensityScale sizer) {
		Drawable background = ButtonDrawables.create(data.colors.buttonTopColor, data.colors.buttonBottomColor,
				data.colors.buttonBorderColor, sizer.toPixelsInt(1), sizer.toPixels(0.5f));
		BackgroundSetter.getInstance().setBackground(button, background);
		AdLayouts.applyButtonText(button, data);
		button.setTextSize(12 * sizer.density);
		int padding = sizer.toPixelsInt(4);
		int minPadding8 = sizer.toPixelsInt(8);
		button.setPadding(minPadding8, padding, minPadding8, padding);
		button.setMinWidth(sizer.toPixelsInt(96));
	}
}
