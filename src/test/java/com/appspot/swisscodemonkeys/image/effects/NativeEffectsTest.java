/*
 * Runs the native image effects on small bitmaps and checks properties rather than exact output.
 * Tone tables map channels, blur and sharpen leave a flat picture unchanged but soften or raise an
 * edge, kaleidoscope and light tunnel move pixels by their place around a centre, and whirl
 * changes pixels near the middle but not a corner.
 */
package com.appspot.swisscodemonkeys.image.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Wait;

/** The functions of the native library effects2, on small pictures. */
@RunWith(RobolectricTestRunner.class)
public class NativeEffectsTest {
    /** Every pixel a different colour: red grows with x, green with y. */
    private static Bitmap gradient(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Integer division keeps each channel from 0 to below 255: with size 40, x 30
                // gives red 191, and every step of x or y changes a channel.
                bitmap.setPixel(x, y, Color.rgb(x * 255 / size, y * 255 / size, 90));
            }
        }
        return bitmap;
    }

    private static Bitmap flat(int color) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void toneTablesMapEachChannel() {
        Bitmap picture = Wait.photo(8, 4);
        Bitmap before = picture.copy(Bitmap.Config.ARGB_8888, true);
        int[] identity = new int[256];
        int[] inverse = new int[256];
        for (int i = 0; i < 256; i++) {
            identity[i] = i;
            inverse[i] = 255 - i;
        }
        ImageEffects.applyToneTables(picture, identity, identity, identity);
        assertTrue(before.sameAs(picture));

        ImageEffects.applyToneTables(picture, inverse, identity, identity);
        // The first pixel of this photo is rgb(30, 60, 200): inverting red gives 225, while green
        // and blue pass through.
        assertEquals(Color.rgb(255 - 30, 60, 200), picture.getPixel(0, 0));
    }

    @Test
    public void aFlatPictureStaysFlatUnderBlurAndSharpen() {
        Bitmap picture = flat(Color.rgb(120, 130, 140));

        // Both must return an identical bitmap when every pixel has the same colour.
        assertTrue(picture.sameAs(new MotionBlur(0, 0, 0).gaussianBlur(picture, 3)));
        assertTrue(picture.sameAs(new Sharpener().sharpen(picture, 3, 2, 0)));
    }

    @Test
    public void blurSoftensAndSharpenRaisesAnEdge() {
        Bitmap picture = Wait.photo(16, 4);

        Bitmap blurred = new MotionBlur(0, 0, 0).gaussianBlur(picture, 3);
        Bitmap sharpened = new Sharpener().sharpen(picture, 3, 2, 0);

        // Left of the edge the blue picture has red 30: the blur mixes in yellow, sharpening
        // pushes it away from yellow; far from the edge nothing changes.
        assertTrue(Color.red(blurred.getPixel(7, 1)) > 30);
        // Column 8 lies right of the edge, where sharpening lifts red above 230; column 0 is far
        // from the edge.
        assertTrue(Color.red(sharpened.getPixel(7, 1)) < 30);
        assertTrue(Color.red(sharpened.getPixel(8, 1)) > 230);
        assertEquals(picture.getPixel(0, 1), sharpened.getPixel(0, 1));
    }

    @Test
    public void kaleidoscopeMirrorsEveryWedgeAroundTheCentre() {
        Bitmap src = gradient(40);
        Bitmap dst = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);

        // The centre (20, 20) must keep its own pixel; (30, 23) and (30, 17) lie 3 either side of
        // the line through the centre at angle 0, and (30, 20) and (15, 29) lie about 10 from the
        // centre, about 120 degrees apart.
        ImageEffects.kaleidoscope(src, dst, 20, 20, 20, 20, 1.0f);

        assertEquals(src.getPixel(20, 20), dst.getPixel(20, 20));
        // Mirrored across the wedge edge at angle 0.
        assertEquals(dst.getPixel(30, 23), dst.getPixel(30, 17));
        // Turned by two wedges (120 degrees): the same pixel again.
        assertEquals(dst.getPixel(30, 20), dst.getPixel(15, 29));
    }

    @Test
    public void lightTunnelStretchesTheCircleEdgeOutwards() {
        Bitmap src = gradient(40);
        Bitmap dst = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);

        ImageEffects.lightTunnelFroyo(src, dst, 20, 20, 10);

        // (25, 20), 5 from the centre, keeps its source pixel; the source pixels 10 from the
        // centre, at (30, 20) and (20, 10), land 18 and 19 out, at (38, 20) and (20, 1).
        assertEquals(src.getPixel(25, 20), dst.getPixel(25, 20));
        assertEquals(src.getPixel(30, 20), dst.getPixel(38, 20));
        assertEquals(src.getPixel(20, 10), dst.getPixel(20, 1));
    }

    @Test
    public void whirlAndPinchTurnOnlyInsideTheRadius() {
        Bitmap src = gradient(40);
        WhirlAndPinch warp = new WhirlAndPinch();
        warp.whirl = 0;
        warp.pinch = 0;
        // With whirl and pinch at 0 the warp must return the same pixels.
        assertTrue(src.sameAs(warp.warp(src, false)));

        warp.whirl = 2;
        Bitmap turned = warp.warp(src, true);
        // The corner stays; the pixel 6 right of the centre turns.
        assertEquals(src.getPixel(0, 0), turned.getPixel(0, 0));
        assertTrue(src.getPixel(26, 20) != turned.getPixel(26, 20));
    }
}
