/*
 * Builds a horizontal banner with a title of up to two lines on the left and an install button on
 * the right, over a top-to-bottom gradient. The button's weight is set per instance and the title
 * gets the rest, and so are the title typeface and the button's corner radius and border width.
 * Two install views get the same styling and are both passed to AdLayouts.setupRootView, while
 * only the first is added to the content layout.
 */
package app.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmn.AdTextView;
import cmn.BackgroundSetter;
import scm.drawable.ButtonDrawables;

final class TextAdLayout implements AdLayoutFactory {
	private final Typeface typeface;
	private final float weight;
	private final float cornerRadius;
	private final float strokeWidth;

	private TextAdLayout(Typeface typeface, float buttonWeight,
			float cornerRadius, float strokeWidth) {
		this.typeface = typeface;
		this.weight = buttonWeight;
		this.cornerRadius = cornerRadius;
		this.strokeWidth = strokeWidth;
	}

	/**
	 * Delegates to the private constructor; the byte value is not read.
	 */
	TextAdLayout(Typeface typeface, float buttonWeight,
			float cornerRadius, float strokeWidth, byte ignored) {
		this(typeface, buttonWeight, cornerRadius, strokeWidth);
	}

	@Override
	public final View createView(Context context, BannerConfig data) {
		DensityScale sizer = data.scaleFor(320, 50);
		int padding = sizer.toPixelsInt(4);
		int minMargin8 = sizer.toPixelsInt(8);

		TextView title = new AdTextView(context);
		title.setMaxLines(2);
		title.setText(data.title);
		title.setTypeface(typeface);
		title.setTextSize(13 * sizer.density);
		title.setTextColor(data.colors.textColor);
		title.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams titleLP =
				new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		// Title and button weights add up to 1: a button weight of 0.3 leaves 0.7 for the title.
		titleLP.weight = 1 - weight;
		titleLP.leftMargin = minMargin8;
		titleLP.rightMargin = minMargin8;
		TextView install1 = new AdTextView(context);
		TextView install2 = new TextView(context);
		styleText(install1, data, sizer, padding);
		styleText(install2, data, sizer, padding);
		LinearLayout.LayoutParams install1LP =
				new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		// In banners taller than 70 units the button height is capped at 70 units and centered
		// vertically; otherwise it fills the height.
		if (data.height > sizer.toPixelsInt(70)) {
			install1LP.height = sizer.toPixelsInt(70);
		}
		install1LP.weight = weight;
		install1LP.rightMargin = padding;
		install1LP.gravity = Gravity.CENTER_VERTICAL;
		GradientDrawable background = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int [] {data.colors.backgroundTop, data.colors.backgroundBottom});
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.HORIZONTAL);
		BackgroundSetter.getInstance().setBackground(content, background);
		content.addView(title, titleLP);
		content.addView(install1, install1LP);
		content.setPadding(0, padding, 0, padding);
		return AdLayouts.setupRootView(content, install1, install2);
	}

	/**
	 * strokeWidth and cornerRadius are given in units and scaled through DensityScale here, so the
	 * same instance fits any banner size.
	 */
	private void styleText(TextView button, BannerConfig data,
			DensityScale sizer, int padding) {
		Drawable background =
				ButtonDrawables.create(data.colors.buttonTopColor, data.colors.buttonBottomColor,
						data.colors.buttonBorderColor,
						sizer.toPixelsInt(strokeWidth), sizer.toPixels(cornerRadius));
		BackgroundSetter.getInstance().setBackground(button, background);
		AdLayouts.applyButtonText(button, data);
		button.setTextSize(13 * sizer.density);
		button.setPadding(padding, padding, padding, padding);
	}
}
