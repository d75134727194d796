/*
 * Preview view that renders one text layer in a private document scaled to the view. refresh
 * builds or reuses a Layer whose longer side is capped at 640, positions the text by its
 * alignment, and shows the document as the view's drawable. setTextLayer normalizes the layer to
 * one trimmed line before refreshing, and size changes post a refresh.
 */
package com.zalnonex.image.layer.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalnonex.image.layer.Layer;
import com.zalnonex.image.layer.TextLayer;

public class TextLayerImageView extends ImageView {

    private final Runnable refreshRunnable = new RefreshRunnable(this);
    private Layer document;
    private TextLayer textLayer;

    public TextLayerImageView(final Context context) {
        super(context);
    }

    public TextLayerImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TextLayerImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextLayerImageView(final Context context, final AttributeSet attrs, final int defStyle,
                              final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Left and right alignment anchor the text at 6% and 94% of the width, any other alignment at
     * the center, always vertically centered. For example, a width of 640 puts left-aligned text
     * at x 38.4. The layer is then added to the document.
     */
    private void positionText() {
        switch (this.textLayer.textPaint.getTextAlign()) {
            case LEFT:
                this.textLayer.setPosition(
                        6 * this.document.width / 100.0f,
                        this.document.height / 2.0f
                );
                break;
            case RIGHT:
                this.textLayer.setPosition(
                        94 * this.document.width / 100.0f,
                        this.document.height / 2.0f
                );
                break;
            default:
                this.textLayer.setPosition(
                        this.document.width / 2.0f,
                        this.document.height / 2.0f
                );
        }
        this.document.addLayer(this.textLayer);
    }

    public final void refresh() {
        // Drops any pending posted refresh, since this call does the work now.
        this.removeCallbacks(this.refreshRunnable);
        if (this.document != null) {
            // Clearing first keeps repeated refreshes from stacking copies of the text layer in a
            // reused document.
            this.document.layers.clear();
        }

        final int preferredWidth = this.getWidth();
        final int preferredHeight = this.getHeight();

        if (preferredWidth != 0 && preferredHeight != 0 && this.textLayer != null) {
            // The longer side is capped at 640 and the shorter side scaled by the same ratio. For
            // example, a 1280x720 view gives ratio 0.5 and a 640x360 document, while a 600x400
            // view stays as it is.
            final int preferredMax = Math.max(preferredWidth, preferredHeight);
            float ratio;
            ratio = 1.0f;
            if (preferredMax > 640.0f) {
                ratio = 640.0f / preferredMax;
            }

            final int width = (int) (preferredWidth * ratio);
            final int height = (int) (preferredHeight * ratio);

            // A new document is made only when the scaled size changes. Otherwise the existing one
            // is reused and just redrawn.
            if (this.document == null || this.document.width != width || this.document.height != height) {
                this.document = new Layer(width, height);

                positionText();

                this.setImageDrawable(this.document);
            }
            else {
                positionText();

                this.invalidate();
            }
        }
        else {
            // A zero-size view or a missing text layer shows nothing and drops the document, so
            // the next valid refresh builds a new one.
            this.document = null;
            this.setImageDrawable(null);
        }
    }

    public TextLayer getTextLayer() {
        return this.textLayer;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted rather than called directly, because refresh reads getWidth and getHeight on a
        // later pass of the view's queue.
        this.post(this.refreshRunnable);
    }

    /**
     * Changes the given layer in place: it trims the text and keeps only the part before the first
     * newline, so "  Hi\nthere " becomes "Hi". It then sets x to 5 and y to 0 and turns off
     * alignByWidth. A null layer just clears the preview.
     */
    public void setTextLayer(final TextLayer textLayer) {
        this.textLayer = textLayer;
        if (textLayer != null) {
            textLayer.setText(textLayer.text.trim());
            int newlineIndex = textLayer.text.indexOf('\n');
            if (newlineIndex > 0) {
                textLayer.setText(textLayer.text.substring(0, newlineIndex));
            }
            textLayer.x = 5.0f;
            textLayer.y = 0.0f;
            textLayer.alignByWidth = false;
        }
        refresh();
    }
}
