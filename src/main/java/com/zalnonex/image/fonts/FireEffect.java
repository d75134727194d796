package com.zalnonex.image.fonts;

import com.zalnonex.image.layer.TextLayer;
import com.zalnonex.image.messages.Placement;

import java.util.ArrayList;
import java.util.List;

final class FireEffect extends Effect
{
  FireEffect(String name)
  {
    super(name);
  }

  @Override
  public final void apply(TextLayer layer, int color) {
    // The color argument is ignored, so the text is always white.
    super.apply(layer, -1);

    List shadows = new ArrayList();
    // A white layer comes first, then colors from 0xFFFFEE00 to 0xFFFF4400 as radii grow from 0.07
    // to 0.5. Every dy is negative.
    shadows.add(Placement.newBuilder().setRadius(0.1F).setDx(0.0F).setDy(-0.03F).setColor(-1).build());

    shadows.add(Placement.newBuilder().setRadius(0.07F).setDx(0.0F).setDy(-0.01F).setColor(-4608).build());

    shadows.add(Placement.newBuilder().setRadius(0.07F).setDx(0.0F).setDy(-0.03F).setColor(-13312).build());

    shadows.add(Placement.newBuilder().setRadius(0.2F).setDx(0.03F).setDy(-0.13F).setColor(-35072).build());

    shadows.add(Placement.newBuilder().setRadius(0.45F).setDx(0.03F).setDy(-0.1F).setColor(-43776).build());

    shadows.add(Placement.newBuilder().setRadius(0.5F).setDx(0.05F).setDy(-0.05F).setColor(-48128).build());

    layer.setShadows(shadows);
  }
}
