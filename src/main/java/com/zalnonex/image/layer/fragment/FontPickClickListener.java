/*
 * Turns a tap on a preset row into a broadcast. The Effect at that position is read from the
 * adapter and handed to every callback in EffectPickerDialog's static listener list, such as the
 * one TextLayerEditDialog registers while resumed.
 */
package com.zalnonex.image.layer.fragment;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import cmn.Callback;

import com.zalnonex.image.fonts.Effect;

/**
 * Makes the effect listeners aware that the user selected an effect.
 */
final class FontPickClickListener implements DialogInterface.OnClickListener {
    final EffectPickerDialog dialog;
    final BaseAdapter adapter;

    FontPickClickListener(final EffectPickerDialog dialog,
                          final BaseAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Effect effect = (Effect)adapter.getItem(which);
        for (final Callback listener : EffectPickerDialog.listeners) {
            listener.onResult(effect);
        }
    }
}
