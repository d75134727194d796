package com.zalnonex.image.layer.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import cmn.Callback;
import cmn.DisplayUtils;

import com.zalnonex.image.fonts.Effect;
import com.zalnonex.image.fonts.EffectPresets;
import com.zalnonex.image.layer.LayerBundleIo;
import com.zalnonex.image.layer.TextLayer;
import com.appspot.swisscodemonkeys.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog where the user can pick a text effect from a list of presets.
 */
public final class EffectPickerDialog extends AppCompatDialogFragment {
    /** Gets notified when user selects an effect. */
    final static List<Callback> listeners = new ArrayList<>();

    /** The text layer currently being edited. */
    TextLayer textLayer;

    /**
     * The layer is stored in the arguments under "TextLayer", the same key onCreateDialog() reads it back from.
     */
    public static void show(final FragmentManager fragmentManager, final TextLayer textLayer) {
        final Bundle args = new Bundle();
        LayerBundleIo.saveLayer(textLayer, args, "TextLayer");

        final EffectPickerDialog fragment = new EffectPickerDialog();
        fragment.setArguments(args);
        fragment.show(fragmentManager, (String) null);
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
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(StringIds.button_effect);

        // Fresh preset instances each time the dialog is built.
        final List<Effect> presets = EffectPresets.createPresets();

        final FontListAdapter adapter = new FontListAdapter(this, presets);
        builder.setAdapter(adapter, new FontPickClickListener(this, adapter));

        // Loads the layer asynchronously. Until FontSelectCallback runs, textLayer is null and the
        // list shows no rows.
        LayerBundleIo.loadFont(getArguments(), "TextLayer", new FontSelectCallback(this, adapter));

        final AlertDialog dialog = builder.create();
        // Rows are separated by an 8 dp empty gap instead of a divider line.
        dialog.getListView().setDivider(null);
        dialog.getListView().setDividerHeight(DisplayUtils.dpToPx(8));
        return dialog;
    }
}
