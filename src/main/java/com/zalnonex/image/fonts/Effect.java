/*
 * Base preset whose apply resets a layer to plain text in the given color. Every subclass calls it
 * first and then adds its own styling.
 */
package com.zalnonex.image.fonts;

import com.zalnonex.image.layer.TextLayer;

import java.util.List;

public class Effect
{
  private final String name;

  public Effect(String name)
  {
    this.name = name;
  }

  public void apply(TextLayer layer, int color) {
    layer.setTextColor(color);
    layer.setStrokeColor(-16777216);
    layer.strokeWidthRatio = 0.0F;
    layer.setShadows((List) null);
    layer.brush = null;
  }
}
