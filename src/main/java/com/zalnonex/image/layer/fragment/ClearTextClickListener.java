/*
 * Empties the input field. InputTextWatcher then sees empty text and removes the selected text
 * layer from the document.
 */
package com.zalnonex.image.layer.fragment;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {

    final TextLayerFragment fragment;

    ClearTextClickListener(final TextLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        this.fragment.inputView.setText(null);
    }
}
