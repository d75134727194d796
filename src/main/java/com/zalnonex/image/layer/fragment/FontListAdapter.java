/*
 * Feeds the effect-preset list in EffectPickerDialog. Each row shows a copy of the dialog's text
 * layer with one preset applied, so the user sees the result before picking. The list stays empty
 * until FontSelectCallback fills in dialog.textLayer and calls notifyDataSetChanged().
 */
package com.zalnonex.image.layer.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.appspot.swisscodemonkeys.resources.LayoutIds;
import com.appspot.swisscodemonkeys.resources.ViewId;
import com.zalnonex.image.fonts.Effect;
import com.zalnonex.image.layer.TextLayer;

import java.util.List;

/**
 * Adapter for the effect preset list.
 */
final class FontListAdapter extends BaseAdapter {
    final EffectPickerDialog dialog;
    final List<Effect> items;

    FontListAdapter(final EffectPickerDialog dialog,
                    final List<Effect> items) {
        this.dialog = dialog;
        this.items = items;
    }

    private Effect getItemAt(final int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // Reports zero rows while the layer is still loading, which keeps getView() from reading a
        // null textLayer.
        return dialog.textLayer == null ? 0 : items.size();
    }

    @Override
    public Object getItem(final int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final TextLayerImageView imageView;

        View view = convertView;

        // A new row inflates the layout and caches its image view as the tag. A recycled row reads
        // the view back from the tag instead of searching for it again.
        if (view == null) {
            final Context context = dialog.getDialog().getContext();
            view = LayoutInflater.from(context)
                    .inflate(LayoutIds.font_effect_item, parent, false);
            imageView = (TextLayerImageView)view.findViewById(ViewId.imageView);
            view.setTag(imageView);
        } else {
            imageView = (TextLayerImageView)view.getTag();
        }

        // Each row works on its own copy, so a preset applied here does not alter dialog.textLayer
        // or the other rows. The layer's current text color is passed as the preset's color.
        final TextLayer textLayer = dialog.textLayer.copy();
        getItemAt(position).apply(textLayer, textLayer.textPaint.getColor());

        imageView.setTextLayer(textLayer);
        return view;
    }
}
