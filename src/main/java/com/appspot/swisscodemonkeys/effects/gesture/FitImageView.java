/*
 * Draws a drawable through an image-to-screen matrix, fitting it inside the padded area and
 * keeping pans and zooms in bounds. fitImage computes a target matrix, either fitting the whole
 * image or clamping the current zoom and translation. It applies that matrix at once or hands it
 * to MatrixAnimator, which writes imageToScreen frame by frame. Size changes and drawables of a
 * new size trigger a refit. The inverse matrix is recomputed lazily.
 */
package com.appspot.swisscodemonkeys.effects.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import java.util.Arrays;

public class FitImageView extends View {
  private Drawable drawable;
  /**
   * Maps drawable pixels to view pixels; shared with MatrixAnimator, which writes it directly and
   * then calls onMatrixChanged.
   */
  final Matrix imageToScreen = new Matrix();
  private final Matrix screenToImage = new Matrix();
  /**
   * Set whenever imageToScreen changes, so screenToImage is recomputed only on the next request.
   */
  private boolean matrixDirty;

  private boolean relayoutPending;
  MatrixAnimator animation;

  static final OvershootInterpolator INTERPOLATOR = new OvershootInterpolator();

  public FitImageView(Context context) {
    this(context, null, 0);
  }

  public FitImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FitImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private void relayout() {
    relayoutPending = true;
    fitImage(true, false);
    if (relayoutPending) {
      fitImage(false, false);
    }
  }

  final void onMatrixChanged() {
    matrixDirty = true;
    invalidate();
  }

  /**
   * With fit true the image is scaled to lie wholly inside the padded area; with fit false the
   * current zoom is kept but clamped between that fit scale and eight times the larger axis scale.
   * A missing or empty drawable, or an unmeasured view, resets to identity.
   */
  final void fitImage(boolean fit, boolean animate) {
    relayoutPending = false;
    if (this.drawable == null || this.drawable.getIntrinsicWidth() == 0
        || this.drawable.getIntrinsicHeight() == 0
        || getWidth() == 0 || getHeight() == 0) {
      imageToScreen.reset();
      onMatrixChanged();
      return;
    }
    float[] initialMatrix = new float[9];
    imageToScreen.getValues(initialMatrix);

    float sw = getWidth() - getPaddingLeft() - getPaddingRight();
    float sh = getHeight() - getPaddingTop() - getPaddingBottom();
    float widthScale = sw / (float) this.drawable.getIntrinsicWidth();
    float heightScale = sh / (float) this.drawable.getIntrinsicHeight();
    float minScale = Math.min(widthScale, heightScale);
    float[] nm = new float[9];
    imageToScreen.getValues(nm);
    float scale;
    if (!fit) {
      scale = (nm[Matrix.MSCALE_X] + nm[Matrix.MSCALE_Y]) / 2;
      float maxScale = Math.max(widthScale, heightScale) * 8;
      if (scale < minScale) {
        scale = minScale;
      } else if (scale > maxScale) {
        // Shrinking to maxScale around the area's center keeps the image point under the center
        // fixed: with scale 64 and maxScale 32 the translation moves halfway toward the center.
        float cx = getPaddingLeft() + sw / 2;
        float cy = getPaddingTop() + sh / 2;
        nm[Matrix.MTRANS_X] = nm[Matrix.MTRANS_X] + (cx - nm[Matrix.MTRANS_X])
            * (1 - maxScale / scale);
        nm[Matrix.MTRANS_Y] = nm[Matrix.MTRANS_Y] + (cy - nm[Matrix.MTRANS_Y])
            * (1 - maxScale / scale);
        scale = maxScale;
      }
    } else {
      scale = minScale;
    }

    // Example: a 400x100 drawable in an 800x400 view without padding gives widthScale 2 and
    // heightScale 4, so a fit uses scale 2, size 800x200 and translation (0, 100).
    nm[Matrix.MSCALE_X] = scale;
    nm[Matrix.MSCALE_Y] = scale;
    float w = this.drawable.getIntrinsicWidth() * scale;
    float h = this.drawable.getIntrinsicHeight() * scale;
    // An image no wider than the area is centered horizontally; a wider one is clamped so neither
    // edge leaves a gap inside the padding.
    if (scale <= widthScale) {
      nm[Matrix.MTRANS_X] = getPaddingLeft() + (sw - w) / 2;
    } else {
      float maxX = getWidth() - getPaddingRight() - w;
      if (nm[Matrix.MTRANS_X] > getPaddingLeft()) {
        nm[Matrix.MTRANS_X] = getPaddingLeft();
      } else if (nm[Matrix.MTRANS_X] < maxX) {
        nm[Matrix.MTRANS_X] = maxX;
      }
    }
    if (scale <= heightScale) {
      nm[Matrix.MTRANS_Y] = getPaddingTop() + (sh - h) / 2;
    } else {
      float maxY = getHeight() - getPaddingBottom() - h;
      if (nm[Matrix.MTRANS_Y] > getPaddingTop()) {
        nm[Matrix.MTRANS_Y] = getPaddingTop();
      } else if (nm[Matrix.MTRANS_Y] < maxY) {
        nm[Matrix.MTRANS_Y] = maxY;
      }
    }
    // Only a real change animates or updates; an animation starts 40 ms later, and MatrixAnimator
    // keeps writing imageToScreen until it finishes.
    if (!Arrays.equals(initialMatrix, nm)) {
      if (animate) {
        animation = new MatrixAnimator(this, initialMatrix, nm);
        animation.startTime = SystemClock.elapsedRealtime() + 40;
        animation.view.postDelayed(animation, 40);
      } else {
        imageToScreen.setValues(nm);
        onMatrixChanged();
      }
    } else {
      invalidate();
    }
  }

  public Drawable getDrawable() {
    return drawable;
  }

  public Matrix getImageToScreenMatrix() {
    return imageToScreen;
  }

  /**
   * The same matrix object is returned each time and updated in place after later changes.
   */
  public Matrix getScreenToImageMatrix() {
    if (matrixDirty) {
      imageToScreen.invert(screenToImage);
      matrixDirty = false;
    }
    return screenToImage;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (drawable != null) {
      canvas.save();
      canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
          getHeight() - getPaddingBottom());
      canvas.concat(imageToScreen);
      // Bounds are the intrinsic size, so all scaling and placement come from imageToScreen.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      drawable.draw(canvas);
      canvas.restore();
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    relayout();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Any touch cancels a running animation, since MatrixAnimator stops once it is no longer the
    // view's animation; returning true claims the whole gesture.
    animation = null;
    return true;
  }

  public void setDrawable(Drawable drawable) {
    // A refit happens when either drawable is null or the intrinsic size differs; a same-size
    // replacement keeps the current zoom and pan.
    boolean hasChanged = drawable != null && this.drawable != null
        ? drawable.getIntrinsicWidth() != this.drawable.getIntrinsicWidth()
        || drawable.getIntrinsicHeight() != this.drawable.getIntrinsicHeight()
        : true;
    this.drawable = drawable;
    if (hasChanged) {
      relayout();
    } else {
      invalidate();
    }
  }
}
