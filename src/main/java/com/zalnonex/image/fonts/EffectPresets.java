/*
 * Builds the fixed, ordered list of named text effects and holds the helpers those effects share.
 * brightenTextColor leaves the resulting HSV in the caller's array, and createShadows turns one
 * base color into a stack of ever darker, ever further offset shadows.
 */
package com.zalnonex.image.fonts;

import android.graphics.Color;

import com.zalnonex.image.layer.TextLayer;
import com.zalnonex.image.messages.Placement;

import java.util.ArrayList;
import java.util.List;

public final class EffectPresets
{
  // Raises the brightness to at least 0.5, updating the layer's text color when it changes
  static int brightenTextColor(TextLayer layer, int color, float[] hsv)
  {
    // The hsv array is filled in place even when the color is left alone, so a caller such as
    // ShadowEffect can keep deriving colors from it.
    Color.colorToHSV(color, hsv);
    if (hsv[2] < 0.5F) {
      hsv[2] = 0.5F;
      color = Color.HSVToColor(hsv);
      layer.setTextColor(color);
    }
    return color;
  }

  public static List createPresets()
  {
    List presets = new ArrayList();
    // The base Effect serves as the plain preset, because its apply only resets the layer.
    presets.add(new Effect("Simple"));
    presets.add(new BorderEffect("Border"));
    presets.add(new ShadowEffect("Shadow"));

    presets.add(new PatternEffect("Pattern"));

    presets.add(new AnaglyphEffect("Anaglyph"));

    presets.add(new NeonEffect("Neon"));

    presets.add(new ThreeDEffect("3d"));

    presets.add(new DoubleShadowEffect("Double Shadow"));

    presets.add(new FireEffect("Fire"));
    return presets;
  }

  // Stacked shadows, each darker and further offset than the previous one
  static List createShadows(int color, int count, float dx, float dy)
  {
    List shadows = new ArrayList();
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);
    for (int i = 0; i < count; i++) {
      // The value is scaled before the first color is made, so even the nearest shadow is darker
      // than the base. Example: value 0.8 gives shadows at 0.68, then 0.578.
      hsv[2] *= 0.85F;

      int shadowColor = Color.HSVToColor(hsv);

      // Offsets grow linearly with the index. With dx 0.025 and count 2, the shadows sit at 0.025
      // and 0.05.
      shadows.add(Placement.newBuilder().setDx((i + 1) * dx).setDy((i + 1) * dy).setColor(shadowColor).build());
    }
    return shadows;
  }
}
