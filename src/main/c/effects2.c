/*
 * libeffects2: the native parts of the image effects (ImageEffects, MotionBlur, Sharpener,
 * WhirlAndPinch). Bitmaps are read and written through their getPixels/setPixels methods, so the
 * library needs nothing but JNI. Pixels are ARGB ints; alpha is kept by every function.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

#define A(p) (((p) >> 24) & 0xff)
#define R(p) (((p) >> 16) & 0xff)
#define G(p) (((p) >> 8) & 0xff)
#define B(p) ((p) & 0xff)
#define ARGB(a, r, g, b) ((jint) (((unsigned) (a) << 24) | ((r) << 16) | ((g) << 8) | (b)))

static int clamp255(int v) {
    return v < 0 ? 0 : v > 255 ? 255 : v;
}

static int clampi(int v, int lo, int hi) {
    return v < lo ? lo : v > hi ? hi : v;
}

/* The size of a Bitmap and a copy of its pixels, or NULL when it can't be had. */
static jint *get_pixels(JNIEnv *env, jobject bitmap, int *width, int *height, jintArray *array) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    *width = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    *height = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    *array = (*env)->NewIntArray(env, *width * *height);
    if (*array == NULL) {
        return NULL;
    }
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           *array, 0, *width, 0, 0, *width, *height);
    return (*env)->GetIntArrayElements(env, *array, NULL);
}

/* Writes the pixels back into the Bitmap and frees them. */
static void set_pixels(JNIEnv *env, jobject bitmap, int width, int height, jintArray array, jint *pixels) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    (*env)->ReleaseIntArrayElements(env, array, pixels, 0);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V"),
                           array, 0, width, 0, 0, width, height);
}

static void drop_pixels(JNIEnv *env, jintArray array, jint *pixels) {
    (*env)->ReleaseIntArrayElements(env, array, pixels, JNI_ABORT);
}

/* Maps each channel of every pixel through its table (256 entries), in place. */
JNIEXPORT void JNICALL Java_com_appspot_swisscodemonkeys_image_effects_ImageEffects_processIndexTablesNativeFroyo(
        JNIEnv *env, jclass cls, jobject bitmap, jintArray rTable, jintArray gTable, jintArray bTable, jintArray unused) {
    int width, height;
    jintArray array;
    jint *pixels = get_pixels(env, bitmap, &width, &height, &array);
    if (pixels == NULL) {
        return;
    }
    jint *rt = (*env)->GetIntArrayElements(env, rTable, NULL);
    jint *gt = (*env)->GetIntArrayElements(env, gTable, NULL);
    jint *bt = (*env)->GetIntArrayElements(env, bTable, NULL);
    for (int i = 0; i < width * height; i++) {
        jint p = pixels[i];
        pixels[i] = ARGB(A(p), clamp255(rt[R(p)]), clamp255(gt[G(p)]), clamp255(bt[B(p)]));
    }
    (*env)->ReleaseIntArrayElements(env, rTable, rt, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, gTable, gt, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, bTable, bt, JNI_ABORT);
    set_pixels(env, bitmap, width, height, array, pixels);
}

/* The pixel at (x, y), with coordinates outside the picture mirrored back in. */
static jint mirrored(const jint *pixels, int width, int height, int x, int y) {
    int px = abs(x) % (2 * width);
    int py = abs(y) % (2 * height);
    if (px >= width) px = 2 * width - 1 - px;
    if (py >= height) py = 2 * height - 1 - py;
    return pixels[py * width + px];
}

/*
 * A kaleidoscope: around (centerX, centerY) the target repeats one wedge of `angle` radians of
 * the source, turned by `rotation` and mirrored at every edge, so `sides` pairs fill the circle
 * when sides * 2 * angle = 2 pi. The wedge is read around (x1, y1), with distances times radius.
 */
JNIEXPORT void JNICALL Java_com_appspot_swisscodemonkeys_image_effects_ImageEffects_kaleidoscopeFroyo(
        JNIEnv *env, jclass cls, jobject src, jobject target, jint sides, jfloat angle, jfloat rotation,
        jint centerX, jint centerY, jint x1, jint y1, jfloat radius) {
    int sw, sh, tw, th;
    jintArray sarray, tarray;
    jint *in = get_pixels(env, src, &sw, &sh, &sarray);
    jint *out = get_pixels(env, target, &tw, &th, &tarray);
    if (in == NULL || out == NULL) {
        return;
    }
    for (int y = 0; y < th; y++) {
        for (int x = 0; x < tw; x++) {
            double dx = x - centerX, dy = y - centerY;
            double distance = sqrt(dx * dx + dy * dy) * radius;
            double theta = fmod(atan2(dy, dx) - rotation, 2.0 * angle);
            if (theta < 0) theta += 2.0 * angle;
            if (theta > angle) theta = 2.0 * angle - theta;
            theta += rotation;
            out[y * tw + x] = mirrored(in, sw, sh, (int) lround(x1 + distance * cos(theta)),
                                       (int) lround(y1 + distance * sin(theta)));
        }
    }
    drop_pixels(env, sarray, in);
    set_pixels(env, target, tw, th, tarray, out);
}

/*
 * A light tunnel: inside the circle of `radius` around (centerX, centerY) the source as it is;
 * outside, every pixel takes the colour where its ray from the centre meets the circle.
 */
JNIEXPORT void JNICALL Java_com_appspot_swisscodemonkeys_image_effects_ImageEffects_lightTunnelFroyo(
        JNIEnv *env, jclass cls, jobject src, jobject target, jint centerX, jint centerY, jint radius) {
    int sw, sh, tw, th;
    jintArray sarray, tarray;
    jint *in = get_pixels(env, src, &sw, &sh, &sarray);
    jint *out = get_pixels(env, target, &tw, &th, &tarray);
    if (in == NULL || out == NULL) {
        return;
    }
    for (int y = 0; y < th; y++) {
        for (int x = 0; x < tw; x++) {
            double dx = x - centerX, dy = y - centerY;
            double distance = sqrt(dx * dx + dy * dy);
            int sx = x, sy = y;
            if (distance > radius) {
                sx = (int) lround(centerX + dx * radius / distance);
                sy = (int) lround(centerY + dy * radius / distance);
            }
            out[y * tw + x] = in[clampi(sy, 0, sh - 1) * sw + clampi(sx, 0, sw - 1)];
        }
    }
    drop_pixels(env, sarray, in);
    set_pixels(env, target, tw, th, tarray, out);
}

/*
 * One pass of a separable blur: every row of `in` (width by height) convolved with the
 * 16.16 fixed-point kernel (edges repeated), each channel apart, written transposed into `out`
 * (height by width), so a second pass with width and height swapped blurs the columns and brings
 * the picture back the right way round. Sums are divided by the kernel's own total, so a flat
 * picture stays flat.
 */
JNIEXPORT void JNICALL Java_com_appspot_swisscodemonkeys_image_effects_MotionBlur_gaussNative(
        JNIEnv *env, jobject self, jint width, jint height, jintArray inArray, jintArray outArray, jintArray kernelArray) {
    jint *in = (*env)->GetIntArrayElements(env, inArray, NULL);
    jint *out = (*env)->GetIntArrayElements(env, outArray, NULL);
    jint *kernel = (*env)->GetIntArrayElements(env, kernelArray, NULL);
    int taps = (*env)->GetArrayLength(env, kernelArray);
    int half = taps / 2;
    long long total = 0;
    for (int k = 0; k < taps; k++) {
        total += kernel[k];
    }
    if (total <= 0) {
        total = 1;
    }
    for (int y = 0; y < height; y++) {
        const jint *row = in + (long) y * width;
        for (int x = 0; x < width; x++) {
            long long a = 0, r = 0, g = 0, b = 0;
            for (int k = 0; k < taps; k++) {
                jint p = row[clampi(x + k - half, 0, width - 1)];
                a += (long long) kernel[k] * A(p);
                r += (long long) kernel[k] * R(p);
                g += (long long) kernel[k] * G(p);
                b += (long long) kernel[k] * B(p);
            }
            out[(long) x * height + y] = ARGB(clamp255((int) ((a + total / 2) / total)),
                                              clamp255((int) ((r + total / 2) / total)),
                                              clamp255((int) ((g + total / 2) / total)),
                                              clamp255((int) ((b + total / 2) / total)));
        }
    }
    (*env)->ReleaseIntArrayElements(env, kernelArray, kernel, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, inArray, in, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, outArray, out, 0);
}

/*
 * Unsharp mask, in place: every colour channel moves away from its blurred value by amount times
 * the difference, where the difference is at least threshold.
 */
JNIEXPORT void JNICALL Java_com_appspot_swisscodemonkeys_image_effects_Sharpener_sharpenNative(
        JNIEnv *env, jobject self, jfloat amount, jfloat threshold, jintArray inArray, jintArray blurredArray, jint length) {
    jint *in = (*env)->GetIntArrayElements(env, inArray, NULL);
    jint *blurred = (*env)->GetIntArrayElements(env, blurredArray, NULL);
    for (int i = 0; i < length; i++) {
        jint p = in[i], q = blurred[i];
        int c[3] = {R(p), G(p), B(p)};
        int d[3] = {R(p) - R(q), G(p) - G(q), B(p) - B(q)};
        for (int j = 0; j < 3; j++) {
            if (abs(d[j]) >= threshold) {
                c[j] = clamp255((int) lroundf(c[j] + amount * d[j]));
            }
        }
        in[i] = ARGB(A(p), c[0], c[1], c[2]);
    }
    (*env)->ReleaseIntArrayElements(env, blurredArray, blurred, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, inArray, in, 0);
}

/* The source colour at (x, y), bilinear between the four nearest pixels. */
static jint bilinear(const jint *in, int width, int height, double x, double y) {
    int x0 = (int) floor(x), y0 = (int) floor(y);
    double fx = x - x0, fy = y - y0;
    jint p[4] = {
        in[clampi(y0, 0, height - 1) * width + clampi(x0, 0, width - 1)],
        in[clampi(y0, 0, height - 1) * width + clampi(x0 + 1, 0, width - 1)],
        in[clampi(y0 + 1, 0, height - 1) * width + clampi(x0, 0, width - 1)],
        in[clampi(y0 + 1, 0, height - 1) * width + clampi(x0 + 1, 0, width - 1)],
    };
    double w[4] = {(1 - fx) * (1 - fy), fx * (1 - fy), (1 - fx) * fy, fx * fy};
    double c[4] = {0, 0, 0, 0};
    for (int i = 0; i < 4; i++) {
        c[0] += w[i] * A(p[i]);
        c[1] += w[i] * R(p[i]);
        c[2] += w[i] * G(p[i]);
        c[3] += w[i] * B(p[i]);
    }
    return ARGB(clamp255((int) lround(c[0])), clamp255((int) lround(c[1])), clamp255((int) lround(c[2])),
                clamp255((int) lround(c[3])));
}

/*
 * Whirl and pinch about the centre, as in GIMP: inside the circle of `radius` times half the
 * shorter side, a point at relative distance d is pushed out or in by sin(pi/2 d)^-pinch and
 * turned by whirl (1 - d)^2 radians. Bilinear sampling, nearest pixel when fast.
 */
JNIEXPORT void JNICALL Java_com_appspot_swisscodemonkeys_image_effects_WhirlAndPinch_pinchNative(
        JNIEnv *env, jobject self, jint width, jint height, jfloat whirl, jfloat pinch, jfloat radius,
        jboolean fast, jobject src, jobject dst) {
    int sw, sh, dw, dh;
    jintArray sarray, darray;
    jint *in = get_pixels(env, src, &sw, &sh, &sarray);
    jint *out = get_pixels(env, dst, &dw, &dh, &darray);
    if (in == NULL || out == NULL) {
        return;
    }
    double cx = width / 2.0, cy = height / 2.0;
    double r = radius * (width < height ? width : height) / 2.0;
    for (int y = 0; y < dh && y < height; y++) {
        for (int x = 0; x < dw && x < width; x++) {
            double dx = x - cx, dy = y - cy;
            double d = r > 0 ? sqrt(dx * dx + dy * dy) / r : 1;
            if (d >= 1 || d == 0) {
                out[y * dw + x] = in[y * sw + x];
                continue;
            }
            double factor = pow(sin(M_PI / 2 * d), -pinch);
            dx *= factor;
            dy *= factor;
            double turn = whirl * (1 - d) * (1 - d);
            double sx = cx + cos(turn) * dx - sin(turn) * dy;
            double sy = cy + sin(turn) * dx + cos(turn) * dy;
            out[y * dw + x] = fast ? in[clampi((int) lround(sy), 0, sh - 1) * sw + clampi((int) lround(sx), 0, sw - 1)]
                                   : bilinear(in, sw, sh, sx, sy);
        }
    }
    drop_pixels(env, sarray, in);
    set_pixels(env, dst, dw, dh, darray, out);
}
