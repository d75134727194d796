/*
 * Preset that brightens the chosen color and stacks six darkening shadows in small steps, twice as
 * far in dy as in dx.
 */
package com.zalnonex.image.fonts;

import com.zalnonex.image.layer.TextLayer;

final class ThreeDEffect extends Effect
{
  ThreeDEffect(String name)
  {
    super(name);
  }

  @Override
  public final void apply(TextLayer layer, int color) {
    super.apply(layer, color);

    layer.setShadows(EffectPresets.createShadows(EffectPresets.brightenTextColor(layer, color, new float[3]), 6, 0.006F, 0.012F));
  }
}
