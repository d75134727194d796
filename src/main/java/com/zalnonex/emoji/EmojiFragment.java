/*
 * Fragment that lets the user place emojis on the layer document it inherits. It hosts an emoji
 * picker as a child fragment next to a LayerImageView. A tapped emoji is rendered from an SVG
 * asset into a bitmap layer at a random position, and backspace removes one emoji layer. Both
 * picker callbacks do nothing until the base fragment has a document.
 */
package com.zalnonex.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ads.Analytics;

import com.zalnonex.image.layer.ImageLayer;
import com.zalnonex.image.layer.Layer;
import com.zalnonex.image.layer.Layer2;
import com.zalnonex.image.layer.LayerImageView;
import com.zalnonex.image.layer.fragment.BaseLayerFragment;
import com.zalnonex.svg.SvgCache;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.zalnonex.phototext.R;

import java.util.List;

/**
 * Shows a picker to put emojis on top of the image
 */
public final class EmojiFragment extends BaseLayerFragment implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private LayerImageView emojiView;

    @Override
    protected final void onLayerChanged(boolean undoRedo) {
        if (undoRedo) {
            emojiView.setImage(document);
        } else {
            emojiView.invalidate();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_emoji, container, false);
        emojiView = (LayerImageView) root.findViewById(R.id.view);

        // The picker is added only on first creation. After a restore, the child fragment manager
        // recreates it.
        if (savedInstanceState == null) {
            EmojiconsFragment fragment = new EmojiconsFragment();
            Bundle args = new Bundle();
            args.putBoolean("useSystemDefaults", false);
            fragment.setArguments(args);

            getChildFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
        }
        return root;
    }

    @Override
    public final void onEmojiconClicked(Emojicon emoji) {
        if (document != null) {
            Context context = getContext();
            Analytics.trackEvent("emoji", "added", emoji.getEmoji(), 1L);
            SvgCache svgCache = SvgCache.getInstance();
            String emojiString = emoji.getEmoji();

            // check for a pair of emojis, we first get the first one
            int firstEmoji = Character.codePointAt(emojiString, 0);
            // charCount is 2 for code points above the Basic Multilingual Plane, such as U+1F600.
            // In that case the second code point starts at index 2, not 1.
            int charCount = Character.charCount(firstEmoji);

            // map the private-use codes for (c) and (r) to their standard code points
            if (firstEmoji == 0xE24E) {
                firstEmoji = 0xA9;
            } else if (firstEmoji == 0xE24F) {
                firstEmoji = 0xAE;
            }

            String assetName;
            // check if there is a second emoji
            if (emojiString.length() > charCount) {
                // Only the first two code points are used. Names are lowercase hex without leading
                // zeros, so U+1F1FA then U+1F1F8 gives emoji_1f1fa-1f1f8.svg.
                int secondEmoji = Character.codePointAt(emojiString, charCount);
                assetName = "emoji_" + Integer.toHexString(firstEmoji) + "-" + Integer.toHexString(secondEmoji) + ".svg";

                // check if we have an asset for the compound, otherwise still use the first
                if (!SvgCache.getInstance().hasAsset(assetName)) {
                    // When there is no asset for the combined pair, the first code point is used
                    // alone.
                    assetName = "emoji_" + Integer.toHexString(firstEmoji) + ".svg";
                }
            } else {
                // Example with a single code point: U+00A9 gives emoji_a9.svg.
                assetName = "emoji_" + Integer.toHexString(firstEmoji) + ".svg";
            }

            Bitmap bitmap = svgCache.getBitmap(context, assetName);
            // The name keeps the emoji_ prefix plus the raw emoji text, and backspace uses this
            // prefix to find emoji layers.
            ImageLayer obj = new ImageLayer(bitmap, "emoji_" + emoji.getEmoji());
            obj.selectable = true;
            obj.deletable = true;
            obj.flipped = true;
            // The layer is a square 5/32 of the shorter side, using integer division. A 1024 x 768
            // document gives 768 * 5 / 32 = 120 px.
            int size = Math.min(document.width, document.height);
            size = size * 5 / 32;
            obj.width = size;
            obj.height = size;
            // Random offsets in [0, width - size) and [0, height - size) keep the whole square
            // inside the document.
            obj.setPosition((float) (Math.random() * (document.width - size)),
                    (float) (Math.random() * (document.height - size)));

            document.addLayer(obj);
            emojiView.invalidate();
        }
    }

    @Override
    public final void onEmojiconBackspaceClicked(View view) {
        // Scans layersView from the last index backwards and removes only the first layer whose
        // name starts with emoji_, so each press removes one layer. Layers without that prefix are
        // never removed.
        if (document != null) {
            List<Layer2> layers = document.layersView;
            for (int layerIndex = layers.size() - 1; layerIndex >= 0; layerIndex--) {
                Layer2 layer = layers.get(layerIndex);
                if (layer.getName().startsWith("emoji_")) {
                    document.removeLayer(layer);
                    break;
                }
            }
            // Redraws even when no emoji layer was found.
            emojiView.invalidate();
        }
    }

}
