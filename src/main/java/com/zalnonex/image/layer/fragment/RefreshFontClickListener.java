package com.zalnonex.image.layer.fragment;

import android.view.View;

/**
 * Selects a new random font for the current layer.
 */
final class RefreshFontClickListener implements View.OnClickListener {
    final HueTextFragment fragment;

    RefreshFontClickListener(final HueTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // true: a random preset effect is applied as well as the new font and colour.
        fragment.applyRandomFont(true);
    }
}
