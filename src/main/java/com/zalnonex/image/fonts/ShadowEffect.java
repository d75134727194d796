/*
 * Preset that brightens the chosen color and strokes the text in a half-as-bright version of it.
 * It also adds one blurred shadow offset by 0.05 and 0.1.
 */
package com.zalnonex.image.fonts;

import android.graphics.Color;

import com.zalnonex.image.layer.TextLayer;
import com.zalnonex.image.messages.Placement;

import java.util.ArrayList;
import java.util.List;

final class ShadowEffect extends Effect
{
  ShadowEffect(String name)
  {
    super(name);
  }

  @Override
  public final void apply(TextLayer layer, int color) {
    super.apply(layer, color);

    float[] hsv = new float[3];
    EffectPresets.brightenTextColor(layer, color, hsv);

    // hsv still holds the brightened color, so value 0.5 gives a stroke at 0.25 and 0.9 gives
    // 0.45.
    hsv[2] *= 0.5F;

    layer.setStrokeColor(Color.HSVToColor(hsv));

    layer.strokeWidthRatio = 0.08F;

    List shadows = new ArrayList();
    shadows.add(Placement.newBuilder().setRadius(0.1F).setDx(0.05F).setDy(0.1F).setColor(-16777216).build());

    layer.setShadows(shadows);
  }
}
