/*
 * Finishes a random font change once the typeface has loaded. If the same layer is still selected,
 * it sets the font, clears the skew and advances the fragment's hue. It then either colors the
 * text or applies a random preset with that color, and finally refreshes the layer holder.
 */
package com.zalnonex.image.layer.fragment;

import android.graphics.Color;
import android.graphics.Typeface;

import cmn.Callback;

import com.zalnonex.image.fonts.Effect;
import com.zalnonex.image.fonts.EffectPresets;
import com.zalnonex.image.layer.LayerHolder;
import com.zalnonex.image.layer.TextLayer;
import com.zalnonex.image.messages.FontEntry;

import java.util.List;

/**
 * Called when the new font has been loaded. The new hue is chosen here.
 */
final class HueFontCallback implements Callback {
    final HueTextFragment fragment;
    final TextLayer textLayer;
    final FontEntry font;
    final boolean useRandomEffect;

    HueFontCallback(final HueTextFragment fragment, final TextLayer textLayer,
                    final FontEntry font, final boolean andRandomEffect) {
        this.fragment = fragment;
        this.textLayer = textLayer;
        this.font = font;
        useRandomEffect = andRandomEffect;
    }

    @Override
    public void onResult(final Object result) {
        final Typeface downloadedFont = (Typeface)result;

        // If the current text layer changed while the font was loading, don't bother.
        if (textLayer != fragment.getSelectedTextLayer()) {
            return;
        }

        // Set font and reset skew angle.
        textLayer.setFont(font, downloadedFont);
        textLayer.setTextSkewX(0);

        // Adding the golden-ratio fraction (about 0.618) and wrapping at 1 keeps consecutive hues
        // far apart. For example, 0.5 becomes 0.118, which is about 42 degrees.
        fragment.hue = (fragment.hue + HueTextFragment.GOLDEN_FRACTION) % 1.0;
        // Saturation and value are both 1, so only the hue changes between layers.
        final int color = Color.HSVToColor(new float[] { (float)(fragment.hue * 360.0), 1, 1 });

        if (useRandomEffect) {
            final List<Effect> effects = EffectPresets.createPresets();
            effects.get(fragment.random.nextInt(effects.size())).apply(textLayer, color);
        } else {
            textLayer.setTextColor(color);
        }

        LayerHolder.getInstance().refresh();
    }
}
