package com.zalnonex.image.layer.fragment;

import android.view.View;

/**
 * Allows for advanced editing of the currently selected text layer.
 */
final class AdvancedEditClickListener implements View.OnClickListener {
    final HueTextFragment fragment;

    AdvancedEditClickListener(final HueTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // The edited result comes back through LayerSelectCallback, registered in onResume().
        TextLayerEditDialog.show(fragment.getFragmentManager(), fragment.getSelectedTextLayer());
    }
}
