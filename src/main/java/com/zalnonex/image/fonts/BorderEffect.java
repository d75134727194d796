/*
 * Preset that keeps the chosen color, raises it to at least half brightness and adds a stroke with
 * width ratio 0.08.
 */
package com.zalnonex.image.fonts;

import com.zalnonex.image.layer.TextLayer;

final class BorderEffect extends Effect
{
  BorderEffect(String name)
  {
    super(name);
  }

  @Override
  public final void apply(TextLayer layer, int color) {
    super.apply(layer, color);

    EffectPresets.brightenTextColor(layer, color, new float[3]);

    layer.strokeWidthRatio = 0.08F;
  }
}
