package com.zalnonex.image.layer.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cmn.HorizontalListView;

import com.appspot.swisscodemonkeys.effects.EffectGalleryAdapter;
import com.appspot.swisscodemonkeys.image.BitmapPool;
import com.appspot.swisscodemonkeys.resources.LayoutIds;
import com.appspot.swisscodemonkeys.resources.ViewId;
import com.zalnonex.image.layer.LayerImageView;

import java.util.List;

/**
 * Fragment for applying image filters from a list. In showDetails-mode the click-listener
 * will launch the effect detail activity rather than applying the effect directly.
 */
public final class LayerEffectsFragment extends BaseLayerFragment {
    /**
     * Set by the view method; only valid while the fragment has a view, and onLayerChanged
     * dereferences it.
     */
    private LayerImageView layerImageView;
    /**
     * Must be created in onCreate(Bundle) before the view method runs, because that method hands it to
     * the gallery.
     */
    EffectGalleryAdapter effectAdapter;
    /**
     * A null srcLayerName means the effect reads from and writes to dstLayerName.
     */
    String srcLayerName, dstLayerName;
    boolean showDetails;

    /**
     * Builds the arguments read back in onCreate(Bundle). The keys here and there must match. The
     * provider must be Serializable to travel in the Bundle.
     */
    public static LayerEffectsFragment newInstance(final EffectListProvider provider,
                                                   final String layerName) {
        final Bundle args = new Bundle();
        args.putSerializable("effectList", provider);
        // No separate source, so effects read from the destination layer.
        args.putString("srcLayer", null);
        args.putString("dstLayer", layerName);
        // Clicks open the effect detail activity instead of applying the effect in place.
        args.putBoolean("details", true);

        final LayerEffectsFragment fragment = new LayerEffectsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                  final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(LayoutIds.fragment_layer_effects, container,
                false);

        layerImageView = (LayerImageView) rootView.findViewById(ViewId.imageView);

        final HorizontalListView gallery = (HorizontalListView)
                rootView.findViewById(ViewId.effectsGallery);
        gallery.setAdapter(effectAdapter);
        gallery.setOnItemClickListener(new EffectClickListener(this));

        return rootView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the arguments stored by newInstance.
        final Bundle args = getArguments();
        srcLayerName = args.getString("srcLayer");
        dstLayerName = args.getString("dstLayer");
        showDetails = args.getBoolean("details");

        final EffectListProvider provider = (EffectListProvider)args.getSerializable("effectList");
        effectAdapter = new EffectGalleryAdapter(getActivity());
        // A missing provider leaves the adapter with a null effect list.
        final List effects = provider == null ? null : provider.getEffects();
        // The cache is cleared and the gallery redrawn only when the list actually differs.
        if (effectAdapter.items != effects) {
            effectAdapter.items = effects;
            effectAdapter.clear();
            effectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLayerChanged(final boolean refreshDocument) {
        if (refreshDocument) {
            layerImageView.setImage(document);
        } else {
            layerImageView.invalidate();
        }

        // Same fallback as EffectClickListener: the destination layer serves as source when no
        // source name is set.
        final Bitmap bitmap = loadBitmap(srcLayerName != null ? srcLayerName : dstLayerName);
        // Nothing is rescaled when the source bitmap object is unchanged. The adapter keeps the
        // layer bitmap in overlayBitmap and applies the effects to the thumbnail, sourceBitmap.
        if (effectAdapter.overlayBitmap != bitmap) {
            effectAdapter.overlayBitmap = bitmap;
            // The old thumbnail goes back to the pool before it is replaced, so each source change
            // releases exactly one.
            if (effectAdapter.sourceBitmap != null) {
                BitmapPool.getInstance().freeBitmap(effectAdapter.sourceBitmap);
            }
            if (bitmap == null) {
                effectAdapter.sourceBitmap = null;
            } else {
                // The thumbnail gets the size of the image view in a gallery item.
                final ViewGroup.LayoutParams layoutParams = LayoutInflater.from(effectAdapter.context)
                        .inflate(effectAdapter.ids.itemLayoutId, null)
                        .findViewById(effectAdapter.ids.imageViewId).getLayoutParams();
                effectAdapter.sourceBitmap = BitmapPool.getInstance().cropAndScale(bitmap,
                        layoutParams.width, layoutParams.height);
            }
            // Entries cached for the old source bitmap are dropped and the gallery redrawn.
            effectAdapter.clear();
            effectAdapter.notifyDataSetChanged();
        }
    }
}
