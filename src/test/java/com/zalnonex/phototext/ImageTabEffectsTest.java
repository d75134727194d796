/*
 * Tests of the effects the editor's image tab offers, applied either through the effect screen to
 * the layer "main" or straight to a bitmap. setUp loads a 40×20 photo into the layer document
 * through BitmapLoadCallback and fills an EffectGalleryAdapter from the editor's effects provider,
 * so each test finds effects by name, in the same list the tab shows. Effects applied through the
 * screen build on one another until "reset" restores the loaded photo.
 */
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
import com.appspot.swisscodemonkeys.image.effects.RangedEffect;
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
        // A plain activity is enough to act as the caller that starts the effect screen.
        editor = Robolectric.buildActivity(Activity.class).setup().get();
        photo = Wait.photo(40, 20);
        // Passing the photo to the load callback as a finished load builds the document whose
        // "main" layer main() reads.
        new BitmapLoadCallback(null).onResult(photo);
        Wait.until(() -> true);
        tab = new EffectGalleryAdapter(editor);
        tab.items = EditorActivity.effectsProvider.getEffects();
    }

    private ImageEffect tabEffect(String name) {
        // A linear search by name; a missing or renamed effect fails with its name in the message.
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
        // The started intent is captured and replayed into a real ImageEffectActivity, which is
        // what the tab would open.
        ImageEffectActivity.start(editor, tabEffect(effect), null, "main");
        Intent intent = shadowOf(editor).getNextStartedActivity();
        final Activity screen = Robolectric.buildActivity(ImageEffectActivity.class, intent).setup().get();
        screen.findViewById(button).performClick();
        Wait.until(() -> screen.isFinishing());
    }

    @Test
    public void okAppliesTheEffectToMainAndCancelLeavesIt() throws Exception {
        apply("sepia", ViewId.cancelButton);
        // Cancel leaves "main" with exactly the photo's pixels.
        assertTrue(photo.sameAs(main()));

        apply("sepia", ViewId.okButton);
        // The sepia matrix on blue (30, 60, 200): red .393·30 + .769·60 + .189·200 = 96.
        int sepia = main().getPixel(5, 5);
        assertEquals(96, Color.red(sepia), 2);
        // Green is .349·30 + .686·60 + .168·200 = 85 and blue is .272·30 + .534·60 + .131·200 =
        // 66, each within 2 to allow for rounding.
        assertEquals(85, Color.green(sepia), 2);
        assertEquals(66, Color.blue(sepia), 2);

        // Pixel (19, 10) lies just left of the edge the next comment describes.
        int edgeBefore = main().getPixel(19, 10);
        apply("sharpen", ViewId.okButton);
        // Sharpening moves the pixel left of the blue and yellow edge away from yellow.
        assertTrue(Color.red(main().getPixel(19, 10)) < Color.red(edgeBefore));
        // Sharpen leaves the flat sepia area unchanged, which shows it worked on top of the
        // earlier effect.
        assertEquals(sepia, main().getPixel(5, 5));

        apply("reset", ViewId.okButton);
        // Reset brings "main" back to the loaded photo and undoes both effects.
        assertTrue(photo.sameAs(main()));
    }

    @Test
    public void ortonBlursAcrossAndDownAlikeOnEveryRun() {
        // Columns one pixel wide that alternate black and white, the same down every column.
        Bitmap stripes = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                stripes.setPixel(x, y, x % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        // The first result is copied before the second run, so the comparison holds even if apply
        // returns the same bitmap object both times.
        Bitmap first = tabEffect("orton").apply(stripes).copy(Bitmap.Config.ARGB_8888, false);
        Bitmap second = tabEffect("orton").apply(stripes);

        assertTrue(first.sameAs(second));
        // Only the pass across mixes the black columns into the white ones.
        assertEquals(128, Color.red(second.getPixel(21, 10)), 20);
    }

    /** A ramp of all hues, one degree a column. */
    private Bitmap colorAccent(float sliderDegrees) {
        // Column x holds hue x at full saturation and value, so a column index can be read as a
        // hue in degrees.
        Bitmap ramp = Bitmap.createBitmap(360, 1, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 360; x++) {
            ramp.setPixel(x, 0, Color.HSVToColor(new float[] {x, 1, 1}));
        }
        ImageEffect accent = tabEffect("color_accent");
        ((RangedEffect) accent.getParameters().get(0)).value = sliderDegrees;
        return accent.apply(ramp).copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Whether the hue keeps most of its colour; the rest turns grey. */
    private static boolean kept(Bitmap accented, int degrees) {
        int color = accented.getPixel(degrees, 0);
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        // A grey pixel has equal channels, and so a spread of 0; a fully saturated hue has a
        // spread of 255, and 128 lies between the two.
        return Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 128;
    }

    @Test
    public void colorAccentKeepsTheBandAroundTheSlidersHue() {
        // -180 and 180 give the same result, so the slider's hue wraps around 360.
        assertTrue(colorAccent(-180).sameAs(colorAccent(180)));
        // The slider's 0..360 is shifted by 180: +90 names 270 degrees, violet.
        Bitmap violet = colorAccent(90);
        assertTrue(kept(violet, 270));
        // The hues 70 degrees on either side of 270 turn grey, so the kept band is narrower than
        // that.
        assertFalse(kept(violet, 200));
        assertFalse(kept(violet, 340));
    }

    @Test
    public void everyEffectOfTheTabHasAName() {
        // The count is fixed at 23, so adding or removing an effect requires changing it here.
        assertEquals(23, tab.items.size());
        for (int i = 0; i < tab.items.size(); i++) {
            assertFalse(tab.getEffect(i).getName().isEmpty());
        }
    }
}
