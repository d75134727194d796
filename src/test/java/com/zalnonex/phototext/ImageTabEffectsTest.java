package com.zalnonex.phototext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.appspot.swisscodemonkeys.effects.EffectGalleryAdapter;
import com.appspot.swisscodemonkeys.effects.view.ImageEffectActivity;
import com.appspot.swisscodemonkeys.image.effects.ImageEffect;
import com.appspot.swisscodemonkeys.resources.ViewId;
import com.zalnonex.image.layer.ImageLayer;
import com.zalnonex.image.layer.Layer;
import com.zalnonex.image.layer.LayerHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Wait;

/** The image tab's effects, applied through the effect screen to the layer "main". */
@RunWith(RobolectricTestRunner.class)
public class ImageTabEffectsTest {
    private Activity editor;
    private EffectGalleryAdapter tab;
    private Bitmap photo;

    @Before
    public void setUp() throws Exception {
        editor = Robolectric.buildActivity(Activity.class).setup().get();
        photo = Wait.photo(40, 20);
        new BitmapLoadCallback(null).onResult(photo);
        Wait.until(() -> true);
        tab = new EffectGalleryAdapter(editor);
        tab.items = EditorActivity.effectsProvider.getEffects();
    }

    private ImageEffect tabEffect(String name) {
        for (int i = 0; i < tab.items.size(); i++) {
            if (tab.getEffect(i).getName().equals(name)) {
                return tab.getEffect(i);
            }
        }
        throw new AssertionError("not in the tab: " + name);
    }

    private static Bitmap main() {
        return ((ImageLayer) LayerHolder.getInstance().layer.findLayer("main")).getBitmap();
    }

    /** Opens the effect screen as the tab does, and presses OK or Cancel. */
    private void apply(String effect, int button) throws Exception {
        ImageEffectActivity.start(editor, tabEffect(effect), null, "main");
        Intent intent = shadowOf(editor).getNextStartedActivity();
        final Activity screen = Robolectric.buildActivity(ImageEffectActivity.class, intent).setup().get();
        screen.findViewById(button).performClick();
        Wait.until(() -> screen.isFinishing());
    }

    @Test
    public void okAppliesTheEffectToMainAndCancelLeavesIt() throws Exception {
        apply("sepia", ViewId.cancelButton);
        assertTrue(photo.sameAs(main()));

        apply("sepia", ViewId.okButton);
        // The sepia matrix on blue (30, 60, 200): red .393·30 + .769·60 + .189·200 = 96.
        int sepia = main().getPixel(5, 5);
        assertEquals(96, Color.red(sepia), 2);
        assertEquals(85, Color.green(sepia), 2);
        assertEquals(66, Color.blue(sepia), 2);

        int edgeBefore = main().getPixel(19, 10);
        apply("sharpen", ViewId.okButton);
        // Sharpening moves the pixel left of the blue and yellow edge away from yellow.
        assertTrue(Color.red(main().getPixel(19, 10)) < Color.red(edgeBefore));
        assertEquals(sepia, main().getPixel(5, 5));

        apply("reset", ViewId.okButton);
        assertTrue(photo.sameAs(main()));
    }

    @Test
    public void everyEffectOfTheTabHasAName() {
        assertEquals(23, tab.items.size());
        for (int i = 0; i < tab.items.size(); i++) {
            assertFalse(tab.getEffect(i).getName().isEmpty());
        }
    }
}
