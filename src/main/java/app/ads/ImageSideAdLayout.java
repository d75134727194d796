/*
 * Builds a tall app-ad view stacked vertically: ad image at the top, ad text in the middle, and an
 * icon button at the bottom, over a top-to-bottom gradient. Sizes scale from a 100x200 reference
 * through DensityScale, except the image cap and text-line threshold, which use Dimensions
 * directly. The button gets the ad's click listener and is handed with the layout to
 * AdLayouts.attachButton once all views are added.
 */
package app.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmn.AdTextView;
import cmn.BackgroundSetter;
import cmn.Dimensions;
import cmn.ImageLoader;
import scm.drawable.ButtonDrawables;

final class ImageSideAdLayout extends AppLayoutFactory {

	public ImageSideAdLayout() {
		super(true);
	}

	@Override
	protected final View createView(Context context, AppAdConfig data) {
		DensityScale sizer = data.scaleFor(100, 200);
		int margin = sizer.toPixelsInt(4);
		int margin8 = sizer.toPixelsInt(8);

		ImageView imageView = new ImageView(context);
		ImageLoader.getInstance().load(imageView, data.ad.imageUrl);
		int maxImageSize = Dimensions.toPixelsInt(50);
		// The image is square and takes the smallest of a third of the height, half the width and
		// a 50-unit cap; with height 300 px, width 160 px and a 100 px cap that is min(100, 80,
		// 100) = 80 px.
		int imageSize = Math.min(data.height / 3, Math.min(data.width / 2, maxImageSize));
		LinearLayout.LayoutParams imageLP = new LinearLayout.LayoutParams(imageSize, imageSize);
		imageLP.bottomMargin = sizer.toPixelsInt(16);
		imageLP.leftMargin = margin;
		imageLP.rightMargin = margin;
		imageLP.topMargin = margin;

		TextView textView = new AdTextView(context);
		textView.setText(data.ad.text);
		// Views wider than 90 units show up to 4 lines of text, narrower ones up to 5.
		if (data.width > Dimensions.toPixelsInt(90)) {
			textView.setMaxLines(4);
		} else {
			textView.setMaxLines(5);
		}
		textView.setTypeface(Typeface.SANS_SERIF);
		textView.setTextSize(16 * sizer.density);
		textView.setTextColor(data.colors.textColor);
		textView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams textLP = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		textLP.leftMargin = margin;
		textLP.rightMargin = margin;
		textLP.bottomMargin = margin8;
		// Weight 1 gives the text all spare height and pushes the button row to the bottom.
		textLP.weight = 1;

		ColorScheme color = data.colors;
		int buttonPadding = sizer.toPixelsInt(8);
		ImageView buttonView = new ImageView(context);
		buttonView.setImageDrawable(AdLayouts.createButtonIcon(color.buttonIcon, sizer));
		buttonView.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		// The border color is derived from the button's bottom color, and the corner radius is 0.
		Drawable buttonDrawable = ButtonDrawables.create(color.buttonTopColor, color.buttonBottomColor,
				AdLayouts.strokeColorFor(color.buttonBottomColor), sizer.toPixelsInt(1), 0);
		BackgroundSetter.getInstance().setBackground(buttonView, buttonDrawable);
		buttonView.setOnClickListener(data.ad.clickListener);
		// The button fills its 60-unit frame, inset 4 units on three sides and 8 units on top.
		FrameLayout.LayoutParams buttonLP = new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		buttonLP.gravity = Gravity.BOTTOM;
		buttonLP.setMargins(margin, margin8, margin, margin);
		FrameLayout buttonLayout = new FrameLayout(context);
		buttonLayout.addView(buttonView, buttonLP);
		LinearLayout.LayoutParams buttonLayoutLP = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, sizer.toPixelsInt(60));
		buttonLayoutLP.gravity = Gravity.BOTTOM;
		GradientDrawable backgroundDrawable = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int [] {data.colors.backgroundTop, data.colors.backgroundBottom});
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		BackgroundSetter.getInstance().setBackground(layout, backgroundDrawable);
		layout.addView(imageView, imageLP);
		layout.addView(textView, textLP);
		layout.addView(buttonLayout, buttonLayoutLP);
		AdLayouts.attachButton(buttonView, layout);
		return layout;
	}

}
