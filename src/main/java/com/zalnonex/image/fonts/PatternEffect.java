/*
 * Preset that keeps the chosen color and sets the brush mask, which FontMasks backs with a tiled
 * bitmap shader.
 */
package com.zalnonex.image.fonts;

import com.zalnonex.image.layer.TextLayer;

final class PatternEffect extends Effect
{
  PatternEffect(String name)
  {
    super(name);
  }

  @Override
  public final void apply(TextLayer layer, int color)
  {
    super.apply(layer, color);
    layer.brush = com.zalnonex.image.messages.MaskType.BRUSH;
  }
}
