/*
 * Edits a text layer in a dialog by way of a preview. The layer given to show() is saved into the
 * arguments, loaded back through TextLayerLoadCallback and copied into the preview, which every
 * control changes. The static update helpers keep the color swatches, sliders and align buttons in
 * step with the preview. While resumed, the dialog listens to the font, effect and color pickers.
 * On OK, OkClickListener2 sends a copy of the preview to the callbacks registered with
 * addListener(); Cancel drops it.
 */
package com.zalnonex.image.layer.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import cmn.BackgroundHelper;
import cmn.Callback;
import cmn.DisplayUtils;

import colorpicker.ColorPickerDialog;
import colorpicker.ColorPickerListener;

import com.appspot.swisscodemonkeys.resources.LayoutIds;
import com.appspot.swisscodemonkeys.resources.ViewId;
import com.zalnonex.image.fonts.FontPickerDialog;
import com.zalnonex.image.fonts.FontSelectionListener;
import com.zalnonex.image.layer.LayerBundleIo;
import com.zalnonex.image.layer.TextLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog where the user can change various settings of a text layer like color and borders.
 * Changes are made on a preview of the layer.
 */
public final class TextLayerEditDialog extends AppCompatDialogFragment {
    /** Gets notified when user taps OK. */
    final static List<Callback> listeners = new ArrayList<>();

    /** User's original text layer. */
    TextLayer textLayer;

    /** Text preview for fast changes. */
    TextLayerImageView textLayerPreview;

    /** Displays the currently selected color. */
    View textColorPreview;

    /** Displays the currently selected border color; hidden when the border width is zero. */
    View textColorBorderPreview;

    /** Sets border width; updates with text. */
    SeekBar borderWidthSlider;

    /** Sets text angle; updates with text. */
    SeekBar textSkewSlider;

    /** Holds buttons for left, center and right text align; hidden for single-line text. */
    View alignButtons;

    /**
     * These three are registered in onResume() and removed in onPause(), since the dialogs they attach to keep
     * static lists.
     */
    private final FontSelectionListener fontChangeListener = new FontChangeListener(this);
    /**
     * Registered with EffectPickerDialog in onResume(), so this callback receives the Effect the
     * user picks in that dialog.
     */
    private final Callback fontSelectListener = new ColorApplyCallback(this);
    private final ColorPickerListener colorListener = new ColorPickedListener(this);

    /**
     * Both the original and the preview are filled in by load callbacks after onCreateDialog() returns. Every
     * update and click handler checks this first.
     */
    final boolean hasTextLayer() {
        // textLayerPreview itself is assigned in onCreateDialog(), so this check must not run
        // before that method has run.
        return textLayer != null && textLayerPreview.getTextLayer() != null;
    }

    /**
     * The layer travels in the argument Bundle under "TextLayer" rather than in a field, so it can
     * be read back after the system recreates the fragment.
     */
    public static void show(final FragmentManager fragmentManager, final TextLayer textLayer) {
        final Bundle args = new Bundle();
        LayerBundleIo.saveLayer(textLayer, args, "TextLayer");

        final TextLayerEditDialog fragment = new TextLayerEditDialog();
        fragment.setArguments(args);
        fragment.show(fragmentManager, (String) null);
    }

    /**
     * The list is static and shared by all instances, so a listener stays registered until it is
     * removed, even after a dialog closes. HueTextFragment pairs these two calls in onResume() and
     * onPause().
     */
    public static void addListener(final Callback listener) {
        listeners.add(listener);
    }

    public static void removeListener(final Callback listener) {
        listeners.remove(listener);
    }

    /**
     * Updates the color previews from the preview text layer.
     */
    static void updateColors(final TextLayerEditDialog that) {
        // Swatch fills come from the preview's text and stroke paints. The casts hold because
        // onCreateDialog() installs a GradientDrawable as each swatch's background.
        if (that.hasTextLayer()) {
            final TextLayer previewTextLayer = that.textLayerPreview.getTextLayer();
            ((GradientDrawable)that.textColorPreview.getBackground())
                    .setColor(previewTextLayer.textPaint.getColor());
            ((GradientDrawable) that.textColorBorderPreview.getBackground())
                    .setColor(previewTextLayer.strokePaint.getColor());
            that.textColorBorderPreview.setVisibility(
                    previewTextLayer.strokeWidthRatio == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Updates the position of the border and text-angle sliders.
     */
    static void updateSliders(final TextLayerEditDialog that) {
        if (that.hasTextLayer()) {
            final TextLayer previewTextLayer = that.textLayerPreview.getTextLayer();

            // A stroke width ratio from 0 to 0.2 maps onto 0 to max. For example, with a max of
            // 100, a ratio of 0.05 gives 0.05 / 0.2 * 100 = 25.
            that.borderWidthSlider.setProgress(Math.round(
                    previewTextLayer.strokeWidthRatio / 0.2f *
                            that.borderWidthSlider.getMax()));
            // Progress is inverted around a skew of 0.5. With a max of 100, a skew of 0 gives 50,
            // a skew of -0.25 gives 75, and a skew of 0.5 gives 0.
            that.textSkewSlider.setProgress(Math.round((0.5f - previewTextLayer.textPaint
                            .getTextSkewX()) * that.textSkewSlider.getMax()));
        }
    }

    /**
     * Updates the text alignment buttons.
     */
    static void updateAlignButtons(final TextLayerEditDialog that) {
        if (that.hasTextLayer()) {
            // Text counts as single-line when there is no lines array or at most one line. The
            // line count is read from the original layer, not the preview.
            final boolean multiLine = that.textLayer.lines != null
                    && that.textLayer.lines.length > 1;

            // Single-line text is forced to center alignment in the preview, because the buttons
            // that could change it are hidden. The redraw is skipped when the text is already
            // centered.
            if (!multiLine &&
                    that.textLayerPreview.getTextLayer().textPaint.getTextAlign() != Paint.Align.CENTER) {
                that.textLayerPreview.getTextLayer().setAlign(Paint.Align.CENTER);
                that.textLayerPreview.refresh();
            }

            that.alignButtons.setVisibility(multiLine ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        final LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        final View view = inflater.inflate(LayoutIds.dialog_text_layer, null);

        final Context context = builder.getContext();
        textLayerPreview = (TextLayerImageView)view.findViewById(ViewId.imageView);

        // The theme's secondary text color tints every icon and outlines both swatches. The
        // TypedArray is recycled right after the single read.
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.textColorSecondary});
        final int textColor = attributes.getColor(0, 0);
        attributes.recycle();

        final ImageView fontIcon = (ImageView)view.findViewById(ViewId.fontButton);
        fontIcon.setColorFilter(textColor);
        fontIcon.setOnClickListener(new FontButtonClickListener(this));

        final ImageView textColorIcon = (ImageView)view.findViewById(ViewId.textColorIcon);
        textColorIcon.setColorFilter(textColor);

        textColorPreview = view.findViewById(ViewId.textColorPreview);
        // Each swatch gets its own GradientDrawable with a 1 dp outline in that color.
        // updateColors() later sets the fill by casting the background back.
        final GradientDrawable background = new GradientDrawable();
        background.setStroke(DisplayUtils.dpToPx(1), textColor);
        BackgroundHelper.getInstance().setBackground(textColorPreview, background);

        final View textColorButton = view.findViewById(ViewId.textColorButton);
        textColorButton.setOnClickListener(new TextColorClickListener(this));

        final ImageView textColorBorderIcon = (ImageView)view.findViewById(ViewId.textColorBorderIcon);
        textColorBorderIcon.setColorFilter(textColor);

        textColorBorderPreview = view.findViewById(ViewId.textColorBorderPreview);
        final GradientDrawable borderBackground = new GradientDrawable();
        borderBackground.setStroke(DisplayUtils.dpToPx(1), textColor);
        BackgroundHelper.getInstance().setBackground(textColorBorderPreview, borderBackground);

        final View textColorBorderButton = view.findViewById(ViewId.textColorBorderButton);
        textColorBorderButton.setOnClickListener(new BorderColorClickListener(this));

        final ImageView effectButton = (ImageView)view.findViewById(ViewId.fontEffectButton);
        effectButton.setColorFilter(textColor);
        effectButton.setOnClickListener(new EditLayerClickListener(this));

        final ImageView opacityButton = (ImageView)view.findViewById(ViewId.textOpacityButton);
        opacityButton.setColorFilter(textColor);
        opacityButton.setOnClickListener(new OpacityToggleListener(this));

        final ImageView borderWidthIcon = (ImageView)view.findViewById(ViewId.borderWidthIcon);
        final ImageView textAngleIcon = (ImageView)view.findViewById(ViewId.textSkewIcon);
        borderWidthIcon.setColorFilter(textColor);
        textAngleIcon.setColorFilter(textColor);

        borderWidthSlider = (SeekBar)view.findViewById(ViewId.borderWidthSlider);
        borderWidthSlider.setOnSeekBarChangeListener(new BorderWidthSeekListener(this));

        textSkewSlider = (SeekBar)view.findViewById(ViewId.textSkewSlider);
        textSkewSlider.setOnSeekBarChangeListener(new OffsetSeekListener(this));

        alignButtons = view.findViewById(ViewId.alignButtons);

        final ImageView leftAlign = (ImageView)view.findViewById(ViewId.leftAlignButton);
        leftAlign.setColorFilter(textColor);
        leftAlign.setOnClickListener(new AlignLeftClickListener(this));

        final ImageView centerAlign = (ImageView)view.findViewById(ViewId.centerAlignButton);
        centerAlign.setColorFilter(textColor);
        centerAlign.setOnClickListener(new AlignCenterClickListener(this));

        final ImageView rightAlign = (ImageView)view.findViewById(ViewId.rightAlignButton);
        rightAlign.setColorFilter(textColor);
        rightAlign.setOnClickListener(new RightAlignClickListener(this));

        builder.setView(view);

        // Cancel has no listener, so closing that way leaves the document layer unchanged and only
        // the preview edits are lost.
        builder.setPositiveButton(android.R.string.ok, new OkClickListener2(this));
        builder.setNegativeButton(android.R.string.cancel, null);

        // The original layer is always loaded from the arguments. TextLayerLoadCallback copies it
        // into the preview only when there is no saved state; otherwise the preview comes from the
        // saved Bundle below.
        LayerBundleIo.loadFont(getArguments(), "TextLayer",
                new TextLayerLoadCallback(this, savedInstanceState));
        if (savedInstanceState != null) {
            // After recreation the preview is read back from the state saved in onSaveInstanceState(), so unsaved
            // edits survive.
            LayerBundleIo.loadFont(savedInstanceState, "TextLayer", new TextLayerSetListener(this));
        }

        final AlertDialog dialog = builder.create();
        // A stray touch outside the dialog does not dismiss it, so the preview edits are not lost
        // that way.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the preview is saved, because the original is reloaded from the arguments on every
        // creation.
        LayerBundleIo.saveLayer(textLayerPreview.getTextLayer(), outState, "TextLayer");
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three picker lists are static. If a paused or closed dialog stayed registered, the
        // lists would keep it reachable and it would receive results meant for another instance.
        FontPickerDialog.addListener(fontChangeListener);
        EffectPickerDialog.addListener(fontSelectListener);
        ColorPickerDialog.addListener(colorListener);
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause(), mirroring onResume().
        FontPickerDialog.removeListener(fontChangeListener);
        EffectPickerDialog.removeListener(fontSelectListener);
        ColorPickerDialog.removeListener(colorListener);
        super.onPause();
    }
}
