/*
 * Builds an app-ad view for a 320x50 reference size by creating the button icon, the bordered
 * button background and a top-to-bottom gradient, then passing them with a 60-unit image size and
 * 12-unit text margin to AdLayouts.buildAppLayout, which assembles the view.
 */
package app.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import scm.drawable.ButtonDrawables;

final class ImageTopAdLayout extends AppLayoutFactory {
	public ImageTopAdLayout() {
		super(true);
	}

	@Override
	public final View createView(Context context, AppAdConfig data) {
		DensityScale sizer = data.scaleFor(320, 50);
		ColorScheme color = data.colors;
		int imageSize = sizer.toPixelsInt(60);
		int textMargin = sizer.toPixelsInt(12);
		Drawable drawable = AdLayouts.createButtonIcon(color.buttonIcon, sizer);
		Drawable buttonDrawable =
				ButtonDrawables.create(color.buttonTopColor, color.buttonBottomColor,
						AdLayouts.strokeColorFor(color.buttonBottomColor),
						sizer.toPixelsInt(1), 0);
		GradientDrawable backgroundDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int [] {data.colors.backgroundTop, data.colors.backgroundBottom});
		return AdLayouts.buildAppLayout(context, data, sizer, color, drawable,
				buttonDrawable, imageSize, textMargin, 0, false, false,
				backgroundDrawable);
	}
}
