/*
 * Screen for previewing one image effect on a layer of the shared layer document and then applying
 * it. start passes the effect and the layer names through the intent. onCreate reads the document
 * from LayerHolder, looks up the layers by name and wires up the preview view, the
 * foreground/background switch and the buttons. refreshPreview runs on resume, on a size change,
 * on a switch change and after apply. It shows a loading state while the static effectSession
 * runs, or otherwise rebuilds the preview for the current layer. The session's listener is
 * attached only between onResume and onPause.
 */
package com.appspot.swisscodemonkeys.effects.view;

import app.ads.SdkInit;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import cmn.BaseActivity;
import cmn.RequestCodes;
import cmn.TaskRunner;

import com.appspot.swisscodemonkeys.image.BitmapPool;
import com.appspot.swisscodemonkeys.image.effects.ImageEffects;
import com.appspot.swisscodemonkeys.image.effects.ImageEffect;
import com.appspot.swisscodemonkeys.resources.LayoutIds;
import com.appspot.swisscodemonkeys.resources.StringIds;
import com.appspot.swisscodemonkeys.resources.ViewId;
import com.zalnonex.image.layer.BitmapLayer;
import com.zalnonex.image.layer.ImageLayer;
import com.zalnonex.image.layer.Layer;
import com.zalnonex.image.layer.LayerHolder;

import ads.Analytics;

public class ImageEffectActivity extends BaseActivity {
	/**
	 * Callers compare this in onActivityResult to recognize results from this screen.
	 */
	public static final int requestCode = RequestCodes.next();

	private Layer document;
	/**
	 * Optional layer whose bitmap is the effect input; when null, the current layer's bitmap is
	 * used.
	 */
	ImageLayer sourceLayer;
	private ImageLayer backgroundLayer;
	private ImageLayer foregroundLayer;
	ImageEffect effect;
	private ModifyEffectView effectView;
	private SwitchCompat layerSwitch;
	private TextView layerWarning;

	/**
	 * Static, so a running effect outlives the activity instance; onCreate cancels it only on a
	 * fresh launch.
	 */
	static final TaskRunner effectSession = new TaskRunner();

	/**
	 * Launches always pass a null foreground layer name, so the switch stays hidden and
	 * currentLayer returns the background layer.
	 */
	public static void start(Activity activity, ImageEffect effect, String sourceLayer, String backgroundLayer)
	{
		Intent intent = new Intent(activity, ImageEffectActivity.class);
		intent.putExtra("effect", effect);
		intent.putExtra("sourceLayer", sourceLayer);
		intent.putExtra("backgroundLayer", backgroundLayer);
		intent.putExtra("foregroundLayer", (String) null);
		activity.startActivityForResult(intent, requestCode);		
	}

	final void refreshPreview() {
		layerSwitch.setText(layerSwitch.isChecked() ? StringIds.foreground_effect : StringIds.background_effect);

		// While an effect runs, the preview is cleared and the loading view shown.
		if (effectSession.isRunning()) {
			effectView.getImageView().setImageDrawable(null);
			effectView.getLoadingView().setVisibility(View.VISIBLE);
			layerWarning.setVisibility(View.GONE);
		} else {
			effectView.getLoadingView().setVisibility(View.GONE);
			int width = effectView.getImageView().getWidth();
			int height = effectView.getImageView().getHeight();
			ImageLayer layer = currentLayer();

			// Nothing is built until the image view has a size, because the preview scale divides
			// by it.
			if (width != 0 && height != 0 && !isFinishing()) {
				// Only re-create the effect if the name of the current layer differs
				// from the name of the layer currently in the View, or if there is 
				// no preview yet.
				if (effectView.getImageView().getDrawable() == null
						|| !layer.name.equals(effectView.getLayerName())) {

					// Samples the layer to about 400 pixels to test for emptiness: a 2000×1000
					// bitmap gives scale √(400/2,000,000) ≈ 0.014, or about 28×14 pixels. Small
					// bitmaps are not enlarged. A null bitmap from updateBounds leaves the layer
					// counted as non-empty.
					boolean layerEmpty = false;
					if (layer instanceof BitmapLayer) {
						final BitmapLayer bitmapLayer = (BitmapLayer) layer;
						final Bitmap sourceBitmap = bitmapLayer.updateBounds();
						if (sourceBitmap != null) {
							float sampleScale = (float) Math.sqrt((double) 400 / (double) (sourceBitmap.getWidth() * sourceBitmap.getHeight()));
							sampleScale = Math.min(1.0f, sampleScale);
							Bitmap sampledBitmap = BitmapPool.getInstance().scaleBitmap(sourceBitmap, sampleScale);
							boolean foundPixel = false;
							for (int y = 0; y < sampledBitmap.getHeight() && !foundPixel; y++) {
								for (int x = 0; x < sampledBitmap.getWidth(); x++) {
									// Any pixel that differs from Color.TRANSPARENT marks the
									// layer as non-empty; the outer loop's condition then ends the
									// scan.
									if (sampledBitmap.getPixel(x, y) != Color.TRANSPARENT) {
										foundPixel = true;
										break;
									}
								}
							}
							BitmapPool.getInstance().freeBitmap(sampledBitmap);
							layerEmpty = !foundPixel;
						}
					}

					if (layerEmpty) {
						layerWarning.setVisibility(View.VISIBLE);
						layerWarning.setText(layerSwitch.isChecked() ? StringIds.foreground_layer_warning : StringIds.background_layer_warning);
					} else {
						layerWarning.setVisibility(View.GONE);
					}

					// Fits the document into the view, e.g. a 500×400 view and a 1000×1000
					// document give min(0.5, 0.4) = 0.4.
					float previewScale = Math.min((float) width / (float) document.width,
							(float) height / (float) document.height);
					Bitmap sourceBitmap = sourceLayer == null ? layer.getBitmap() : sourceLayer.getBitmap();
					// Only downscales; a scale of 1 or more is clamped to 1 and the full bitmap is
					// used.
					if (previewScale < 1.0f) {
						try {
							sourceBitmap = BitmapPool.getInstance().scaleBitmap(sourceBitmap, previewScale);
						} catch (OutOfMemoryError e) {
							// Running out of memory while scaling ends the screen with
							// RESULT_FIRST_USER.
							setResult(RESULT_FIRST_USER);
							finish();
							return;
						}
					} else {
						previewScale = 1.0f;
					}
					// The effect receives the preview scale as its strength, which is 1 when no
					// downscaling happened.
					effect.setStrength(previewScale);

					// The preview works on a copy of the document in which the current
					// layer is replaced by a copy of that layer.
					Bitmap oldBitmap = effectView.layer == null ? null : effectView.layer.getBitmap();
					// Frees the previous preview result, but never the layer's original bitmap.
					if (oldBitmap != effectView.previousBitmap) {
						BitmapPool.getInstance().freeBitmap(oldBitmap);
					}
					// Recorded so applyEffect never frees the original layer bitmap.
					effectView.previousBitmap = layer.getBitmap();
					effectView.layer = layer.copy();
					// The preview document gets its own list holding the same layers, and
					// replaceLayer swaps the copy in there.
					Layer previewDocument = new Layer(document.width, document.height);
					previewDocument.layers.addAll(document.layers);
					effectView.layerDocument = previewDocument;
					effectView.layerDocument.replaceLayer(layer, effectView.layer);
					effectView.previewBitmap = sourceBitmap;
					effectView.effect = effect;
					effectView.updateControls();
				}
			}	
		}
	}

	final ImageLayer currentLayer()
	{
		// The foreground layer is used only when one exists and the switch is checked.
		return foregroundLayer == null || !layerSwitch.isChecked() ? backgroundLayer : foregroundLayer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		document = LayerHolder.getInstance().layer;
		// Without a document there is nothing to edit, so the screen closes at once.
		if (document == null) {
			finish();
		} else {
			SdkInit.start(this);
			effect = (ImageEffect) getIntent().getSerializableExtra("effect");	
			if (savedInstanceState == null) {
				// A fresh launch cancels any run left over from an earlier screen. A restored
				// instance keeps its run, and analytics are not logged again.
				effectSession.cancel();
				Analytics.onActivityStart(this);
				Analytics.trackEvent("effect", effect.getName(), "clicked", 1L);
			}
			setContentView(LayoutIds.activity_image_effect);
			enableDefaultTransitions = false;
			String sourceLayerName = getIntent().getStringExtra("sourceLayer");
			if (sourceLayerName != null) {
				// The named layer is cast to ImageLayer, so the name must refer to an image layer.
				sourceLayer = (ImageLayer) document.findLayer(sourceLayerName);
			}
			String backgroundLayerName = getIntent().getStringExtra("backgroundLayer");
			backgroundLayer = (ImageLayer) document.findLayer(backgroundLayerName);
			String foregroundLayerName = getIntent().getStringExtra("foregroundLayer");
			if (foregroundLayerName != null) {
				foregroundLayer = (ImageLayer) document.findLayer(foregroundLayerName);
			}
			setTitle(ImageEffects.getEffectName(this, effect));

			effectView = (ModifyEffectView) findViewById(ViewId.effectView);
			effectView.getImageView().setOnSizeChangedListener(new ImageSizeListener(this));

			layerSwitch = (SwitchCompat) findViewById(ViewId.layerSwitch);
			if (foregroundLayer == null) {
				layerSwitch.setVisibility(View.GONE);
			} else {
				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				// Restores the switch from the preference that LayerSwitchListener writes.
				layerSwitch.setChecked(prefs.getBoolean("layerSwitchChecked", false));
				layerSwitch.setOnCheckedChangeListener(new LayerSwitchListener(this));
			}

			layerWarning = (TextView) findViewById(ViewId.layerWarning);

			findViewById(ViewId.okButton).setOnClickListener(new ApplyClickListener(this));
			findViewById(ViewId.cancelButton).setOnClickListener(new CancelClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		// The run is cancelled only when finishing, so it continues across recreation.
		if (isFinishing()) {
			effectSession.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Detaches the callback so results do not reach a paused activity.
		effectSession.setListener(null);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reattaches the callback, then refreshPreview shows whatever state the session is in now.
		effectSession.setListener(new ApplyEffectCallback(this));
		refreshPreview();
	}
}
