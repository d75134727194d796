/*
 * Preset that brightens the chosen color to at least half value and stacks two darkening shadows,
 * each offset a further 0.025 on both axes.
 */
package com.zalnonex.image.fonts;

import com.zalnonex.image.layer.TextLayer;

final class DoubleShadowEffect extends Effect
{
  DoubleShadowEffect(String name)
  {
    super(name);
  }

  @Override
  public final void apply(TextLayer layer, int color) {
    super.apply(layer, color);

    layer.setShadows(EffectPresets.createShadows(EffectPresets.brightenTextColor(layer, color, new float[3]), 2, 0.025F, 0.025F));
  }
}
