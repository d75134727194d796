package com.zalnonex.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import com.appspot.swisscodemonkeys.image.BitmapPool;

/**
 * ImageView with a crop rectangle kept in bitmap coordinates, drawn through the image matrix and
 * edited by corner drags, moves and pinches.
 */
public class CropImageView extends ImageView {

	private Bitmap bitmap;
	
	// Defines the rectangle to be cropped, in original image coordinates.
	RectF cropRect;

	// The scaled and translated version of cropRect
	private RectF displayRect;

	// For rendering
	private float touchRadius;
	private float handleRadius;
	private Paint handlePaint;
	private Paint borderPaint;
	private Paint shadePaint;
			
	private Paint gridPaint;
	private boolean showInnerLines;
	
	// Defines how the user can interact with the crop rectangle.
	enum Handle {NONE, MOVE, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT};

	// Offset from the touch point to the crop rectangle center while moving.
	private float touchOffsetX;
	private float touchOffsetY;

	// Type of drag
	private Handle dragMode;
	
	// Minimum size of the crop rectangle.
	private float minCropSize;
	
	// Aspect ratio (width/height) of the crop rectangle. 0 means "free".
	private float aspectRatio;
	
	private final PagerState pagerState = new PagerState();
	
	private final ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleListener(this);
	
	private ScaleGestureDetector scaleDetector;
	
	// Inverse of the image matrix, reused during touch processing.
	private final Matrix inverseMatrix = new Matrix();



	public CropImageView(Context context) {
		super(context);
		init();
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getContext().getResources().getDisplayMetrics().density;
		// The touch radius is four times the drawn handle radius, so a corner can be grabbed
		// without hitting its small dot exactly.
		touchRadius = 32 * density;
		handleRadius = 8 * density;

		handlePaint = new Paint();
		handlePaint.setColor(0xFFFFFFFF);
		handlePaint.setStyle(Paint.Style.FILL);
		handlePaint.setAntiAlias(true);
		
		borderPaint = new Paint();
		borderPaint.setColor(0xFFFFFFFF);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth((int)density);

		gridPaint = new Paint();
		gridPaint.setARGB(255, 255, 255, 255);
		gridPaint.setStrokeWidth((int)density);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density }, 0));
		
		shadePaint = new Paint();
		shadePaint.setColor(0x88000000);
		shadePaint.setStyle(Paint.Style.FILL);
		
		cropRect = new RectF();
		displayRect = new RectF();
		scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
	}

	/**
	 * Only shrinks the rectangle, never grows it, so it cannot leave bounds it was already within;
	 * minCropSize is not applied here. For a corner handle, the edge on that handle's side moves
	 * and the opposite edge stays put. Zero ratio means no change.
	 */
	final void enforceAspectRatio(Handle handle) {
		if (aspectRatio != 0) {
			float currentAspectRatio = cropRect.width() / cropRect.height();
			if (currentAspectRatio > aspectRatio) {
				switch (handle) {
					case NONE:
					case MOVE:
						// Shrink the width around the current center
						float newWidth = cropRect.height() * aspectRatio / 2.0f;
						float centerX = cropRect.centerX();
						cropRect.left = centerX - newWidth;
						cropRect.right = centerX + newWidth;
						break;
					case TOP_LEFT:
					case BOTTOM_LEFT:
						cropRect.left = cropRect.right - cropRect.height() * aspectRatio;
						break;
					case TOP_RIGHT:
					case BOTTOM_RIGHT:
						cropRect.right = cropRect.left + cropRect.height() * aspectRatio;
						break;
				}
			} else if (currentAspectRatio < aspectRatio) {
				switch (handle) {
					case NONE:
					case MOVE:
						// Shrink the height around the current center
						float newHeight = cropRect.width() / aspectRatio / 2.0f;
						float centerY = cropRect.centerY();
						cropRect.top = centerY - newHeight;
						cropRect.bottom = centerY + newHeight;
						break;
					case TOP_LEFT:
					case TOP_RIGHT:
						cropRect.top = cropRect.bottom - cropRect.width() / aspectRatio;
						break;
					case BOTTOM_LEFT:
					case BOTTOM_RIGHT:
						cropRect.bottom = cropRect.top + cropRect.width() / aspectRatio;
						break;
				}
			}
		}
	}

	/**
	 * Compares squared distances, so no square root is needed; exactly on the radius counts as not
	 * near. The points are in bitmap coordinates, so the screen touch radius is mapped there by
	 * inverseMatrix, which onTouchEvent sets first.
	 */
	private boolean isNear(float x, float y, float targetX, float targetY) {
		float dx = x - targetX;
		float dy = y - targetY;
		float radius = inverseMatrix.mapRadius(touchRadius);
		return (dx*dx + dy*dy) < (radius * radius);
	}

	/**
	 * Callback for the image view. Does not get called directly by users.
	 */
	private void setCropBitmap(Bitmap bitmap) {
		// The previous bitmap decides whether the crop rect is reset; a same-size replacement
		// keeps the current rect.
		Bitmap old = this.bitmap;
		this.bitmap = bitmap;
		int w = bitmap == null ? 0 : bitmap.getWidth();
		int h = bitmap == null ? 0 : bitmap.getHeight();
		// At least 64, else an eighth of the shorter side. Example: 2000x1000 gives 125; a null
		// bitmap gives 64.
		minCropSize = Math.max(64, Math.min(w, h) / 8.0f);
		// Drops any drag in progress so it does not carry over to the new image.
		dragMode = Handle.NONE;
		// The inset is used only when each side exceeds 3*minCropSize, so the inset rect keeps at
		// least minCropSize on each side.
		if (old == null && w > minCropSize * 3 && h > minCropSize * 3) {
			// If this is a new image, initialize the crop rectangle to some value that allows room
			// for dragging the handles around.
			cropRect.left = minCropSize;
			cropRect.top = minCropSize;
			cropRect.right = w - minCropSize;
			cropRect.bottom = h - minCropSize;
		} else if (old == null || old.getWidth() != w || old.getHeight() != h) {
			/*
			 * Otherwise, if the image size changed, initialize the crop rect to include the whole image.
			 */
			cropRect.left = 0;
			cropRect.top = 0;
			cropRect.right = w;
			cropRect.bottom = h;
		}
		/*
		 * Enforce the current aspect ratio, if any. Does nothing if it's "free" (zero).
		 */
		enforceAspectRatio(Handle.NONE);
	}

	final void setCropBottom(float cropBottom) {
		// Each setter keeps at least minCropSize from the opposite edge and stays inside the
		// bitmap; the bitmap bound is applied last and wins if both conflict. Requires a non-null
		// bitmap.
		cropRect.bottom = Math.min(bitmap.getHeight(), Math.max(cropRect.top + minCropSize, cropBottom));
	}

	final void setCropLeft(float cropLeft) {
		cropRect.left = Math.max(0, Math.min(cropRect.right - minCropSize, cropLeft));
	}

	final void setCropRight(float cropRight) {
		cropRect.right = Math.min(bitmap.getWidth(), Math.max(cropRect.left + minCropSize, cropRight));
	}
	
	final void setCropTop(float cropTop) {
		cropRect.top = Math.max(0, Math.min(cropRect.bottom - minCropSize, cropTop));
	}
	
	/**
	 * Returns the current cropped bitmap. Does not recycle the current bitmap.
	 */
	public Bitmap getCroppedBitmap() {
		if (bitmap == null) return null;
		int l = (int)cropRect.left;
		int t = (int)cropRect.top;
		int w = (int)(cropRect.right - cropRect.left);
		int h = (int)(cropRect.bottom - cropRect.top);
		// Bounds are truncated to ints. If the rect is invalid, the source bitmap itself is
		// returned, not a new one.
		if (l < 0 || t < 0 || w > bitmap.getWidth() || h > bitmap.getHeight() || w <= 0 || h <= 0) {
			return bitmap;
		}
		Rect src = new Rect(l, t, l + w, t + h);
		Rect dst = new Rect(0, 0, w, h);
		Bitmap newBitmap;
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		BitmapPool pool = BitmapPool.getInstance();
		newBitmap = pool.getBitmap(w, h);
		Canvas canvas = pool.getCanvas(newBitmap);
		canvas.drawBitmap(bitmap, src, dst, paint);
		return newBitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Drawable drawable = getDrawable();
		if (drawable == null) return;
		if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) return;
		Matrix imageMatrix = getImageMatrix();
		// Recomputed on every draw so the overlay follows any change to the image matrix.
		imageMatrix.mapRect(displayRect, cropRect);
		
		if (showInnerLines) {
			float cx = displayRect.centerX();
			float cy = displayRect.centerY();
			
			// Draw internal lines in light color
			canvas.drawRect(displayRect.left, (displayRect.top + cy * 2) / 3, displayRect.right, (cy * 2 + displayRect.bottom) / 3, gridPaint);
			canvas.drawRect((displayRect.left + cx * 2) / 3, displayRect.top, (displayRect.right + cx * 2) / 3, displayRect.bottom, gridPaint);
		}
		
		// Draw a few rectangles around the trimmed rectangle
		canvas.drawRect(0, 0, canvas.getWidth(), displayRect.top, shadePaint);
		canvas.drawRect(0, displayRect.bottom, canvas.getWidth(), canvas.getHeight(), shadePaint);
		canvas.drawRect(0, displayRect.top, displayRect.left, displayRect.bottom, shadePaint);
		canvas.drawRect(displayRect.right, displayRect.top, canvas.getWidth(), displayRect.bottom, shadePaint);
		
		// The border of the trimmed rectangle
		canvas.drawRect(displayRect, borderPaint);
		
		// Draw handles in the corners of the trimmed rectangle
		canvas.drawCircle(displayRect.left, displayRect.top, handleRadius, handlePaint);
		canvas.drawCircle(displayRect.right, displayRect.top, handleRadius, handlePaint);
		canvas.drawCircle(displayRect.left, displayRect.bottom, handleRadius, handlePaint);
		canvas.drawCircle(displayRect.right, displayRect.bottom, handleRadius, handlePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return super.onTouchEvent(event);
		}
		// Every event goes to the scale detector so a second finger can start a pinch; while
		// pinching, any drag is cancelled.
		scaleDetector.onTouchEvent(event);
		if (scaleDetector.isInProgress()) {
			dragMode = Handle.NONE;
			invalidate();
		} else {
			Matrix imageMatrix = getImageMatrix();
			// Touches are mapped into bitmap coordinates; with a singular matrix the event is
			// consumed and nothing changes.
			if (!imageMatrix.invert(inverseMatrix)) {
				// Cannot invert? Get outta here...
				return true;
			}
			float[] p = new float[] {event.getX(), event.getY()};
			inverseMatrix.mapPoints(p);
			float x = p[0];
			float y = p[1];
			
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					// Corners are tested before the interior, in this order. When the rect is
					// small enough for corners to overlap within the radius, the first match wins.
					if (isNear(x, y, cropRect.left, cropRect.top)) {
						dragMode = Handle.TOP_LEFT;
						return true;
					} else if (isNear(x, y, cropRect.right, cropRect.top)) {
						dragMode = Handle.TOP_RIGHT;
						return true;
					} else if (isNear(x, y, cropRect.left, cropRect.bottom)) {
						dragMode = Handle.BOTTOM_LEFT;
						return true;
					} else if (isNear(x, y, cropRect.right, cropRect.bottom)) {
						dragMode = Handle.BOTTOM_RIGHT;
						return true;
					} else if (cropRect.contains(x, y)) {
						dragMode = Handle.MOVE;
						// Keeps the grab offset so the rect does not jump its center under the
						// finger.
						touchOffsetX = cropRect.centerX() - x;
						touchOffsetY = cropRect.centerY() - y;
						return true;
					}
					break;
				}
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					dragMode = Handle.NONE;
					break;
				case MotionEvent.ACTION_MOVE: {
					switch (dragMode) {
						case MOVE:
							float halfWidth = cropRect.width() / 2.0f;
							float halfHeight = cropRect.height() / 2.0f;
							// Clamps the center so the whole rect stays inside the bitmap at an
							// unchanged size. Example: bitmap 1000 wide, rect 200 wide, center 950
							// becomes 900, giving 800..1000.
							float newX = Math.min(Math.max(x + touchOffsetX, halfWidth), bitmap.getWidth() - halfWidth);
							float newY = Math.min(Math.max(y + touchOffsetY, halfHeight), bitmap.getHeight() - halfHeight);
							cropRect.left = newX - halfWidth;
							cropRect.right = newX + halfWidth;
							cropRect.top = newY - halfHeight;
							cropRect.bottom = newY + halfHeight;
							break;
						case TOP_LEFT:
							setCropLeft(x);
							setCropTop(y);
							break;
						case BOTTOM_LEFT:
							setCropLeft(x);
							setCropBottom(y);
							break;
						case TOP_RIGHT:
							setCropRight(x);
							setCropTop(y);
							break;
						case BOTTOM_RIGHT:
							setCropRight(x);
							setCropBottom(y);
							break;
					}
					
					Handle preRectifyHandle = dragMode;
					// Are we enforcing an aspect ratio?
					if (aspectRatio != 0) {
						// Keeps the area while reaching the target ratio, anchoring the corner
						// opposite the dragged one. Example: 300x100 at ratio 1 gives about 173.2
						// per side.
						float area = cropRect.width() * cropRect.height();
						// Use the area to calculate the width/height required to achieve target aspect ratio
						float newWidth = (float) Math.sqrt(area * aspectRatio);
						float newHeight = newWidth / aspectRatio;
						// If the drag is happening on the left, we fix the right position + pull the left one along.
						switch (preRectifyHandle) {
							case TOP_LEFT:
								setCropLeft(cropRect.right - newWidth);
								setCropTop(cropRect.bottom - newHeight);
								break;
							case BOTTOM_LEFT:
								setCropLeft(cropRect.right - newWidth);
								setCropBottom(cropRect.top + newHeight);
								break;
							case TOP_RIGHT:
								setCropRight(cropRect.left + newWidth);
								setCropTop(cropRect.bottom - newHeight);
								break;
							case BOTTOM_RIGHT:
								setCropRight(cropRect.left + newWidth);
								setCropBottom(cropRect.top + newHeight);
								break;
						}
						// The setters may clamp and break the ratio, so a final shrink restores
						// it.
						enforceAspectRatio(preRectifyHandle);
					}
					break;
				}
			}
			/*
			 * Don't let view pagers include this view in their horizontal scrolling while there is a drag
			 * operation for this component going on.
			 */
			boolean disallowIntercept = dragMode != Handle.NONE;
			PagerState ps = pagerState;
			// The lookup runs once and its result is cached, including when no ViewPager ancestor
			// exists.
			if (!ps.searched) {
				ps.searched = true;
				ViewParent parent;
				View view = this;
				for (;;) {
					parent = view.getParent();
					if (parent instanceof ViewPager) {
						ps.pager = (ViewPager) parent;
						break;
					} else if (parent instanceof View) {
						view = (View) parent;
					} else {
						break;
					}
				}
			}
			if (ps.pager != null) {
				// Sent on every event, so once dragMode returns to NONE the pager may intercept
				// again.
				ps.pager.requestDisallowInterceptTouchEvent(disallowIntercept);
			}
			invalidate();
		}
		// Always consumes the event so later MOVE and UP events keep arriving.
		return true;
	}

	/**
	 * Sets the aspect ratio for the crop rectangle.
	 * @param aspectRatio The width divided by the height, or 0 for a free ratio
	 */
	public void setAspectRatio(float aspectRatio) {
		// The current rect is not changed here; the ratio takes effect on the next bitmap, drag or
		// pinch.
		this.aspectRatio = aspectRatio;
	}

	/**
	 * Sets the bitmap to be cropped.
	 */
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// Crop state is updated before the ImageView receives the bitmap.
		setCropBitmap(bitmap);
		super.setImageBitmap(bitmap);
	}

	/**
	 * Determines whether or not inner lines (which suggest the "rule of thirds" composition technique) are shown.
	 */
	public void setShowInnerLines(boolean showInnerLines) {
		this.showInnerLines = showInnerLines;
	}

}
