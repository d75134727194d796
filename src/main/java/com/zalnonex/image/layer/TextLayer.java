/*
 * Draws multi-line text as a layer. setText keeps at most six trimmed lines, and drawContent turns
 * each line into a path drawn as shadows, then an outline, then a fill that a brush mask may
 * texture. Text size follows the layer scale and the canvas's shorter side. Previews, and text
 * above a size cap, are drawn smaller into an offscreen LayerBuffer and scaled back up. writeTo
 * saves these settings, and the FontStyle constructor restores them, taking fonts from a
 * TypefaceLoader in order.
 */
package com.zalnonex.image.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import cmn.CanvasCompat;
import cmn.Log2;

import com.zalnonex.image.fonts.FontMasks;
import com.zalnonex.image.messages.FontEntry;
import com.zalnonex.image.messages.FontStyle;
import com.zalnonex.image.messages.FontStyleBuilder;
import com.zalnonex.image.messages.Image;
import com.zalnonex.image.messages.ImageBuilder;
import com.zalnonex.image.messages.MaskType;
import com.zalnonex.image.messages.Placement;

import java.util.ArrayList;
import java.util.List;

public final class TextLayer extends AbstractLayer {
    /**
     * Area covered by the last draw in canvas coordinates, grown by the stroke width; it is empty
     * before any draw and when there is nothing to draw.
     */
    private final RectF bounds = new RectF();
    private final Rect textRect = new Rect();
    private final RectF pathBounds = new RectF();
    private final Path textPath = new Path();
    /**
     * Rotates and places the line paths; after a buffered draw it holds the scale-up instead.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix shaderMatrix = new Matrix();
    /**
     * Its colour is transparent, so drawing with it leaves only the shadow layer visible.
     */
    private final Paint shadowPaint;
    private final Paint bitmapPaint;
    /**
     * Offscreen target used when text is drawn at reduced size or the canvas needs a buffer.
     */
    private final LayerBuffer buffer;
    /**
     * Placement entries, or null for none.
     */
    private List shadows;
    public final TextPaint textPaint;
    public final Paint strokePaint;
    public String text;
    /**
     * At most six trimmed lines from text, or null when text is null.
     */
    public String[] lines;
    public FontEntry fontEntry;
    public MaskType brush;
    /**
     * Outline width as a fraction of text size: 0.08 at size 80 gives 6.4 pixels. Zero or less
     * turns the outline off.
     */
    public float strokeWidthRatio;
    /**
     * When true, left- and right-aligned text is shifted so the widest line is centred on the
     * layer position. Java serialization skips it.
     */
    public transient boolean alignByWidth;

    public TextLayer() {
        this((String) null);
    }

    /**
     * Reverse of writeTo: rebuilds a layer from a saved FontStyle.
     */
    TextLayer(FontStyle fontStyle, TypefaceLoader loader) {
        super(fontStyle.getBase());
        this.buffer = new LayerBuffer();
        this.strokeWidthRatio = 0.08f;
        this.alignByWidth = true;
        // These paint defaults are the same in every constructor: white centred fill text and a
        // black FILL_AND_STROKE outline.
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setFilterBitmap(true);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.strokePaint.setColor(Color.BLACK);
        this.shadowPaint = new Paint();
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setColor(0);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setFilterBitmap(true);
        updateAlpha();
        if (fontStyle.getText().hasText()) {
            setText(fontStyle.getText().text);
        }
        // Takes the next font entry and typeface and advances both cursors, so layers must be
        // rebuilt in the order their fonts were queued in the loader.
        setFont((FontEntry) loader.fonts.get(loader.fontIndex++), (Typeface) loader.typefaces.get(loader.typefaceIndex++));
        setTextColor(fontStyle.getText().textColor);
        setStrokeColor(fontStyle.getText().strokeColor);
        this.strokeWidthRatio = fontStyle.getText().strokeWidthRatio;
        // The alignment is stored as an enum ordinal by writeTo, and a number outside
        // Paint.Align's range throws.
        setAlign(Paint.Align.values()[fontStyle.getText().align]);
        if (fontStyle.getText().shadows.size() > 0) {
            this.shadows = new ArrayList(fontStyle.getText().shadows);
        }
        if (fontStyle.getText().hasBrush()) {
            MaskType maskType = MaskType.forNumber(fontStyle.getText().brush);
            // An unknown brush number falls back to BRUSH.
            if (maskType == null) {
                maskType = MaskType.BRUSH;
            }
            this.brush = maskType;
        }
        setTextSkewX(fontStyle.getText().skewX);
    }

    private TextLayer(TextLayer textLayer) {
        // Copy constructor. The font entry, typeface and Placement objects are shared with the
        // source, but the shadow list is new.
        super(textLayer);
        this.buffer = new LayerBuffer();
        this.strokeWidthRatio = 0.08f;
        this.alignByWidth = true;
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setFilterBitmap(true);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.strokePaint.setColor(Color.BLACK);
        this.shadowPaint = new Paint();
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setColor(0);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setFilterBitmap(true);
        updateAlpha();
        setText(textLayer.text);
        setFont(textLayer.fontEntry, textLayer.textPaint.getTypeface());
        setTextColor(textLayer.textPaint.getColor());
        setStrokeColor(textLayer.strokePaint.getColor());
        this.strokeWidthRatio = textLayer.strokeWidthRatio;
        setAlign(textLayer.textPaint.getTextAlign());
        if (textLayer.shadows != null) {
            this.shadows = new ArrayList(textLayer.shadows);
        }
        this.brush = textLayer.brush;
        setTextSkewX(textLayer.textPaint.getTextSkewX());
    }

    /**
     * A named layer with null text draws nothing until setText is called.
     */
    public TextLayer(String name) {
        super(name);
        this.buffer = new LayerBuffer();
        this.strokeWidthRatio = 0.08f;
        this.alignByWidth = true;
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setFilterBitmap(true);
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.strokePaint.setColor(Color.BLACK);
        this.shadowPaint = new Paint();
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setColor(0);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setFilterBitmap(true);
        updateAlpha();
        setScale(1.25f);
    }

    private void updateAlpha() {
        // Maps alpha from 0–1 to 0–255 with clamping, so 0.5 gives 127 after truncation.
        // Paint.setColor also replaces alpha, which is why both colour setters call this
        // afterwards.
        int alpha = Math.min(Math.max(0, (int) (255.0f * this.alpha)), 255);
        this.textPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
    }

    @Override
    public final void setScale(float scale) {
        // Text layers keep a narrower range than LayerScaler: 8 becomes 6, and 0.2 becomes 0.5.
        if (scale < 0.5f) {
            scale = 0.5f;
        } else if (scale > 6.0f) {
            scale = 6.0f;
        }
        super.setScale(scale);
    }

    public final void setTextColor(int color) {
        this.textPaint.setColor(color);
        updateAlpha();
    }

    @Override
    public final void drawContent(Canvas canvas, int width, int height, boolean full) {
        float downscale;
        this.bounds.setEmpty();
        // With nothing to draw or a zero-sized canvas, the matrix is reset and any buffer freed.
        if (this.text == null || this.text.isEmpty() || width == 0 || height == 0) {
            this.matrix.reset();
            this.buffer.release();
            return;
        }
        // Previews are drawn at a reduced resolution and scaled up afterwards.
        if (full) {
            downscale = 1.0f;
        } else {
            // Full renders use 1:1. Previews shrink the shorter side toward 640, so 1280x1920
            // gives downscale=2 and a 640x960 drawing area.
            downscale = Math.max(1.0f, ((float) Math.min(width, height)) / 640.0f);
        }
        // Drawing area in reduced pixels, rounded, so 1000 at a downscale of 1.5 gives 667.
        int scaledWidth = Math.round(((float) width) / downscale);
        int scaledHeight = Math.round(((float) height) / downscale);
        // Base size is a tenth of the shorter side: 640x960 at scale 1.25 asks for 64 times 1.25,
        // which is 80 and under the preview cap.
        float baseSize = ((float) Math.min(scaledWidth, scaledHeight)) * 0.1f;
        float requestedSize = this.scale * baseSize;
        // Text size is capped; larger text is drawn at the cap and scaled up instead.
        float textSize = full ? 240.0f : 128.0f;
        // Above the cap, text is drawn at the cap and downscale grows instead. Preview text of 384
        // gives cap 128 and downscale multiplied by 3.
        if (requestedSize > textSize) {
            downscale *= requestedSize / textSize;
        } else {
            textSize = requestedSize;
        }
        // Layer position in the reduced coordinates the text is drawn in.
        float originX = this.x / downscale;
        float originY = this.y / downscale;
        // A buffer is used whenever drawing is reduced or CanvasCompat says this canvas needs one;
        // otherwise any earlier buffer is freed.
        boolean useBuffer = downscale != 1.0f || CanvasCompat.getInstance().needsBuffer(canvas);
        if (useBuffer) {
            this.buffer.ensureSize(scaledWidth, scaledHeight);
        } else {
            this.buffer.release();
        }
        // Lines are laid out around the origin, so rotating before translating turns the text
        // about the layer position.
        this.matrix.setRotate(this.rotation);
        this.matrix.postTranslate(originX, originY);
        this.textPaint.setTextSize(textSize);
        this.strokePaint.setStrokeWidth(this.strokeWidthRatio * textSize);
        float fontSpacing = this.textPaint.getFontSpacing();
        // Line height is the font spacing capped at 1.1 times the text size, but never below 0.9
        // times the spacing. Size 80 with spacing 100 gives max(88, 90), which is 90.
        float lineHeight = Math.max(Math.min(1.1f * textSize, fontSpacing), fontSpacing * 0.9f);
        float lineOffset = 0.0f;
        if (this.alignByWidth) {
            int direction;
            switch (this.textPaint.getTextAlign()) {
                case LEFT:
                    direction = -1;
                    break;
                case RIGHT:
                    direction = 1;
                    break;
                default:
                    direction = 0;
                    break;
            }
            if (direction != 0) {
                float maxWidth = 0.0f;
                for (String line : this.lines) {
                    this.textPaint.getTextBounds(line, 0, line.length(), this.textRect);
                    if (((float) this.textRect.width()) > maxWidth) {
                        maxWidth = (float) this.textRect.width();
                    }
                }
                // Half the widest line moves against the alignment: a 200-pixel widest line with
                // LEFT starts the lines at -100, centring that line on the origin.
                lineOffset = (direction * maxWidth) / 2.0f;
            }
        }
        // First baseline, chosen to centre the block vertically: two lines of height 90 with
        // descent 20 give 90 - 20 - 90 = -20, and then 70.
        float baseline = (lineHeight - this.textPaint.descent()) - ((((float) this.lines.length) * lineHeight) / 2.0f);
        for (String line : this.lines) {
            Canvas target;
            if (useBuffer) {
                target = this.buffer.canvas;
            } else {
                target = canvas;
            }
            // Empty lines draw nothing but still advance the baseline below.
            if (line.length() != 0) {
                this.textPaint.getTextPath(line, 0, line.length(), lineOffset, baseline, this.textPath);
                this.textPath.transform(this.matrix);
                // Bounds come from the transformed path, so they follow the rotation.
                this.textPath.computeBounds(this.pathBounds, false);
                this.bounds.union(this.pathBounds);
                if (this.shadows != null) {
                    int alpha = Color.alpha(this.textPaint.getColor());
                    if (alpha > 254) {
                        alpha = 254;
                    }
                    // Walks the list backwards, so the first Placement is painted last, on top.
                    for (int i = this.shadows.size() - 1; i >= 0; i--) {
                        Placement placement = (Placement) this.shadows.get(i);
                        // Radius and offsets scale with text size, so an offset of 0.05 at size 80
                        // is 4 pixels. A zero radius would remove the shadow layer, hence the
                        // small floor.
                        float shadowRadius = Math.max(0.01f, placement.radius * this.textPaint.getTextSize());
                        float shadowDx = placement.dx * this.textPaint.getTextSize();
                        float shadowDy = placement.dy * this.textPaint.getTextSize();
                        // The color combines the capped text alpha with the low 24 bits of
                        // color.
                        this.shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, (alpha << 24) | (placement.color & 0xffffff));
                        target.drawPath(this.textPath, this.shadowPaint);
                    }
                }
                // The outline is drawn before the fill, so the fill covers its inner half.
                if (this.strokeWidthRatio > 0.0f) {
                    target.drawPath(this.textPath, this.strokePaint);
                }
                // The paint is reused between draws, so without a brush the shader and filter must
                // be cleared.
                if (this.brush == null) {
                    this.textPaint.setShader(null);
                    this.textPaint.setColorFilter(null);
                } else {
                    Shader shader = (Shader) FontMasks.getInstance().shaders.get(this.brush);
                    // Scales the brush mask so its height matches the text size: a 256-pixel mask
                    // at size 128 gives 0.5. The translate ties the pattern to the layer position.
                    float brushScale = this.textPaint.getTextSize() / ((float) ((Bitmap) FontMasks.getInstance().bitmaps.get(this.brush)).getHeight());
                    this.shaderMatrix.setScale(brushScale, brushScale);
                    this.shaderMatrix.postTranslate(originX, originY);
                    shader.setLocalMatrix(this.shaderMatrix);
                    this.textPaint.setShader(shader);
                    // Multiplies the mask's colours by the text colour, tinting the pattern.
                    this.textPaint.setColorFilter(new LightingColorFilter(this.textPaint.getColor(), 0));
                }
                target.drawPath(this.textPath, this.textPaint);
            }
            baseline += lineHeight;
        }
        // Grows the bounds by the full stroke width on each side to cover the outline.
        this.bounds.left -= this.strokePaint.getStrokeWidth();
        this.bounds.right += this.strokePaint.getStrokeWidth();
        this.bounds.top -= this.strokePaint.getStrokeWidth();
        this.bounds.bottom += this.strokePaint.getStrokeWidth();
        if (useBuffer) {
            // Overwrites the rotation matrix. The buffer and the bounds are both scaled back up by
            // downscale.
            this.matrix.setScale(downscale, downscale);
            // Converts the bounds from reduced to canvas coordinates before the buffer is drawn
            // scaled up.
            this.matrix.mapRect(this.bounds);
            canvas.drawBitmap(this.buffer.bitmap, this.matrix, this.bitmapPaint);
        }
    }

    public final void setAlign(Paint.Align align) {
        this.textPaint.setTextAlign(align);
    }

    public final void setFont(FontEntry fontEntry, Typeface typeface) {
        this.fontEntry = fontEntry;
        this.textPaint.setTypeface(typeface);
    }

    @Override
    public final void writeTo(FontStyleBuilder builder, BitmapBatch batch) {
        // The parent writes the shared fields first, and the text settings go into an Image
        // message.
        super.writeTo(builder, batch);
        ImageBuilder textBuilder = Image.newBuilder();
        if (this.text != null) {
            textBuilder.setText(this.text);
        }
        // The font entry is queued in the batch, which must still be open.
        Log2.check(!batch.closed, null);
        batch.pending.add(this.fontEntry);
        textBuilder.setTextColor(this.textPaint.getColor());
        textBuilder.setStrokeColor(this.strokePaint.getColor());
        textBuilder.setStrokeWidthRatio(this.strokeWidthRatio);
        // Saved as an ordinal, matching the values() lookup in the reading constructor.
        textBuilder.setAlign(this.textPaint.getTextAlign().ordinal());
        // Shadows and brush are written only when set, so the reader's size and hasBrush checks
        // find them absent otherwise.
        if (this.shadows != null) {
            textBuilder.addAllShadows(this.shadows);
        }
        if (this.brush != null) {
            textBuilder.setBrush(this.brush);
        }
        textBuilder.setSkewX(this.textPaint.getTextSkewX());
        builder.setText(textBuilder);
    }

    public final void setText(String text) {
        if (text == null) {
            this.text = null;
            this.lines = null;
            return;
        }
        // Trims the whole text, splits it on newlines, keeps at most six lines and trims each, so
        // lines " a " and " b" become "a" and "b". Lines past six stay in text but are not drawn.
        this.text = text.trim();
        String[] split = this.text.split("\n");
        this.lines = new String[Math.min(split.length, 6)];
        for (int i = 0; i < this.lines.length; i++) {
            this.lines[i] = split[i].trim();
        }
    }

    public final void setShadows(List list) {
        // The check expects null or at most six entries. The list is stored by reference, so later
        // changes to it show on the next draw.
        Log2.check(list == null || list.size() <= 6, "Shadow rendering is relatively slow, let's not use too many");
        this.shadows = list;
    }

    public final void setStrokeColor(int color) {
        this.strokePaint.setColor(color);
        updateAlpha();
    }

    /**
     * Refreshes both paints so they pick up the new alpha.
     */
    @Override
    public final void setAlpha(float alpha) {
        super.setAlpha(alpha);
        updateAlpha();
    }

    public final void setTextSkewX(float skewX) {
        this.textPaint.setTextSkewX(skewX);
    }

    /**
     * Returns the live rectangle from the last draw, not a copy, so callers must not change it.
     */
    @Override
    public final RectF getBounds() {
        return this.bounds;
    }

    /**
     * Text skew lives in the paint through setTextSkewX, so the layer transform reports none.
     */
    @Override
    public final float getSkewX() {
        return 0.0f;
    }

    @Override
    public final float getSkewY() {
        return 0.0f;
    }

    public final TextLayer copy() {
        return new TextLayer(this);
    }
}
