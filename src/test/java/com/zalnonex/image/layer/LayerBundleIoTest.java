/*
 * Saves a TextLayer with font, colours, stroke, alignment, skew, mask, shadow, position, rotation
 * and alpha into a Bundle through LayerBundleIo, loads it back, and compares the pixels both draw
 * over the same photo.
 */
package com.zalnonex.image.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;

import cmn.Callback;

import com.zalnonex.image.fonts.FontDownloader;
import com.zalnonex.image.messages.FontEntry;
import com.zalnonex.image.messages.MaskType;
import com.zalnonex.image.messages.Placement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class LayerBundleIoTest {
    private TextLayer restored;

    private static Bitmap render(Bitmap photo, Layer2 text) {
        // Draws the text over the photo as a two-layer document, with the photo, named main,
        // underneath.
        Layer document = new Layer(photo.getWidth(), photo.getHeight());
        document.addLayer(new ImageLayer(photo, "main"));
        document.addLayer(text);
        return document.render();
    }

    private TextLayer saveAndLoad(TextLayer layer) {
        Bundle bundle = new Bundle();
        LayerBundleIo.saveLayer(layer, bundle, "Text");
        // Cleared first, so a value from an earlier call can't pass as this one's.
        restored = null;
        LayerBundleIo.loadFont(bundle, "Text", new Callback() {
            @Override
            public void onResult(Object result) {
                restored = (TextLayer) result;
            }
        });
        // Read straight after loadFont without waiting, so the test needs the callback to have run
        // by the time loadFont returns.
        return restored;
    }

    @Test
    public void textLayerComesBackFromABundleDrawingTheSamePixels() {
        Bitmap photo = Wait.photo(200, 120);
        // Index 2 of the downloader's font list; the test expects its name to be Serif.
        FontEntry serif = (FontEntry) FontDownloader.getInstance().fonts.get(2);
        TextLayer layer = new TextLayer("text");
        layer.setText("Hello\nworld");
        layer.setFont(serif, Typeface.SERIF);
        layer.setTextColor(Color.RED);
        layer.setStrokeColor(Color.GREEN);
        layer.strokeWidthRatio = 0.1f;
        layer.setAlign(Paint.Align.LEFT);
        layer.setTextSkewX(-0.2f);
        layer.brush = MaskType.BRUSH;
        List shadows = new ArrayList();
        shadows.add(Placement.newBuilder().setRadius(0.1f).setDx(0.05f).setDy(0.05f).setColor(Color.BLUE).build());
        layer.setShadows(shadows);
        layer.setPosition(100, 60);
        layer.setRotation(15);
        layer.setAlpha(0.8f);

        TextLayer copy = saveAndLoad(layer);

        assertNotNull(copy);
        assertEquals("Hello\nworld", copy.text);
        assertEquals("Serif", copy.fontEntry.name);
        Bitmap expected = render(photo, layer);
        Bitmap actual = render(photo, copy);
        // The restored layer must draw exactly the same pixels as the original.
        assertTrue(expected.sameAs(actual));
        // The text changed the photo: the layer really drew.
        assertTrue(!expected.sameAs(render(photo, new TextLayer("empty"))));
    }

    @Test
    public void aBundleWithoutTheLayerGivesNull() {
        // Set to a non-null layer first, so the null check proves the callback ran with null
        // instead of never running.
        restored = new TextLayer();
        LayerBundleIo.loadFont(new Bundle(), "Text", new Callback() {
            @Override
            public void onResult(Object result) {
                restored = (TextLayer) result;
            }
        });
        assertNull(restored);
    }
}
