/*
 * Preset that ignores the chosen color, resets the layer with a fixed text color and adds four
 * glows with no offset set. Two are narrow, with radii 0.05 and 0.1, and two are wider, with radii
 * 0.25 and 0.3, in other colors.
 */
package com.zalnonex.image.fonts;

import com.zalnonex.image.layer.TextLayer;
import com.zalnonex.image.messages.Placement;

import java.util.ArrayList;
import java.util.List;

final class NeonEffect extends Effect
{
  NeonEffect(String name)
  {
    super(name);
  }

  @Override
  public final void apply(TextLayer layer, int color) {
    super.apply(layer, -1);

    List shadows = new ArrayList();
    shadows.add(Placement.newBuilder().setRadius(0.05F).setColor(-1).build());

    shadows.add(Placement.newBuilder().setRadius(0.1F).setColor(-1).build());

    shadows.add(Placement.newBuilder().setRadius(0.25F).setColor(-34817).build());

    shadows.add(Placement.newBuilder().setRadius(0.3F).setColor(-65281).build());

    layer.setShadows(shadows);
  }
}
