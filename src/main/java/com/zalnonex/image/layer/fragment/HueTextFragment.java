package com.zalnonex.image.layer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cmn.Callback;

import com.appspot.swisscodemonkeys.resources.DrawableIds;
import com.appspot.swisscodemonkeys.resources.LayoutIds;
import com.appspot.swisscodemonkeys.resources.StringIds;
import com.appspot.swisscodemonkeys.resources.ViewId;
import com.zalnonex.image.fonts.FontDownloader;
import com.zalnonex.image.layer.TextLayer;
import com.zalnonex.image.messages.FontEntry;

import java.util.List;
import java.util.Random;

/**
 * Fragment which allows the user to randomly change the font of a specified text layer.
 */
public final class HueTextFragment extends TextLayerFragment {
    /**
     * Fractional part of the golden ratio, about 0.618, or roughly 222.5 degrees of hue.
     */
    static final double GOLDEN_FRACTION = (Math.sqrt(5.0) + 1) / 2 % 1;
    /**
     * Hue as a fraction in [0, 1). HueFontCallback advances it by GOLDEN_FRACTION each time a font
     * loads.
     */
    double hue;
    final Random random = new Random();
    /**
     * Receives the edited layer when the edit dialog's OK is pressed. It is registered only
     * between onResume() and onPause().
     */
    private final Callback fontLoadCallback = new LayerSelectCallback(this);

    /**
     * Inflates a button displaying the given text and icon and adds it to 'container'.
     */
    private static View inflateTextButton(final LayoutInflater inflater,
                                          final ViewGroup container,
                                          final int textResource,
                                          final int iconResource) {
        final View view = inflater.inflate(LayoutIds.button_fancy_text_layer, container, false);

        final TextView buttonText = (TextView)view.findViewById(ViewId.textView);
        buttonText.setText(textResource);
        buttonText.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);

        container.addView(view);
        return view;
    }

    /**
     * A random font is picked and applied asynchronously. With andRandomEffect a random preset
     * effect is applied too, otherwise only the colour changes.
     */
    void applyRandomFont(final boolean andRandomEffect) {
        final TextLayer textLayer = getSelectedTextLayer();
        // Does nothing when no text layer is selected.
        if (textLayer == null) {
            return;
        }

        final List<FontEntry> fonts = FontDownloader.getInstance().fonts;
        // The font list must not be empty; Random.nextInt(0) throws IllegalArgumentException.
        final FontEntry font = fonts.get(random.nextInt(fonts.size()));
        FontDownloader.getInstance().getTypeface(
                font, new HueFontCallback(this, textLayer, font, andRandomEffect));
    }

    @Override
    protected void onTextLayerAdded() {
        applyRandomFont(false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // A fresh fragment starts at a random hue, and a recreated one continues from the hue
            // saved in onSaveInstanceState().
            hue = random.nextDouble();
        } else {
            hue = savedInstanceState.getDouble("Hue");
        }
    }

    @Override
    protected void initControls(final LayoutInflater inflater, final ViewGroup container) {
        inflateTextButton(inflater, container, StringIds.auto_text_effect,
                DrawableIds.ic_refresh_white_24dp)
                .setOnClickListener(new RefreshFontClickListener(this));

        inflateTextButton(inflater, container, StringIds.advanced_text_edit,
                DrawableIds.ic_font_download_white_24dp)
                .setOnClickListener(new AdvancedEditClickListener(this));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Key must match the one read in onCreate(Bundle).
        outState.putDouble("Hue", hue);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog's listener list is static, so this registration must be undone in onPause().
        TextLayerEditDialog.addListener(fontLoadCallback);
    }

    @Override
    public void onPause() {
        // Removed before super.onPause(), mirroring the order in onResume().
        TextLayerEditDialog.removeListener(fontLoadCallback);
        super.onPause();
    }
}
