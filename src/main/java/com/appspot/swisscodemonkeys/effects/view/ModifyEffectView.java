/*
 * Preview and controls for one ImageEffect. The activity fills in layerDocument, layer,
 * previousBitmap, previewBitmap and effect, then calls updateControls. That builds a slider per
 * ranged parameter and a color button per int parameter, then runs the effect once. Control
 * changes and color picks lead back to applyEffect, which writes the result into the layer copy.
 * The ImageView draws the document holding that copy.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cmn.CompatImageView;
import cmn.DisplayUtils;

import colorpicker.ColorPickerDialog;
import colorpicker.ColorPickerListener;

import com.appspot.swisscodemonkeys.image.BitmapPool;
import com.appspot.swisscodemonkeys.image.effects.EffectItem;
import com.appspot.swisscodemonkeys.image.effects.ImageEffect;
import com.appspot.swisscodemonkeys.image.effects.IntParameter;
import com.appspot.swisscodemonkeys.image.effects.RangedEffect;
import com.appspot.swisscodemonkeys.resources.LayoutIds;
import com.appspot.swisscodemonkeys.resources.StringIds;
import com.appspot.swisscodemonkeys.resources.ViewId;
import com.zalnonex.image.layer.ImageLayer;
import com.zalnonex.image.layer.Layer;

import java.util.List;

/**
 * This View contains an ImageView to display a preview image and the user controls
 * to modify an ImageEffect.
 */
public class ModifyEffectView extends LinearLayout {
  private CompatImageView imageView;
  private View loadingView;
  private LinearLayout controls;

  /**
   * Preview document, set directly as the ImageView's drawable.
   */
  Layer layerDocument;
  /**
   * Copy of the edited layer; effect results are written into it.
   */
  ImageLayer layer;
  /**
   * Registered with ColorPickerDialog only while this view is attached to a window.
   */
  private final ColorPickerListener colorListener = new ColorSelectedListener(this);

  ImageEffect effect;
  /**
   * Effect input, possibly downscaled from the layer's bitmap.
   */
  Bitmap previewBitmap;
  /**
   * The edited layer's original bitmap; it is never freed here.
   */
  Bitmap previousBitmap;

  public ModifyEffectView(Context context) {
    super(context);
    initViews();
  }

  public ModifyEffectView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  // Returns the color parameter of the current effect with the given name, or null.
  static IntParameter findColorParameter(ModifyEffectView view, String name) {
    // TextUtils.equals also matches when both names are null.
    if (view.effect != null) {
      for (EffectItem parameter : (List<EffectItem>) view.effect.getParameters()) {
        if (parameter instanceof IntParameter && TextUtils.equals(parameter.name, name)) {
          return (IntParameter) parameter;
        }
      }
    }
    return null;
  }

  private void initViews() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(LayoutIds.modify_effect_view, this);
    imageView = (CompatImageView) findViewById(ViewId.image);
    loadingView = findViewById(ViewId.loading);
    controls = (LinearLayout) findViewById(ViewId.controls);
  }

  /**
   * Runs the effect on previewBitmap and shows the result in the layer copy. The replaced bitmap
   * is freed unless it is the original layer bitmap or the preview source. On out of memory the
   * old result stays and a toast is shown.
   */
  final void applyEffect() {
    try {
      Bitmap buffer = layer.getBitmap();
      Bitmap result = effect.apply(previewBitmap);
      layer.setBitmap(result);
      if (buffer != previousBitmap && buffer != previewBitmap) {
        BitmapPool.getInstance().freeBitmap(buffer);	
      }
    } catch (OutOfMemoryError e) {
      Toast.makeText(getContext(), StringIds.out_of_memory_toast, Toast.LENGTH_LONG).show();
    }

    // If the document is already the drawable, only a redraw is needed to show the new bitmap.
    if (imageView.getDrawable() == layerDocument) {
      imageView.invalidate();
    } else {
      imageView.setImageDrawable(layerDocument);
    }
  }

  final void updateControls() {
    // Does nothing until both the effect and the preview input are set.
    if (effect != null && previewBitmap!= null) {
      int parameterCount = effect.getParameters().size();
      controls.removeAllViews();
      // The controls area is hidden for effects without parameters.
      controls.setVisibility(parameterCount == 0 ? View.GONE : View.VISIBLE);
      for (EffectItem parameter : (List<EffectItem>) effect.getParameters()) {
        final View parameterView;
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        if (parameter instanceof RangedEffect) {
          RangedEffect rangedEffect = (RangedEffect) parameter;
          FloatParameterView view = new FloatParameterView(getContext());
          // A 100 ms delay turns a fast slider drag into a single effect run.
          view.setDelay(100);
          view.setParameter(rangedEffect);
          view.listeners.add(new SeekBarListener(this));
          parameterView = view;
        } else if (parameter instanceof IntParameter) {
          IntParameter intParameter = (IntParameter) parameter;
          // Color parameters need a FragmentActivity context; any other context throws.
          if (!(getContext() instanceof FragmentActivity)) {
            throw new RuntimeException("Effects with ColorParameters can only be used from a FragmentActivity.");
          }
          ColorParameterButton button = ColorParameterButton.create(getContext());
          button.setText(intParameter.name);
          button.setColor(intParameter.value);
          button.setOnClickListener(new ColorPickerClickListener(this, intParameter));
          parameterView = button;
          params.topMargin = DisplayUtils.dpToPx(8.0f);
        } else {
          // Parameters of other types get no control.
          continue;
        }

        // Only the last parameter gets a bottom margin, 1dp for a color button and 8dp for a
        // slider. If the last parameter is of an unsupported type, no control gets one.
        if (parameter == effect.getParameters().get(parameterCount - 1)) {
          if (parameter instanceof IntParameter) {
            params.bottomMargin = DisplayUtils.dpToPx(1);
          } else {
            params.bottomMargin = DisplayUtils.dpToPx(8);
          }
        }
        controls.addView(parameterView, params);
      }
      // Runs the effect once so the preview matches the current parameter values.
      applyEffect();	
    }
  }

  public CompatImageView getImageView() {
    return imageView;
  }

  public String getLayerName() {
    return layer == null ? null : layer.name;
  }

  public View getLoadingView() {
    return loadingView;
  }

  @Override
protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Paired with removal on detach, so only attached views receive color picks.
    ColorPickerDialog.addListener(colorListener);	
  }

  @Override
protected void onDetachedFromWindow() {
    ColorPickerDialog.removeListener(colorListener);
    super.onDetachedFromWindow();
  }
}
