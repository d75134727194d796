/*
 * Filter installed as the image view's highlight checker. accept returns true only for TextLayer
 * instances, so every other layer type, and null, is rejected.
 */
package com.zalnonex.image.layer.fragment;

import com.zalnonex.image.layer.Layer2;
import com.zalnonex.image.layer.LayerFilter;
import com.zalnonex.image.layer.TextLayer;

final class HighlightChecker implements LayerFilter {

    final TextLayerFragment fragment;

    HighlightChecker(final TextLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean accept(final Layer2 layer) {
        return layer instanceof TextLayer;
    }
}
