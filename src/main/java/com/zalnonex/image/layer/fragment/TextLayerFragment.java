/*
 * Abstract screen for adding and editing text layers on the shared document. An image view shows
 * the document and reports selections, an input field edits the selected layer's text, and
 * subclasses add controls to the buttons layout through initControls. selectedLayerId and
 * currentLayer tie these together: the selection listener and text watcher set them,
 * onLayerChanged uses the id to reselect, and both are saved and restored across instance state.
 */
package com.zalnonex.image.layer.fragment;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.appspot.swisscodemonkeys.resources.LayoutIds;
import com.appspot.swisscodemonkeys.resources.ViewId;
import com.zalnonex.image.layer.Layer;
import com.zalnonex.image.layer.Layer2;
import com.zalnonex.image.layer.LayerBundleIo;
import com.zalnonex.image.layer.LayerImageView;
import com.zalnonex.image.layer.TextLayer;

import java.util.Iterator;
import java.util.List;

public abstract class TextLayerFragment extends BaseLayerFragment {

    TextWatcher textWatcher;
    EditText inputView;
    /**
     * Id of the selected text layer, 0 when none. It is saved under "SelectedLayerId".
     */
    int selectedLayerId;
    LayerImageView imageView;
    /**
     * Last text layer selected or created. It is the template for the next new layer and is saved
     * under "LastLayer".
     */
    TextLayer currentLayer;
    private ViewGroup buttonsLayout;

    /**
     * Hides every button when the document has no text layer. Otherwise the noSelectedLayerView
     * child shows only while no text layer is selected, and every other child shows only while one
     * is.
     */
    final void updateVisibility() {
        boolean hasText = false;
        if (this.document != null) {
            for (Layer2 layer : (List<Layer2>) this.document.layersView) {
                if (layer instanceof TextLayer) {
                    hasText = true;
                    break;
                }
            }
        }

        final boolean textSelected = this.imageView.getSelectedLayer() instanceof TextLayer;

        for (int i = 0; i < this.buttonsLayout.getChildCount(); i++) {
            final View child = this.buttonsLayout.getChildAt(i);
            int visibilityValue = View.GONE;
            if (hasText) {
                if (child.getId() == ViewId.noSelectedLayerView) {
                    visibilityValue = textSelected ? View.GONE : View.VISIBLE;
                }
                else if (textSelected) {
                    visibilityValue = View.VISIBLE;
                }
            }
            child.setVisibility(visibilityValue);
        }
    }

    // replaces the input text without notifying the text watcher
    static void setInputTextSilently(final TextLayerFragment fragment, final String text) {
        fragment.inputView.removeTextChangedListener(fragment.textWatcher);
        fragment.inputView.setText(text);
        fragment.inputView.addTextChangedListener(fragment.textWatcher);
    }

    // true if a text layer with the same position and rotation is already in the document
    static boolean containsTextLayerAt(final Layer document, final TextLayer textLayer) {
        for (Layer2 layer : (List<Layer2>) document.layersView) {
            // Uses exact float equality, so a copy that still sits exactly on its source layer
            // counts as a match.
            if (layer instanceof TextLayer && layer.getX() == textLayer.x
                    && layer.getY() == textLayer.y
                    && layer.getRotation() == textLayer.rotation) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hook that InputTextWatcher calls after a newly created, not copied, text layer is added. It
     * is empty by default.
     */
    protected void onTextLayerAdded() {
    }

    protected final TextLayer getSelectedTextLayer() {
        final Layer2 layer = this.imageView.getSelectedLayer();
        return layer instanceof TextLayer ? (TextLayer) layer : null;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(
                LayoutIds.fragment_base_text_layer,
                container,
                false
        );
        this.imageView = (LayerImageView) rootView.findViewById(ViewId.imageView);
        this.imageView.setHighlightChecker(new HighlightChecker(this));
        this.imageView.setSelectionListener(new LayerSelectionListener(this));

        // Restores the selected id and starts rebuilding the last layer. RestoredLayerCallback
        // keeps that layer only if currentLayer is still null when the result arrives.
        if (savedInstanceState != null) {
            this.selectedLayerId = savedInstanceState.getInt("SelectedLayerId");
            LayerBundleIo.loadFont(
                    savedInstanceState,
                    "LastLayer",
                    new RestoredLayerCallback(this)
            );
        }

        this.textWatcher = new InputTextWatcher(this);
        this.inputView = (EditText) rootView.findViewById(ViewId.inputView);
        // The field's own state saving is off, because its text is filled from the selected layer
        // by LayerSelectionListener.
        this.inputView.setSaveEnabled(false);
        this.inputView.addTextChangedListener(this.textWatcher);
        rootView.findViewById(ViewId.clearTextButton).setOnClickListener(
                new ClearTextClickListener(this)
        );
        rootView.findViewById(ViewId.okButton).setOnClickListener(new OkClickListener(this));

        this.buttonsLayout = (ViewGroup) rootView.findViewById(ViewId.buttonsLayout);
        // Buttons must exist before updateVisibility runs, since it walks the children of
        // buttonsLayout.
        initControls(inflater, this.buttonsLayout);

        this.updateVisibility();

        return rootView;
    }

    protected abstract void initControls(LayoutInflater inflater, ViewGroup container);

    /**
     * Called from syncDocument. A new instance is set on the image view, while the same instance
     * is only redrawn. Visibility is updated either way.
     */
    @Override
    public final void onLayerChanged(final boolean layerInstanceChanged) {
        if (layerInstanceChanged) {
            final Layer document = this.document;
            this.imageView.setImage(document);
            // Reselects the saved layer only when a new document arrived and nothing is selected.
            // An id of 0 means none. Layers are matched by getId(), the value
            // LayerSelectionListener stores, and no match selects null.
            if (this.selectedLayerId != 0 && document != null && this.imageView.getSelectedLayer() == null) {
                Layer2 selected = null;
                final Iterator iterator = document.layers.iterator();
                while (iterator.hasNext()) {
                    final Layer2 layer = (Layer2) iterator.next();
                    if (layer.getId() == this.selectedLayerId) {
                        selected = layer;
                        break;
                    }
                }
                this.imageView.setSelectedLayer(selected);
            }
        }
        else {
            this.imageView.invalidate();
        }
        this.updateVisibility();
    }

    /**
     * Saves the selection id, and saves currentLayer's style and fonts under "LastLayer". With no
     * currentLayer only the id is stored, and loadFont later reports null.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SelectedLayerId", this.selectedLayerId);
        LayerBundleIo.saveLayer(this.currentLayer, outState, "LastLayer");
    }
}
