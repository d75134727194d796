/*
 * Receives the text layer decoded from the picker dialog's arguments and stores it on the dialog.
 * It then tells the adapter to redraw, so the preset rows, which count as zero until then, appear.
 */
package com.zalnonex.image.layer.fragment;

import android.widget.BaseAdapter;

import cmn.Callback;

import com.zalnonex.image.layer.TextLayer;

/**
 * Called when the TextLayer is loaded.
 */
final class FontSelectCallback implements Callback {
    final EffectPickerDialog dialog;
    final BaseAdapter adapter;

    FontSelectCallback(final EffectPickerDialog dialog,
                       final BaseAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onResult(final Object result) {
        dialog.textLayer = (TextLayer)result;
        adapter.notifyDataSetChanged();
    }
}
