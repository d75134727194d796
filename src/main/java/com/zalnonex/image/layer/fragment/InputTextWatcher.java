/*
 * Keeps the document in step with the text input. Empty input deletes the selected text layer.
 * Other input updates that layer, first creating one when none is selected: either a fresh
 * centered layer or a copy of currentLayer, so its style carries over. Only afterTextChanged acts,
 * and it does nothing without a document.
 */
package com.zalnonex.image.layer.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalnonex.image.layer.Layer;
import com.zalnonex.image.layer.LayerHolder;
import com.zalnonex.image.layer.TextLayer;

final class InputTextWatcher implements TextWatcher {

    final TextLayerFragment fragment;

    InputTextWatcher(final TextLayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        final Layer document = this.fragment.document;
        if (document != null) {
            TextLayer textLayer = this.fragment.getSelectedTextLayer();
            // Clearing the text removes the layer and the selection. The empty text is stored in
            // no layer.
            if (editable.length() == 0) {
                if (textLayer != null) {
                    document.removeLayer(textLayer);
                    this.fragment.imageView.setSelectedLayer(null);
                }
            }
            else {
                if (textLayer == null) {
                    // currentLayer is the last text layer used, possibly restored from saved
                    // state. When it exists, the new layer copies it instead of starting from
                    // defaults.
                    final boolean addNewLayer = this.fragment.currentLayer == null;
                    if (addNewLayer) {
                        textLayer = new TextLayer("text");
                        textLayer.selectable = true;
                        textLayer.deletable = true;
                        textLayer.setPosition(document.width / 2.0f, document.height / 2.0f);
                    }
                    else {
                        textLayer = this.fragment.currentLayer.copy();
                        if (TextLayerFragment.containsTextLayerAt(document, textLayer)) {
                            // the copy would cover an existing text layer: reset it to the center
                            textLayer.y = 0;
                            textLayer.setPosition(document.width / 2.0f, document.height / 2.0f);
                        }
                    }
                    document.addLayer(textLayer);
                    // The new layer is selected and remembered both as currentLayer and by id, so
                    // onLayerChanged can reselect it after a new document arrives.
                    this.fragment.imageView.selectLayer(textLayer, false);
                    this.fragment.currentLayer = textLayer;
                    this.fragment.selectedLayerId = textLayer.getId();
                    if (addNewLayer) {
                        // Fires only for brand-new layers, not for copies.
                        this.fragment.onTextLayerAdded();
                    }
                }
                // Runs for both existing and just-created layers, so the layer always holds the
                // full current input.
                textLayer.setText(editable.toString());
            }

            LayerHolder.getInstance().refresh();
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count,
                                        final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }
}
