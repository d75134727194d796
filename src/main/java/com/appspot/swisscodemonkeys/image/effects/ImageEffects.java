/*
 * Image filters as static methods. Most of them take an input Bitmap, get an output bitmap from
 * BitmapPool (a duplicate or a blank of the same size), draw or remap pixels into it, and return
 * it. The work is done with color matrices, tone lookup tables built from CurveSpline control
 * points, tiled BitmapShader drawing under Porter-Duff modes, per-pixel Java loops, and native
 * routines. Several methods share one static Paint through obtainSharedPaint, which resets it on
 * each call, so those calls must not overlap. A name-to-factory map is filled when the class loads
 * and backs createEffect. initNativeLibrary must have loaded the native library before
 * applyToneTables or kaleidoscope run, or their native calls fail with UnsatisfiedLinkError.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.text.TextUtils;

import com.appspot.swisscodemonkeys.image.BitmapPool;
import com.nativelib.loader.LibraryInstaller;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import cmn.StringUtils;

/**
 * Holds only static state: the factory constants, the lookup map, lazily built tone tables, a
 * shared Paint and a shared MotionBlur.
 */
public class ImageEffects {
    /**
     * Built once and reused by applyOrton for its screen pass and then its multiply pass.
     */
    private static final PorterDuffXfermode
            multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY),
            screenMode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
    static final PorterDuffXfermode srcAtopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    /**
     * Built once from createDesaturateMatrix and shared by applyGrayscale, so every grayscale call
     * filters through the same object.
     */
    static final ColorMatrixColorFilter desaturateFilter = new ColorMatrixColorFilter(createDesaturateMatrix());

    /**
     * The one Paint behind obtainSharedPaint. Settings a caller makes stay on it until the next
     * obtainSharedPaint call resets them.
     */
    private static final Paint sharedPaint = new Paint();

    /**
     * Set once by initNativeLibrary. Once it is non-null, later calls to initNativeLibrary return
     * at once.
     */
    static Context appContext;
    /**
     * Display density, captured in initNativeLibrary together with appContext.
     */
    static float density;

    /**
     * Each string passed here is the factory's name and becomes its key in effectsByName, so
     * createEffect only finds a factory by exactly this text.
     */
    public static final EffectFactory INFRARED = new VintageEffectFactory("infrared");
    public static final EffectFactory COLOR_ROTATE = new HueRotateEffectFactory("color rotate");
    public static final EffectFactory HUE_SATURATION = new HsvEffectFactory("hue & saturation");
    public static final EffectFactory ZOOM = new NoiseFactory("zoom");
    public static final EffectFactory BLUR = new AngledMotionBlurFactory("blur");
    public static final EffectFactory GAUSSIAN_BLUR = new ScaledMotionBlurFactory("gaussian blur");
    public static final EffectFactory BLUR_CIRCLE = new RotationalMotionBlurFactory("blur circle");
    public static final EffectFactory ORTON = new SepiaFactory("orton");
    public static final EffectFactory SHARPEN = new SharpenFactory("sharpen");
    public static final EffectFactory SHARPEN_ADVANCED = new SharpenThresholdFactory("sharpen advanced");
    public static final EffectFactory OLD = new EngraveFactory("old");
    public static final EffectFactory OLD_MAGAZINE = new EmbossFactory("old magazine");
    public static final EffectFactory CROSS_PROCESS = new VignetteEffectFactory("cross process");
    public static final EffectFactory OLD_MONO = new NegateFactory("old mono");
    public static final EffectFactory MONO = new NegativeEffectFactory("mono");
    public static final EffectFactory NEGATIVE = new SolarizeFactory("negative");
    public static final EffectFactory SOLARIZE = new OutlineFactory("solarize");
    public static final EffectFactory THERMAL = new ReliefFactory("thermal");
    public static final EffectFactory COPY = new SharpenEffectFactory("copy");
    public static final EffectFactory FACE = new FaceDetectEffectFactory("face");
    public static final EffectFactory KALEIDOSCOPE = new SpotlightEffectFactory("kaleidoscope");
    public static final EffectFactory XRAY = new CurveAdjustFactory("xray");
    public static final EffectFactory SEPIA = new PosterizeFactory("sepia");
    public static final EffectFactory VIGNETTE = new BlackFillEffectFactory("vignette");
    public static final EffectFactory WHITE_VIGNETTE = new WhiteFillEffectFactory("white vignette");
    public static final EffectFactory LOMO = new IntensityEffectFactory("lomo");
    public static final EffectFactory POINTILLIZE = new VignetteFactory("pointillize");
    public static final EffectFactory QUANTIZE = new GrayscaleFactory("quantize");

    public static final EffectFactory LANDSCAPE = new GammaEffectFactory("landscape");
    public static final EffectFactory SQUARE = new SketchFactory("square");
    public static final EffectFactory BORDER = new BorderEffectFactory("border");
    public static final EffectFactory DROPSHADOW = new DropShadowEffectFactory("dropshadow");
    public static final EffectFactory ROUND_CORNER = new WhiteTintEffectFactory("round corner");
    public static final EffectFactory MIRROR_HORIZONTALLY = new ShiftEffectAltFactory("mirror horizontally");
    public static final EffectFactory MIRROR_VERTICALLY = new ShiftEffectFactory("mirror vertically");
    public static final EffectFactory FLIP_HORIZONTALLY = new FlagEffectFactory("flip horizontally");
    public static final EffectFactory FLIP_VERTICALLY = new FlagEffectAltFactory("flip vertically");

    public static final EffectFactory AUTO_CONTRAST = new InvertEffectFactory("auto contrast");
    public static final EffectFactory AUTO_BRIGHTNESS_CONTRAST = new GrayscaleEffectFactory("auto b_and_c");
    public static final EffectFactory BOOST_DARK = new FadeEffectFactory("boost dark");
    public static final EffectFactory COLOR_BALANCE = new RgbBalanceEffectFactory("color balance");
    public static final EffectFactory CONTRAST_BRIGHTNESS = new ContrastBrightnessEffectFactory("contrast & brightness");

    public static final EffectFactory PINCH = new WhirlFactory("pinch");
    public static final EffectFactory FISHEYE = new SwirlFactory("fisheye");

    public static final EffectFactory CAPTION = new TextOverlayEffectFactory("caption");

    public static final EffectFactory TILT_SHIFT = new GradientTintFactory("tilt shift");
    public static final EffectFactory LIGHT_TUNNEL = new LightTunnelEffectFactory("light tunnel");

    public static final EffectFactory WATER_REFLECTION = new SimpleEffectFactory("water_reflection");
    public static final EffectFactory STAR_BURST = new SunburstPatternFactory("star_burst");
    public static final EffectFactory COLOR_ACCENT = new HueEffectFactory("color_accent");

    // The image tab's names for effects that the constants above make.
    public static final EffectFactory GRAYSCALE = MONO;
    public static final EffectFactory POSTERIZE = QUANTIZE;
    // Nothing here computes an emboss or a pencil sketch: the metallic tone inversion and the
    // contrasted grey come closest.
    public static final EffectFactory EMBOSS = SOLARIZE;
    public static final EffectFactory SKETCH = OLD_MONO;

    /**
     * Raw map from factory name to factory. It is filled only by the static block below, and
     * lookups cast the result back.
     */
    private static final Map effectsByName = new HashMap();

    static {
        // Every constant under its name, for the effects that the image tab names.
        for (java.lang.reflect.Field field : ImageEffects.class.getFields()) {
            // Static initializers run in source order, so every constant above is already assigned
            // when this loop runs. getFields returns only public fields, and the exact type check
            // picks fields declared as EffectFactory. This includes the alias fields such as
            // GRAYSCALE.
            if (field.getType() == EffectFactory.class) {
                try {
                    EffectFactory factory = (EffectFactory) field.get(null);
                    // An alias field holds the same object as its original, so this put stores the
                    // same name and value again. If two different factories shared a name, the one
                    // visited last would win, and getFields gives no fixed order.
                    effectsByName.put(factory.getName(), factory);
                } catch (IllegalAccessException e) {
                    // Every field reached here is public, so the reflective read is expected to
                    // succeed; if it fails, the failure is rethrown as an error.
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** A new effect of the constant with this name, or null when none has it. */
    public static ImageEffect createEffect(String name) {
        // The lookup is by exact name. A name with different spacing or case finds nothing, and
        // the method then returns null without calling create.
        EffectFactory factory = (EffectFactory) effectsByName.get(name);
        return factory == null ? null : factory.create();
    }

    /**
     * Red, green and blue tables for applyThermal. They are built on its first call and reused
     * afterwards; only toneTableA is checked to decide whether they exist.
     */
    private static int[]
            toneTableA, toneTableB, toneTableC;

    /**
     * Shared by every applyOrton call, which overwrites its origin and angle before each use.
     */
    final private static MotionBlur defaultMotionBlur = new MotionBlur(6.0f, 0.0f, 0.0f);

    /**
     * For example, 180 gives about 3.1416 and 90 gives about 1.5708.
     */
    public static float degreesToRadians(float degrees) {
        return (float) Math.PI * degrees / 180.0f;
    }
    
    /**
     * Analyzes the input's histogram, turns the resulting levels into a ColorMatrix, and draws the
     * input through that matrix onto a blank bitmap of the same size.
     */
    protected static Bitmap applyAutoContrast(Bitmap in) {
        Bitmap out = BitmapPool.getInstance().getMatchingBitmap(in);
        final Canvas canvas = BitmapPool.getInstance().getCanvas(out);

        HistogramLevels stats = new HistogramLevels();

        stats.analyze(in);

        ColorMatrix matrix = new ColorMatrix();
        stats.levels.toColorMatrix(matrix);

        applyColorMatrix(in, canvas, matrix);
        
        return out;
    }

    /**
     * Brightens the midtones with a four-point curve that is applied equally to red, green and
     * blue of a copy. With amount 0, both inner points lie on the diagonal, at (0.13, 0.13) and
     * (0.5, 0.5). With amount 1 they rise to (0.13, 0.5) and (0.5, 0.8).
     */
    protected static Bitmap applyContrastCurve(Bitmap in, float amount) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(in);

        CurveSpline curve = new CurveSpline();

        float middleX = 0.5f;
        curve.points = new CurvePoint[4];
        curve.points[0] = new CurvePoint(0, 0);
        curve.points[1] = new CurvePoint(0.13f, 0.37f * amount + 0.13f);
        curve.points[2] = new CurvePoint(middleX, middleX + amount * 0.3f);
        curve.points[3] = new CurvePoint(1, 1);

        int[] table = curve.toLookupTable();

        applyToneTables(out, table, table, table);

        return out;
    }

    /**
     * The background fills the whole output first. Then a rounded rectangle, inset by padding on
     * every side, is filled with the input tiled from the origin, so each pixel inside keeps its
     * own position. Only the rounded corners and the padding show the background. For example, a
     * 100x100 image with padding 10 shows the image from 10 to 90 on both axes.
     */
    static public Bitmap drawRoundedTiledImage(Bitmap in, float round, int padding, int backgroundColor) {
        Bitmap out = BitmapPool.getInstance().getMatchingBitmap(in);
        final Canvas canvas = BitmapPool.getInstance().getCanvas(out);

        BitmapShader shader = new BitmapShader(in, TileMode.REPEAT, TileMode.REPEAT);

        out.eraseColor(backgroundColor);

        Paint paint = obtainSharedPaint();
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));

        RectF clipBounds = new RectF(padding, padding, in.getWidth() - padding, in.getHeight() - padding);
        canvas.drawRoundRect(clipBounds, round, round, paint);

        return out;
    }

    /**
     * With horizontal true, the top half is kept and reflected into the bottom half. With
     * horizontal false, the left half is reflected into the right. offsetPercentage first shifts
     * the source by that percentage of the height or width. For example, with height 200 and
     * offset 10, the shift is 20 px: the top rows show source rows 20 to 119, and the bottom row
     * 100 again shows row 120, so the seam meets.
     */
    public static Bitmap applyMirror(Bitmap in, float offsetPercentage, boolean horizontal) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(in);
        final Canvas canvas = BitmapPool.getInstance().getCanvas(out);

        BitmapShader shader = new BitmapShader(in, TileMode.REPEAT, TileMode.REPEAT);

        Paint paint = obtainSharedPaint();
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));

        Matrix matrix = new Matrix();

        if (horizontal) {
            matrix.setTranslate(0.0f, -offsetPercentage * out.getHeight() / 100.0f);
            shader.setLocalMatrix(matrix);
            // The halves split at integer height / 2, and the second rectangle starts at the same
            // value, so an odd height leaves no gap.
            canvas.drawRect(0, 0, out.getWidth(), out.getHeight() / 2, paint);

            // The flip is applied after the translation, so shader row v lands at offset minus v.
            // The negative rows this produces are filled by REPEAT tiling, which wraps them to
            // height plus offset minus v.
            matrix.postScale(1.0f, -1.0f);
            shader.setLocalMatrix(matrix);

            canvas.drawRect(0, out.getHeight() / 2, out.getWidth(), out.getHeight(), paint);
        } else {
            // Same scheme as the branch above, applied to x with the width instead of the height.
            matrix.setTranslate(-offsetPercentage * out.getWidth() / 100.0f, 0.0f);
            shader.setLocalMatrix(matrix);
            canvas.drawRect(0, 0, out.getWidth() / 2, out.getHeight(), paint);

            matrix.postScale(-1.0f, 1.0f);
            shader.setLocalMatrix(matrix);

            canvas.drawRect(out.getWidth() / 2, 0, out.getWidth(), out.getHeight(), paint);
        }

        return out;
    }

    /**
     * A stroke is centred on the rectangle's edge, so only half of the 2 * borderSize white stroke
     * falls inside the bitmap. That half is borderSize pixels wide. A thin gray line is then drawn
     * on the same edge.
     */
    public static Bitmap applyBorder(Bitmap in, int borderSize) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(in);
        final Canvas canvas = BitmapPool.getInstance().getCanvas(out);

        Paint paint = obtainSharedPaint();

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * borderSize);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawRect(0, 0, in.getWidth(), in.getHeight(), paint);

        paint.setStrokeWidth(1);
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, 0, in.getWidth(), in.getHeight(), paint);

        return out;
    }

    /**
     * Keeps colour only where a pixel's hue is near targetHue, on a 0 to 255 scale, and shows the
     * rest in gray. In the first pass, the circular hue distance of each pixel picks an alpha from
     * the curve, and that alpha is written into the output with the original RGB. In the second
     * pass, a desaturated copy of the input is drawn under those pixels.
     */
    public static Bitmap applyColorAccent(Bitmap in, int targetHue, float amount) {
        int width = in.getWidth(), height = in.getHeight();
        // Pixels are read and written one row at a time through this buffer, so only one row is
        // held in an int array.
        int[] buffer = new int[width];
        Bitmap out = BitmapPool.getInstance().getMatchingBitmap(in);
        final Canvas canvas = BitmapPool.getInstance().getCanvas(out);

        CurveSpline curve = new CurveSpline();

        curve.points = new CurvePoint[] {
                new CurvePoint(0, 1),
                new CurvePoint(0.9f * amount, 1),
                new CurvePoint(1.2f * amount, 0.15f),
                new CurvePoint(1, 0)
        };

        final int[] toneLookup = curve.toLookupTable();

        for (int y = 0; y < height; y++) {

            in.getPixels(buffer, 0, width, 0, y, width, 1);

            for (int x = 0; x < width; x++) {

                int value = buffer[x];

                int r = (value >> 16) & 0xff, g = (value >> 8) & 0xff, b = value & 0xff;

                int mx = Math.max(b, Math.max(r, g));
                int mn = Math.min(b, Math.min(r, g));

                // here we calculate hue in range of 0 to 65536 (and not 0 to 360!)
                int hue;
                if (mx == mn) {
                    hue = 0;
                } else {
                    int delta = mx - mn;
                    // The scaled differences stay below 255 * 65536, which fits in an int. For
                    // pure red, r is the maximum and deltaBlue equals deltaGreen, so hue is 0.
                    // Pure green gives (131072 + 65536 - 65536) / 6 = 21845, which is ha 85. Pure
                    // blue gives 262144 / 6 = 43690, which is ha 170.
                    int deltaRed = ((mx - r) * 65536) / delta;
                    int deltaGreen = ((mx - g) * 65536) / delta;
                    int deltaBlue = ((mx - b) * 65536) / delta;
                    
                    if (r == mx) {
                        hue = deltaBlue - deltaGreen;
                    } else if (g == mx) {
                        hue = 131072 + deltaRed - deltaBlue;
                    } else {
                        hue = 262144 + deltaGreen - deltaRed;
                    }
                    // Division by 6 brings the sector sums into -10922 to 65536. Adding 65536
                    // wraps the negative values, which come from the red sector, to the top of the
                    // range.
                    hue /= 6;
                    if (hue < 0) {
                        hue += 65536;
                    }
                }

                int finalHue;
                // ha is the hue on a 0 to 255 circle. The distance takes the shorter way round.
                // For example, with target 10 and ha 250, the direct distance is 240 and the
                // wrap-around distance is 10 + 256 - 250 = 16, so the distance is 16.
                int ha = hue / 256;
                if (ha < targetHue) {
                    int distanceTarget = targetHue - ha;
                    int distanceWrap = (256 + ha) - targetHue;
                    finalHue = Math.min(distanceTarget, distanceWrap);
                } else {
                    int distanceTarget = ha - targetHue;
                    int distanceWrap = targetHue + 256 - ha;
                    finalHue = Math.min(distanceTarget, distanceWrap);
                }

                // The circular distance is at most 128; the clamp keeps the table index inside 0
                // to 255 in any case.
                int index = Math.min(255, Math.max(0, finalHue));

                // The table value becomes the alpha byte and the RGB bits are kept. Distance 0
                // maps to the curve's top, which is fully opaque, and large distances fade toward
                // transparent.
                buffer[x] = toneLookup[index] << 24 | (value & 0xffffff);
            }

            out.setPixels(buffer, 0, width, 0, y, width, 1);
        }

        BitmapShader shader = new BitmapShader(in, TileMode.REPEAT, TileMode.REPEAT);

        Paint paint = obtainSharedPaint();
        // With DST_ATOP over the whole bitmap, the result takes the desaturated source's alpha and
        // blends the destination over it by the destination's alpha. Opaque, near-target pixels
        // keep their colour, and transparent ones show the gray copy.
        paint.setXfermode(new PorterDuffXfermode(Mode.DST_ATOP));
        paint.setShader(shader);
        paint.setColorFilter(new ColorMatrixColorFilter(createDesaturateMatrix()));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);

        return out;
    }

    /**
     * The output comes from the pool at the requested size, and the aspect ratio is not kept. For
     * example, 400x300 drawn into 100x100 is squeezed horizontally.
     */
    public static Bitmap scaleBitmap(Bitmap in, int width, int height) {

        // The whole of in is drawn into the whole target, so it is resampled to width x height.
        Rect source = new Rect(0, 0, in.getWidth(), in.getHeight());
        Rect target = new Rect(0, 0, width, height);

        Bitmap out = BitmapPool.getInstance().getBitmap(width, height);
        final Canvas canvas = BitmapPool.getInstance().getCanvas(out);

        canvas.drawBitmap(in, source, target, null);

        return out;
    }

    /**
     * Shrinks the image into a rectangle over a filled background and casts a shadow from it. For
     * shadowSize 20: margin is 4, borderSize is 12, the blur radius is 4, the shadow is offset 8
     * right and down, and the image rectangle runs from (8, 8) to (width - 16, height - 16).
     */
    public static Bitmap applyDropShadow(Bitmap in, int shadowSize, int backgroundColor, int shadowColor) {
        Paint paint = obtainSharedPaint();

        Bitmap out = BitmapPool.getInstance().getMatchingBitmap(in);
        final Canvas canvas = BitmapPool.getInstance().getCanvas(out);

        out.eraseColor(backgroundColor);

        int margin = shadowSize / 5;
        int borderSize = shadowSize - margin * 2;

        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));

        // The rectangle itself is drawn in the reset paint's colour. Only its shadow stays
        // visible, because the image is drawn over the rectangle next.
        paint.setShadowLayer(borderSize / 3, borderSize * 2 / 3, borderSize * 2 / 3, shadowColor);

        Rect r = new Rect(margin * 2, margin * 2, in.getWidth() - margin - borderSize, in.getHeight() - margin - borderSize);
        canvas.drawRect(r, paint);

        // Cleared so that the image drawn next casts no second shadow.
        paint.clearShadowLayer();
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_OVER));
        // The whole input is scaled down into r, which is smaller than the input.
        canvas.drawBitmap(in, new Rect(0, 0, in.getWidth(), in.getHeight()), r, paint);

        return out;
    }

    /**
     * A scale of -1 maps shader pixel x to -x, and REPEAT tiling wraps that to width - x, which
     * mirrors the copy. SRC replaces every pixel of the duplicate outright, alpha included. With
     * vertical true, the image flips top to bottom.
     */
    protected static Bitmap applyFlip(Bitmap in, boolean vertical) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(in);
        final Canvas canvas = BitmapPool.getInstance().getCanvas(out);

        BitmapShader shader = new BitmapShader(in, TileMode.REPEAT, TileMode.REPEAT);

        Paint paint = obtainSharedPaint();

        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC));

        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.setScale(1.0f, -1.0f);
        } else {
            matrix.setScale(-1.0f, 1.0f);
        }
        shader.setLocalMatrix(matrix);

        canvas.drawRect(0, 0, out.getWidth(), out.getHeight(), paint);

        return out;
    }

    /**
     * Builds a color matrix from a brightness, a saturation and a hue rotation in degrees.
     */
    public static ColorMatrix applyColorRotation(float brightness, float saturate, float hue) {
        float b, c, s;

        // c and s rotate the chroma by hue degrees, scaled by saturation and brightness. With hue
        // 0 and saturate 1 the matrix is the identity times brightness; with saturate 0 every row
        // holds only the luma weights, giving gray.
        c = (float) (saturate * brightness * Math.cos(hue * (float) Math.PI / 180.0f));
        s = (float) (saturate * brightness * Math.sin(hue * (float) Math.PI / 180.0f));
        b = brightness;

        // Android colour matrix layout: four rows of five entries (R, G, B, A, offset) for the
        // red, green, blue and alpha outputs. Here the alpha row passes alpha through unchanged,
        // and every offset is 0.
        float mat[] = new float[20];

        mat[0] = 0.299f * b + 0.701f * c + 0.168f * s;
        mat[1] = 0.587f * b - 0.587f * c + 0.33f * s;
        mat[2] = 0.114f * b - 0.114f * c - 0.497f * s;
        mat[3] = 0;
        mat[4] = 0;
        mat[5] = 0.299f * b - 0.299f * c - 0.328f * s;
        mat[6] = 0.587f * b + 0.413f * c + 0.035f * s;
        mat[7] = 0.114f * b - 0.114f * c + 0.292f * s;
        mat[8] = 0;
        mat[9] = 0;
        mat[10] = 0.299f * b - 0.3f * c + 1.25f * s;
        mat[11] = 0.587f * b - 0.588f * c - 1.05f * s;
        mat[12] = c * 0.886f + 0.114f * b - s * 0.203f;
        mat[13] = 0;
        mat[14] = 0;
        mat[15] = 0;
        mat[16] = 0;
        mat[17] = 0;
        mat[18] = 1;
        mat[19] = 0;

        return new ColorMatrix(mat);
    }

    public static String getEffectName(Context context, ImageEffect spec) {
        String name = spec.getName();
        return getLocalizedName(context, name);
    }

    /**
     * Strips a leading "effect_list_" (12 characters) or "overlay_" (8 characters). It then looks
     * up the string resource "image_effect_" plus the name with spaces turned into underscores.
     * For example, "effect_list_color rotate" looks up image_effect_color_rotate. getIdentifier
     * returns 0 when no such resource exists; the name is then shown with underscores turned into
     * spaces and passed through StringUtils.toDisplayName.
     */
    public static String getLocalizedName(Context context, String name) {
        if (name.startsWith("effect_list_")) {
            name = name.substring(12);
        } else if (name.startsWith("overlay_")) {
            name = name.substring(8);
        }

        String tempName = name.replace(' ', '_');

        int id = context.getResources().getIdentifier("image_effect_" + tempName, "string", context.getPackageName());

        String localizedName;
        if (id != 0) {
            localizedName = context.getString(id);
        } else {
            tempName = name.replace('_', ' ');
            localizedName = StringUtils.toDisplayName(tempName);
        }

        return localizedName;
    }

    /**
     * Runs its work only while appContext is null. appContext is assigned before the library is
     * loaded, so if loading throws, a later call still returns early.
     */
    public static void initNativeLibrary(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();

            density = context.getResources().getDisplayMetrics().density;

            if (context == null) {
                throw new IllegalArgumentException("Given context is null");
            }

            String library = "effects2";

            if (TextUtils.isEmpty(library)) {
                throw new IllegalArgumentException("Given library is either null or empty");
            }
            try {
                // If loading by name fails, the library file from LibraryInstaller is installed
                // when it is absent and then loaded from its absolute path. A second failure
                // propagates to the caller.
                System.loadLibrary(library);
            } catch (UnsatisfiedLinkError e) {
                File file = LibraryInstaller.getLibraryFile(context, library);
                if (!file.exists()) {
                    LibraryInstaller.installLibrary(context, library);
                }
                System.load(file.getAbsolutePath());
            }
        }
    }

    /**
     * Draws into the given bitmap itself and returns nothing. A radial gradient of radius 0.5 at
     * the origin is scaled by (1.4 - 0.3 * amount) times each dimension and moved to the centre,
     * so its edge is an ellipse. For example, amount 0 puts the edge at 0.7 * width horizontally,
     * with the fade starting at 0.8 of that. Amount 1 puts the edge at 0.55 * width, with the fade
     * starting halfway.
     */
    public static void applyVignette(Bitmap in, float amount, int borderColor) {
        final Paint paint = obtainSharedPaint();

        int targetWidth = in.getWidth();
        int targetHeight = in.getHeight();

        int colors[];
        PorterDuffXfermode xfermode;
        // A transparent border fades the image itself with DST_IN: white keeps the destination,
        // and the transparent edge removes it. Any other colour is laid on top with SRC_ATOP as a
        // ramp from that colour with its alpha cleared, at the centre, to the full colour at the
        // edge. CLAMP extends the edge colour beyond the radius.
        if (borderColor == Color.TRANSPARENT) {
            colors = new int[]{Color.WHITE, Color.WHITE, borderColor};
            xfermode = new PorterDuffXfermode(Mode.DST_IN);
        } else {
            colors = new int[]{borderColor & 0xffffff, borderColor & 0xffffff, borderColor};
            xfermode = new PorterDuffXfermode(Mode.SRC_ATOP);
        }

        float stops[] = new float[]{0.0f, 0.8f - 0.3f * amount, 1.0f};
        RadialGradient gradient = new RadialGradient(0, 0, 0.5f, colors, stops, TileMode.CLAMP);
        paint.setXfermode(xfermode);

        Matrix matrix = new Matrix();
        matrix.setScale(targetWidth * (1.4f - 0.3f * amount), targetHeight * (1.4f - 0.3f * amount));
        matrix.postTranslate(targetWidth / 2, targetHeight / 2);
        gradient.setLocalMatrix(matrix);

        paint.setShader(gradient);
        paint.setStyle(Paint.Style.FILL);

        final Canvas canvas = BitmapPool.getInstance().getCanvas(in);

        canvas.drawPaint(paint);
    }

    // three-sided kaleidoscope with 60 degree segments
    static void kaleidoscope(Bitmap src, Bitmap target, int centerX, int centerY, int x1, int y1, float radius) {
        // Passes 3 sides, a segment angle of pi / 3 in radians, and no rotation to the native
        // routine.
        kaleidoscopeFroyo(src, target, 3, 1.0471976f, 0.0f, centerX, centerY, x1, y1, radius);
    }

    /**
     * Uses its own new Paint, so it leaves the shared paint's state alone. The source is tiled
     * over the whole canvas through the matrix, so when the canvas matches the source size, each
     * pixel is filtered in place.
     */
    @Deprecated
    public static void applyColorMatrix(Bitmap src, Canvas canvas, ColorMatrix matrix) {
        BitmapShader shader = new BitmapShader(src, TileMode.REPEAT, TileMode.REPEAT);

        Paint paint = new Paint();
        paint.setDither(false);
        paint.setAntiAlias(true);

        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));

        canvas.drawPaint(paint);
    }

    /**
     * Like applyColorMatrix, but takes a prebuilt filter, the pool's shader for src, and the
     * shared paint.
     */
    public static void applyColorFilter(Bitmap src, Canvas canvas, ColorMatrixColorFilter filter) {
        BitmapShader shader = BitmapPool.getInstance().getShader(src);

        Paint paint = obtainSharedPaint();

        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setColorFilter(filter);

        canvas.drawPaint(paint);
    }

    /**
     * Returns the paint to defaults, then sets the baseline every shared-paint user starts from:
     * no dither, with anti-aliasing and bitmap filtering on.
     */
    public static void resetPaint(Paint paint) {
        paint.reset();
        paint.setDither(false);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    /**
     * Fills the half-open range from start to end, so endValue itself is never written. For
     * example, filling 128 to 192 from 0 to 255 gives 0 at 128 and 63 * 255 / 64 = 251 at 191. An
     * empty range runs no iteration, so there is no division by zero.
     */
    private static void fillLinearRamp(int ramp[], int start, int end, int startValue, int endValue) {
        int range = (end - start);
        int vr = endValue - startValue;

        for (int i = start; i < end; i++) {
            ramp[i] = ((i - start) * vr / range + startValue);
        }
    }

    /**
     * Unlike applyAutoContrast, this copies only the analyzed brightness and contrast into a fresh
     * ColorLevels before building the matrix.
     */
    protected static Bitmap applyAutoBrightnessContrast(Bitmap in) {
        Bitmap out = BitmapPool.getInstance().getMatchingBitmap(in);
        final Canvas canvas = BitmapPool.getInstance().getCanvas(out);

        HistogramLevels stats = new HistogramLevels();
        stats.analyze(in);

        ColorMatrix matrix = new ColorMatrix();

        ColorLevels source = stats.levels;
        ColorLevels target = new ColorLevels();

        // Only brightness and contrast are taken from the analysis; everything else stays at the
        // ColorLevels defaults.
        target.brightness = source.brightness;
        target.contrast = source.contrast;

        target.toColorMatrix(matrix);

        applyColorMatrix(in, canvas, matrix);

        return out;
    }

    /**
     * Returns a centred crop of the largest rectangle with the given width-to-height ratio that
     * fits inside the input.
     */
    public static Bitmap cropToAspect(Bitmap in, float aspectRatio) {
        final Canvas canvas;

        int srcWidth = in.getWidth(), srcHeight = in.getHeight();

        // aspectRatio is width to height. A 400x300 image with 1.0 becomes a 300x300
        // crop at x = 50, y = 0.
        int width = Math.min(srcWidth, (int) (srcHeight * aspectRatio));
        int height = Math.min((int) (srcWidth / aspectRatio), srcHeight);

        // An odd leftover is split with integer division, so the extra pixel goes to the right or
        // bottom edge.
        int x = (srcWidth - width) / 2;
        int y = (srcHeight - height) / 2;

        Rect source = new Rect(x, y, x + width, y + height);
        Rect target = new Rect(0, 0, width, height);

        Bitmap out = BitmapPool.getInstance().getBitmap(width, height);
        canvas = BitmapPool.getInstance().getCanvas(out);

        canvas.drawBitmap(in, source, target, null);

        return out;
    }

    /**
     * Passes one table per channel and a null fourth table to the native routine. Each caller here
     * passes a bitmap it has just duplicated and then returns that same bitmap.
     */
    static void applyToneTables(Bitmap bitmap, int R[], int G[], int B[]) {
        processIndexTablesNativeFroyo(bitmap, R, G, B, null);
    }

    public static Bitmap applySquareCrop(Bitmap in) {
        return cropToAspect(in, 1.0f);
    }

    /**
     * The contrast curve from CurveSpline.setContrast is applied equally to all three channels of
     * a copy.
     */
    public static Bitmap applyLomo(Bitmap source, float amount) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(source);

        CurveSpline toneCurve = new CurveSpline();
        toneCurve.setContrast(amount);

        int[] toneTable = toneCurve.toLookupTable();

        applyToneTables(out, toneTable, toneTable, toneTable);

        return out;
    }

    /**
     * Reduces each channel to 8 levels with a value of (v / 32) * 32 + 16. For example, 0 to 31
     * become 16 and 224 to 255 become 240. Adding -0x1000000 sets the alpha byte to fully opaque.
     */
    public static Bitmap posterize(Bitmap source) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(source);

        for (int i = 0; i < source.getWidth(); i++) {
            for (int j = 0; j < source.getHeight(); j++) {
                int color = source.getPixel(i, j);
                int red = ((color & 0xff0000) >> 16) / 32 * 32 + 16;
                int green = ((color & 0xff00) >> 8) / 32 * 32 + 16;
                int blue = (color & 0xff) / 32 * 32 + 16;
                color = -0x1000000 + (red << 16) + (green << 8) + blue;
                out.setPixel(i, j, color);
            }
        }

        return out;
    }

    /**
     * After the second step, pointSize is the smaller image dimension divided by (int)(1 /
     * amount). For example, amount 0.01 on 800x600 gives 100 and then min(8, 6) = 6 px cells.
     * amount must not exceed 1, because (int)(1 / amount) would then be 0 and the integer division
     * would throw. Amount 0 gives a huge divisor, which ends at the fallback of 1.
     */
    public static Bitmap pointillize(Bitmap source, float amount) {
        int pointSize = (int) (1.0 / amount);
        pointSize = Math.min(source.getWidth() / pointSize, source.getHeight() / pointSize);
        if (pointSize <= 0) {
            pointSize = 1;
        }

        Bitmap out = BitmapPool.getInstance().duplicateBitmap(source);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        // Odd columns start half a cell lower, which staggers the dots. Because j only runs below
        // height / pointSize, each cell's first row is still inside the image, so dots is at least
        // 1 when the means are divided.
        for (int i = 0; i < out.getWidth() / pointSize; i++) {
            int offset = 0;
            if (i % 2 != 0) {
                offset = pointSize / 2;
            }

            for (int j = 0; j < out.getHeight() / pointSize; j++) {

                int redMean = 0;
                int greenMean = 0;
                int blueMean = 0;
                int dots = 0;

                for (int k = i * pointSize; k < (i + 1) * pointSize && k < out.getWidth(); k++) {
                    for (int l = j * pointSize + offset; l < (j + 1) * pointSize + offset && l < out.getHeight(); l++) {
                        int color = source.getPixel(k, l);
                        redMean += ((color & 0xff0000) >> 16);
                        greenMean += ((color & 0xff00) >> 8);
                        blueMean += (color & 0xff);
                        dots++;
                    }
                }

                redMean /= dots;
                greenMean /= dots;
                blueMean /= dots;

                // Rounds the mean and adds random jitter in the range -3 to 4, then clamps to 0 to
                // 255 so the colour stays valid.
                int red = Math.max(0, Math.min(255, (int) (redMean + 0.5 + Math.random() * 7 - 3)));
                int green = Math.max(0, Math.min(255, (int) (greenMean + 0.5 + Math.random() * 7 - 3)));
                int blue = Math.max(0, Math.min(255, (int) (blueMean + 0.5 + Math.random() * 7 - 3)));

                int color = -0x1000000 + (red << 16) + (green << 8) + blue;

                paint.setColor(color);

                float centerX = i * pointSize + pointSize / 2.0f;
                float centerY = j * pointSize + offset + pointSize / 2.0f;
                // The radius is wider than half a cell, so neighbouring dots overlap and cover the
                // gaps. The centres are also jittered by up to a quarter cell.
                float radius = pointSize / 1.5f;
                float randX = (float) (Math.random() * pointSize / 2 - pointSize / 4.0f);
                int randY = (int) (Math.random() * pointSize / 2 - pointSize / 4.0f);

                canvas.drawCircle(centerX + randX, centerY + randY, radius, paint);
            }
        }

        return out;
    }

    /**
     * The stops are 0, 64, 128, 192 and 256. Each channel is remapped by its own value. Red stays
     * 0 up to 128, ramps up to 192, then stays 255. Green ramps up to 64, stays 255 up to 192,
     * then ramps down. Blue stays 255 up to 64, then ramps to 0 by 128. For example, red 160
     * becomes (160 - 128) * 255 / 64 = 127.
     */
    protected static Bitmap applyThermal(Bitmap in) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(in);

        if (toneTableA == null) {
            toneTableA = new int[256];
            toneTableB = new int[256];
            toneTableC = new int[256];

            int stops[] = new int[5];
            for (int i = 0; i < stops.length; i++) {
                stops[i] = 256 * i / (stops.length - 1);
            }

            // The fills come before the ramps because some ramps overwrite part of a filled range.
            // Blue's fill runs to 128, and its ramp replaces 64 to 127.
            Arrays.fill(toneTableA, stops[3], stops[4], 255);
            Arrays.fill(toneTableB, stops[1], stops[3], 255);
            Arrays.fill(toneTableC, stops[0], stops[2], 255);

            fillLinearRamp(toneTableA, stops[2], stops[3], 0, 255);
            fillLinearRamp(toneTableB, stops[3], stops[4], 255, 0);
            fillLinearRamp(toneTableB, stops[0], stops[1], 0, 255);
            fillLinearRamp(toneTableC, stops[1], stops[2], 255, 0);
        }

        applyToneTables(out, toneTableA, toneTableB, toneTableC);

        return out;
    }

    /**
     * Red and green get the contrast curve. Blue gets a flatter curve that lifts black to 0.2 *
     * amount and lowers white to 1 - 0.2 * amount. The first table must be taken before the points
     * are replaced, because the same CurveSpline is reused.
     */
    public static Bitmap applyCrossProcess(Bitmap src, float amount) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(src);

        CurveSpline toneCurve = new CurveSpline();
        toneCurve.setContrast(amount);

        int[] vTable = toneCurve.toLookupTable();

        toneCurve.points = new CurvePoint[3];
        toneCurve.points[0] = new CurvePoint(0, 0.2f * amount);
        toneCurve.points[1] = new CurvePoint(0.5f, 0.5f);
        toneCurve.points[2] = new CurvePoint(1, 1.0f - 0.2f * amount);

        int[] hTable = toneCurve.toLookupTable();

        applyToneTables(out, vTable, vTable, hTable);

        return out;
    }

    /**
     * The curve rises to 0.5 at the middle and falls back to 0 at full brightness, so the
     * brightest values turn dark in each channel.
     */
    protected static Bitmap applySolarize(Bitmap src) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(src);

        CurveSpline toneCurve = new CurveSpline();
        toneCurve.points = new CurvePoint[3];
        toneCurve.points[0] = new CurvePoint(0, 0);
        toneCurve.points[1] = new CurvePoint(0.5f, 0.5f);
        toneCurve.points[2] = new CurvePoint(1, 0);

        int[] toneTable = toneCurve.toLookupTable();

        applyToneTables(out, toneTable, toneTable, toneTable);

        return out;
    }

    private static ColorMatrix createDesaturateMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0f);
        return matrix;
    }

    /**
     * Draws the source through the shared desaturate filter onto a copy of it.
     */
    public static Bitmap applyGrayscale(Bitmap src) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(src);

        applyColorFilter(src, BitmapPool.getInstance().getCanvas(out), desaturateFilter);

        return out;
    }

    /**
     * Hands out the same Paint on every call, reset first. A caller that keeps it while calling
     * another user of it will find its settings replaced.
     */
    final static Paint obtainSharedPaint() {
        resetPaint(sharedPaint);
        return sharedPaint;
    }

    /**
     * Only red changes: it gains 0.1 times green. The other channels and alpha pass through.
     */
    public static Bitmap applyOldMagazine(Bitmap in) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(in);
        applyColorMatrix(in, BitmapPool.getInstance().getCanvas(out), new ColorMatrix(new float[]{
                1, 0.1f, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0
        }));
        return out;
    }

    /**
     * Mixes each output channel from all three inputs, then subtracts 24 to 33 from the channels,
     * which darkens the result.
     */
    protected static Bitmap applyVintageMatrix(Bitmap in) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(in);

        applyColorMatrix(in, BitmapPool.getInstance().getCanvas(out), new ColorMatrix(new float[]{
                0.7f, 0.55f, 0.24f, 0.0f, -24.0f,
                0.16f, 0.87f, 0.29f, 0.0f, -28.0f,
                0.12f, 0.21f, 0.84f, 0.0f, -33.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        }));

        return out;
    }

    /**
     * All three rows are the same, so the output is gray: 1.3 R - 0.325 G - 0.325 B. For example,
     * white becomes about 166, and pure red becomes 331.5, which clamps to 255.
     */
    public static Bitmap applyInfrared(Bitmap in) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(in);
        applyColorMatrix(in, BitmapPool.getInstance().getCanvas(out), new ColorMatrix(new float[]{
                1.3f, -0.325f, -0.325f, 0, 0,
                1.3f, -0.325f, -0.325f, 0, 0,
                1.3f, -0.325f, -0.325f, 0, 0,
                0, 0, 0, 1, 0
        }));
        return out;
    }

    /**
     * Desaturates first, then applies a steep curve: input 0.36 drops to 0.25, and everything from
     * 0.65 up becomes white.
     */
    public static Bitmap applyOldMono(Bitmap in) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(in);
        ImageEffects.applyColorMatrix(in, BitmapPool.getInstance().getCanvas(out), createDesaturateMatrix());

        CurveSpline toneCurve = new CurveSpline();
        toneCurve.points = new CurvePoint[]{
                new CurvePoint(0, 0),
                new CurvePoint(0.36f, 0.25f),
                new CurvePoint(0.65f, 1.0f),
                new CurvePoint(1.0f, 1.0f)
        };
        int[] toneTable = toneCurve.toLookupTable();

        ImageEffects.applyToneTables(out, toneTable, toneTable, toneTable);
        return out;
    }

    static native void kaleidoscopeFroyo(Bitmap src, Bitmap target, int kaleidoscopeSide, float kaleidoscopeAngle, float kaleidoscopeRotation, int centerX, int centerY, int x1, int y1, float radius);
    
    /**
     * Each colour channel becomes 255 minus its value, and alpha is kept. For example, 200 becomes
     * 55.
     */
    protected static Bitmap applyInvert(Bitmap in) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(in);

        applyColorMatrix(in, BitmapPool.getInstance().getCanvas(out), new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0
        }));

        return out;
    }


    static native void lightTunnelFroyo(Bitmap src, Bitmap target, int centerX, int centerY, int radius);

    /**
     * Each row sums to more than 1 (the red row to 1.351), so light colours clamp toward 255 in
     * the warm channels.
     */
    public static Bitmap applySepia(Bitmap in) {
        Bitmap out = BitmapPool.getInstance().duplicateBitmap(in);

        applyColorMatrix(in, BitmapPool.getInstance().getCanvas(out), new ColorMatrix(new float[]{
                .393f, .769f, .189f, 0, 0,
                .349f, .686f, .168f, 0, 0,
                .272f, .534f, .131f, 0, 0,
                0, 0, 0, 1, 0}));

        return out;

    }

    /**
     * Screens the copy over itself to brighten it (with values from 0 to 1, 0.5 becomes 0.75). It
     * then blurs that at angle 0 and again at pi / 2, and multiplies the blurred image back over
     * the brightened copy. The second blurred bitmap is returned to the pool at the end.
     */
    public static Bitmap applyOrton(Bitmap in) {

        BitmapPool cache = BitmapPool.getInstance();

        Bitmap out = cache.duplicateBitmap(in);

        final Canvas canvas = BitmapPool.getInstance().getCanvas(out);
        // The copy is drawn through its own shader onto its own canvas, which combines each pixel
        // with itself.
        BitmapShader shader = cache.getShader(out);

        Paint paint = obtainSharedPaint();
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(screenMode);
        canvas.drawPaint(paint);

        // The motion blur instance is static and shared; its origin and angle are set here on
        // every call: the first pass blurs horizontally (angle 0), the second vertically.
        ImageEffects.defaultMotionBlur.originX = 0.5f;
        ImageEffects.defaultMotionBlur.originY = 0.5f;
        ImageEffects.defaultMotionBlur.angle = 0.0f;
        Bitmap intermediate1 = ImageEffects.defaultMotionBlur.motionBlur(out, false);
        ImageEffects.defaultMotionBlur.angle = (float) Math.PI / 2.0f;
        Bitmap intermediate2 = ImageEffects.defaultMotionBlur.motionBlur(intermediate1, true);

        shader = cache.getShader(intermediate2);
        paint.setShader(shader);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(multiplyMode);
        canvas.drawPaint(paint);

        cache.freeBitmap(intermediate2);

        return out;

    }

    /**
     * Blurs the whole image from its centre. Then, with SRC_ATOP, the original image, multiplied
     * by a radial gradient, is drawn back over the blur. The gradient is opaque white at the
     * centre and becomes transparent at 0.7 of half the smaller side. For example, on 800x600 the
     * radius is 300, so the original shows only within 210 px of the centre, and the blur remains
     * elsewhere.
     */
    protected static Bitmap applyZoom(Bitmap src) {
        MotionBlur motionBlur = new MotionBlur(0, 0, 0.12f);
        motionBlur.originX = 0.5f;
        motionBlur.originY = 0.5f;
        Bitmap fadedBitmap = motionBlur.motionBlur(src, false);
        Canvas canvas = new Canvas(fadedBitmap);

        Paint paint = obtainSharedPaint();

        int width = fadedBitmap.getWidth();
        int height = fadedBitmap.getHeight();

        float radius = 1.0f * Math.min(width, height) / 2.0f;
        int[] colors = new int[]{
                0xffffffff,
                0x00ffffff,
                0x00ffffff
        };
        float[] stops = new float[]{
                0f,
                0.7f,
                1f
        };
        RadialGradient radialGradient = new RadialGradient(
                width / 2, height / 2, radius,
                colors,
                stops,
                Shader.TileMode.CLAMP
        );

        BitmapShader shader = new BitmapShader(src, TileMode.REPEAT, TileMode.REPEAT);

        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_ATOP));
        paint.setShader(new ComposeShader(radialGradient, shader, PorterDuff.Mode.MULTIPLY));
        paint.setStyle(Paint.Style.FILL);

        canvas.drawPaint(paint);
        return fadedBitmap;
    }

    /**
     * Returns the pool's canvas for this bitmap.
     */
    static Canvas getCanvas(Bitmap bitmap) {
        return BitmapPool.getInstance().getCanvas(bitmap);
    }

    /**
     * The methods shown always pass null for the fourth table.
     */
    private static native void processIndexTablesNativeFroyo(Bitmap in, int R[], int G[], int B[], int B2F[]);
}
