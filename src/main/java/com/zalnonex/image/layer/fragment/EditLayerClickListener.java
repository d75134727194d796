/*
 * Opens the effect picker dialog for the preview's current text layer, using the dialog fragment's
 * fragment manager.
 */
package com.zalnonex.image.layer.fragment;

import android.view.View;

final class EditLayerClickListener implements View.OnClickListener {

    final TextLayerEditDialog fragment;

    EditLayerClickListener(final TextLayerEditDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        EffectPickerDialog.show(
                this.fragment.getFragmentManager(),
                this.fragment.textLayerPreview.getTextLayer()
        );
    }
}
