/*
 * Preset that ignores the chosen color, resets the layer with a fixed text color and replaces its
 * shadows with two unblurred ones shifted sideways in opposite directions.
 */
package com.zalnonex.image.fonts;

import com.zalnonex.image.layer.TextLayer;
import com.zalnonex.image.messages.Placement;

import java.util.ArrayList;
import java.util.List;

final class AnaglyphEffect extends Effect
{
  AnaglyphEffect(String name)
  {
    super(name);
  }

  @Override
  public final void apply(TextLayer layer, int color) {
    super.apply(layer, -16777216);

    List shadows = new ArrayList();
    // Radius 0 keeps the shadow sharp, and dx of 0.05 and -0.05 mirror each other, each in its own
    // color.
    shadows.add(Placement.newBuilder().setRadius(0.0F).setDx(0.05F).setDy(0.0F).setColor(-16711681).build());

    shadows.add(Placement.newBuilder().setRadius(0.0F).setDx(-0.05F).setDy(0.0F).setColor(-65536).build());

    layer.setShadows(shadows);
  }
}
