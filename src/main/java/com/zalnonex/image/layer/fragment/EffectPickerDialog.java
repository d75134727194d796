package com.zalnonex.image.layer.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.b.ag;
import android.support.v7.app.av;
import android.support.v7.app.p;
import android.support.v7.app.q;

import cmn.Callback;
import cmn.DisplayUtils;

import com.zalnonex.image.fonts.Effect;
import com.zalnonex.image.fonts.EffectPresets;
import com.zalnonex.image.layer.LayerBundleIo;
import com.zalnonex.image.layer.TextLayer;
import com.appspot.swisscodemonkeys.R.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog where the user can pick a text effect from a list of presets.
 */
public final class EffectPickerDialog extends av {
    /** Gets notified when user selects an effect. */
    final static List<Callback> listeners = new ArrayList<>();

    /** The text layer currently being edited. */
    TextLayer textLayer;

    /**
     * The layer is stored in the arguments under "TextLayer", the same key c() reads it back from.
     */
    public static void show(final ag fragmentManager, final TextLayer textLayer) {
        final Bundle args = new Bundle();
        LayerBundleIo.saveLayer(textLayer, args, "TextLayer");

        final EffectPickerDialog fragment = new EffectPickerDialog();
        fragment.f(args);
        fragment.a(fragmentManager, null);
    }

    public static void addListener(final Callback listener) {
        // The list is static and shared by all instances. Every add needs a matching
        // removeListener, or the listener stays referenced.
        listeners.add(listener);
    }

    public static void removeListener(final Callback listener) {
        listeners.remove(listener);
    }

    @Override
    public Dialog c(final Bundle savedInstanceState) {
        final q builder = new q(g());
        builder.a(StringIds.button_effect);

        // Fresh preset instances each time the dialog is built.
        final List<Effect> presets = EffectPresets.createPresets();

        final FontListAdapter adapter = new FontListAdapter(this, presets);
        builder.a(adapter, new FontPickClickListener(this, adapter));

        // Loads the layer asynchronously. Until FontSelectCallback runs, textLayer is null and the
        // list shows no rows.
        LayerBundleIo.loadFont(p_2, "TextLayer", new FontSelectCallback(this, adapter));

        final p dialog = builder.a();
        // Rows are separated by an 8 dp empty gap instead of a divider line.
        dialog.a.f.setDivider(null);
        dialog.a.f.setDividerHeight(DisplayUtils.dpToPixels(8));
        return dialog;
    }
}
