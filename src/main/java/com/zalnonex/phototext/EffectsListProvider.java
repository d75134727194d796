/*
 * Builds the list shown by the effects tab, mixing effect names from ImageEffects with two
 * configured effect objects and a reset entry. A new list is built on every call, and the reset
 * entry is placed first.
 */
package com.zalnonex.phototext;

import com.appspot.swisscodemonkeys.image.effects.BorderedBlur;
import com.appspot.swisscodemonkeys.image.effects.ImageEffects;
import com.appspot.swisscodemonkeys.image.effects.Mosaic;
import com.zalnonex.image.layer.fragment.EffectListProvider;

import java.util.ArrayList;
import java.util.List;

final class EffectsListProvider implements EffectListProvider {
	@Override
	public final List getEffects() {
		// Raw list: it holds both String names and effect instances, so whatever reads it gets
		// both kinds.
		List effects = new ArrayList();

		effects.add(ImageEffects.BORDER.getName());
		effects.add(new Mosaic("vignette", 0));
		effects.add(new BorderedBlur("rounded corner", 0));
		effects.add(ImageEffects.FLIP_HORIZONTALLY.getName());
		effects.add(ImageEffects.FLIP_VERTICALLY.getName());
		effects.add(ImageEffects.AUTO_CONTRAST.getName());
		effects.add(ImageEffects.CONTRAST_BRIGHTNESS.getName());
		effects.add(ImageEffects.HUE_SATURATION.getName());
		effects.add(ImageEffects.COLOR_BALANCE.getName());
		effects.add(ImageEffects.BOOST_DARK.getName());
		effects.add(ImageEffects.SEPIA.getName());
		effects.add(ImageEffects.GRAYSCALE.getName());
		effects.add(ImageEffects.NEGATIVE.getName());
		effects.add(ImageEffects.POSTERIZE.getName());
		effects.add(ImageEffects.COLOR_ACCENT.getName());
		effects.add(ImageEffects.SHARPEN.getName());
		effects.add(ImageEffects.BLUR.getName());
		effects.add(ImageEffects.COLOR_ROTATE.getName());
		effects.add(ImageEffects.EMBOSS.getName());
		effects.add(ImageEffects.SKETCH.getName());
		effects.add(ImageEffects.INFRARED.getName());
		effects.add(ImageEffects.ORTON.getName());

		// The Reset effect restores the original image.
		effects.add(0, new ResetEffect(this, "reset"));
		return effects;
	}
}
