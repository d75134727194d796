/*
 * A zoomable view that shows a Layer image and lets the user select, move, scale, rotate and
 * delete its layers. On touch-down, the handle at the selected layer's bottom-right starts
 * scale-and-rotate (ResizeMode.modeFill), and the close icon at the top-left removes the layer.
 * Otherwise the topmost hit layer is selected for dragging (ResizeMode.modeFit). onTouchMove
 * applies the mode; onDraw draws the outline and icons for three seconds after the last touch.
 */
package com.zalnonex.image.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import cmn.Callback;
import cmn.DisplayUtils;
import cmn.Log2;

import com.appspot.swisscodemonkeys.R;
import com.appspot.swisscodemonkeys.effects.gesture.SingleTouchListener;
import com.appspot.swisscodemonkeys.effects.gesture.TouchZoomView;
import com.appspot.swisscodemonkeys.image.TwoFingerGestureDetector;

import java.util.List;

public class LayerImageView extends TouchZoomView implements SingleTouchListener
{
	private final RectF bounds = new RectF();
	private final PointF dragOffset = new PointF();
	private final Paint paint = new Paint();
	private final Bitmap closeIcon;
	private final Bitmap transformIcon;
	/**
	 * pivotX holds the handle's screen distance from the layer centre, pivotY its angle in
	 * radians, and matrixValues[0..1] the centre in screen coordinates.
	 */
	private final LayerScaler rotationState = new LayerScaler();
	private final Runnable hideRunnable = new ViewInvalidator(this);
	private final PathEffect dashEffect;

	private final ScaleGestureDetector scaleDetector;
	private final TwoFingerGestureDetector gestureDetector;
	private Layer image;
	/**
	 * 0 means no gesture, ResizeMode.modeFill a handle drag, and ResizeMode.modeFit moving the
	 * layer.
	 */
	private int touchMode;
	private long lastTouchTime;
	Layer2 selectedLayer;
	private Callback selectionListener;
	private LayerFilter highlightChecker;

	public LayerImageView(Context context)
	{
		this(context, null, 0);
	}

	public LayerImageView(Context context, AttributeSet set)
	{
		this(context, set, 0);
	}

	public LayerImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		this.closeIcon = this.decodeIcon(R.drawable.layer_close);
		this.transformIcon = this.decodeIcon(R.drawable.layer_transform);

		this.paint.setColor(Color.WHITE);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(DisplayUtils.dpToPxExact(1.0f));
		this.paint.setAntiAlias(true);
		this.paint.setFilterBitmap(true);
		float dashLength = DisplayUtils.dpToPx(5.0f);
		// setPathEffect returns the effect passed in, which is kept so onDraw can restore the dash
		// after a solid pass.
		this.dashEffect = this.paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0.0f));

		this.scaleDetector = new ScaleGestureDetector(this.getContext(), new ScaleListener(this));

		// setQuickScaleEnabled exists from KitKat; with it off, a double-tap-and-drag is not a
		// scale gesture.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			this.scaleDetector.setQuickScaleEnabled(false);
		}

		this.gestureDetector = new TwoFingerGestureDetector(this.getContext(), new RotateListener(this));
		this.setSingleTouchHandler(this);
		this.setAllowMoving(false);
	}

	private Bitmap decodeIcon(int resource)
	{
		return BitmapFactory.decodeResource(this.getResources(), resource);
	}

	private void drawOutline(Canvas canvas)
	{
		// During a handle drag the outline is a circle around the layer centre through the handle,
		// not the bounds rectangle.
		if (this.touchMode == ResizeMode.modeFill)
		{
			canvas.drawCircle(this.rotationState.matrixValues[0], this.rotationState.matrixValues[1], this.rotationState.pivotX, this.paint);
		}
		else
		{
			canvas.drawRect(this.bounds, this.paint);
		}
	}

	final boolean selectLayerAt(float x, float y, PointF resultCentreOffset)
	{
		Layer2 layer = null;
		if (this.image != null)
		{
			List<Layer2> layers = image.layersView;
			// Walks from the end of layersView, so the topmost layer under the point wins; a hit
			// needs isVisible and isLocked to return true and the bounds to contain the point.
			for (int i = layers.size() - 1; i >= 0; i -= 1)
			{
				layer = layers.get(i);
				if (layer.isVisible() && layer.isLocked() && layer.getBounds().contains(x, y))
				{
					break;
				}

				layer = null;
			}
		}

		// The offset from the touch to the layer's x and y keeps the grab point under the finger
		// in onTouchMove; all of these are image coordinates.
		if (layer != null && resultCentreOffset != null)
		{
			resultCentreOffset.x = layer.getX() - x;
			resultCentreOffset.y = layer.getY() - y;
		}
		this.setSelectedLayer(layer);
		return layer != null;
	}

	private boolean isTouchingIcon(Bitmap icon, float cx, float cy, float adjustRadius)
	{
		float dx = this.getScreenTouchX() - cx;
		float dy = this.getScreenTouchY() - cy;
		float rx = ((float) icon.getWidth()) / 2.0f + adjustRadius;
		float ry = ((float) icon.getHeight()) / 2.0f + adjustRadius;
		// Ellipse test with radii of half the icon size plus adjustRadius; e.g. a 40×40 icon
		// touched 12 and 16 px off centre gives 144/400 + 256/400 = 1, which counts.
		return dx * dx / (rx * rx) + dy * dy / (ry * ry) <= 1.0f;
	}

	private boolean wasRecentlyTouched()
	{
		return SystemClock.elapsedRealtime() - this.lastTouchTime < 3000L;
	}

	public final void selectLayer(Layer2 layer, boolean fireEvent)
	{
		if (this.selectedLayer != layer)
		{
			// Zeroing lastTouchTime hides a newly selected layer's outline and icons until the
			// next touch event, unless highlightChecker accepts the layer.
			this.lastTouchTime = 0L;
			this.selectedLayer = layer;
			if (fireEvent && this.selectionListener != null)
			{
				this.selectionListener.onResult(this.selectedLayer);
			}

			this.invalidate();
		}
	}

	@Override
	public final void onTouchDown()
	{
		// The handle is tested first, with its radius grown by 4 dp; the close icon counts only
		// when isFlipped returns true and the view was touched within 3 s, the terms under which
		// onDraw shows it.
		boolean touchingTransformHandle = this.selectedLayer != null && this.isTouchingIcon(this.transformIcon, this.bounds.right, this.bounds.bottom, DisplayUtils.dpToPx(4.0f));
		boolean touchingCloseIcon = !touchingTransformHandle && this.selectedLayer != null && this.selectedLayer.isFlipped() && this.wasRecentlyTouched() && this.isTouchingIcon(this.closeIcon, this.bounds.left, this.bounds.top, 0.0f);

		if (touchingTransformHandle)
		{
			float cornerX = this.bounds.right;
			float cornerY = this.bounds.bottom;
			dragOffset.x = cornerX - this.getScreenTouchX();
			dragOffset.y = cornerY - this.getScreenTouchY();

			// Layer centre on screen, and distance and angle of the handle from it
			Layer2 layer = this.selectedLayer;
			Matrix imageToScreen = this.getImageToScreenMatrix();
			rotationState.matrixValues[0] = layer.getX() + layer.getSkewX();
			rotationState.matrixValues[1] = layer.getY() + layer.getSkewY();
			imageToScreen.mapPoints(rotationState.matrixValues);
			float dx = cornerX - rotationState.matrixValues[0];
			float dy = cornerY - rotationState.matrixValues[1];
			rotationState.pivotX = (float) Math.sqrt(dx * dx + dy * dy);
			// Example: a handle 30 px right of and 40 px below the centre gives pivotX 50 and
			// pivotY atan2(40, 30), about 0.93 rad.
			rotationState.pivotY = (float) Math.atan2(dy, dx);
			this.touchMode = ResizeMode.modeFill;
		}
		else if (touchingCloseIcon)
		{
			this.image.removeLayer(this.selectedLayer);
			this.setSelectedLayer(null);
			this.touchMode = 0;
		}
		else
		{
			// selectLayerAt works in image coordinates and clears the selection on a miss.
			this.touchMode = this.selectLayerAt(this.getImageTouchX(), this.getImageTouchY(), this.dragOffset) ? ResizeMode.modeFit : 0;
		}

		this.invalidate();
	}

	@Override
	public final void onTouchUp()
	{
		this.touchMode = 0;
		this.invalidate();
	}

	@Override
	public final void onTouchMove()
	{
		if (this.selectedLayer == null)
		{
			this.touchMode = 0;
		}
		else if (this.touchMode == ResizeMode.modeFill)
		{
			Layer2 layer = this.selectedLayer;
			float handleX = this.getScreenTouchX() + this.dragOffset.x;
			float handleY = this.getScreenTouchY() + this.dragOffset.y;
			// Example: with pivotX 100 and pivotY 0, dragging the handle to 150 px straight below
			// the centre passes factor 1.5 to scaleLayer and adds 90 degrees of rotation; pivotY
			// becomes π/2.
			float dx = handleX - this.rotationState.matrixValues[0];
			float dy = handleY - this.rotationState.matrixValues[1];
			float radius = (float) Math.sqrt(dx * dx + dy * dy);
			float angle = (float) Math.atan2(dy, dx);
			float oldScale = layer.getScale();
			LayerScaler.scaleLayer(layer, radius / this.rotationState.pivotX);
			// Keep the handle distance in step with the scale that was actually applied
			float newRadius = this.rotationState.pivotX * layer.getScale() / oldScale;
			layer.setRotation(layer.getRotation() + (float) Math.toDegrees(angle - this.rotationState.pivotY));
			this.rotationState.pivotX = newRadius;
			this.rotationState.pivotY = angle;
		}
		else if (this.touchMode == ResizeMode.modeFit)
		{
			this.selectedLayer.setPosition(this.getImageTouchX() + this.dragOffset.x, this.getImageTouchY() + this.dragOffset.y);
		}

		this.invalidate();
	}

	public Layer getImage()
	{
		return this.image;
	}

	public Layer2 getSelectedLayer()
	{
		return this.selectedLayer;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (this.selectedLayer != null)
		{
			if (!this.image.layersView.contains(this.selectedLayer))
			{
				this.setSelectedLayer(null);
			}
			else
			{
				// Bounds are mapped from image to screen coordinates; onTouchDown hit-tests the
				// icons against this screen rectangle.
				this.bounds.set(this.selectedLayer.getBounds());
				this.getImageToScreenMatrix().mapRect(this.bounds);
				boolean recentlyTouched = this.wasRecentlyTouched();
				boolean checked = this.highlightChecker != null && this.highlightChecker.accept(this.selectedLayer);

				if (recentlyTouched || checked)
				{
					// A solid black pass under a white dashed one keeps the outline visible on
					// light and dark pixels; the paint is then reset to white and dashed.
					this.paint.setColor(Color.BLACK);
					this.paint.setPathEffect(null);
					this.drawOutline(canvas);
					this.paint.setColor(Color.WHITE);
					this.paint.setPathEffect(this.dashEffect);
					this.drawOutline(canvas);
				}

				if (this.selectedLayer.isFlipped() && recentlyTouched && this.touchMode != ResizeMode.modeFill)
				{
					canvas.drawBitmap(this.closeIcon, this.bounds.left - (float) this.closeIcon.getWidth() / 2.0f, this.bounds.top - (float) this.closeIcon.getHeight() / 2.0f, this.paint);
				}

				if (recentlyTouched)
				{
					float destX;
					float destY;
					// During a handle drag the transform icon sits on the circle of radius pivotX
					// at angle pivotY, not at the rectangle corner.
					if (this.touchMode == ResizeMode.modeFill)
					{
						destX = this.rotationState.matrixValues[0] + this.rotationState.pivotX * (float) Math.cos(this.rotationState.pivotY) - (float) this.transformIcon.getWidth() / 2.0f;
						destY = this.rotationState.matrixValues[1] + this.rotationState.pivotX * (float) Math.sin(this.rotationState.pivotY) - (float) this.transformIcon.getHeight() / 2.0f;
					}
					else
					{
						destX = this.bounds.right - (float) this.transformIcon.getWidth() / 2.0f;
						destY = this.bounds.bottom - (float) this.transformIcon.getHeight() / 2.0f;
					}
					canvas.drawBitmap(this.transformIcon, destX, destY, this.paint);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Both detectors see every event, and lastTouchTime is refreshed afterwards; only the
		// superclass decides the return value.
		boolean handled = super.onTouchEvent(event);
		this.scaleDetector.onTouchEvent(event);
		this.gestureDetector.onTouchEvent(event);
		this.lastTouchTime = SystemClock.elapsedRealtime();

		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			// Posted for the moment the 3-second display window ends after the finger lifts.
			this.postDelayed(this.hideRunnable, 3000L);
		}

		return handled;
	}

	@Override
	public void setDrawable(Drawable drawable)
	{
		// Images must go through setImage so the image and the selection stay in step; this
		// override only logs.
		Log2.log(new IllegalStateException("don't call this method, use setImage"));
	}

	public void setHighlightChecker(LayerFilter checker)
	{
		this.highlightChecker = checker;
	}

	public void setImage(Layer image)
	{
		// Selection is cleared only when a different image is set; the drawable goes to the
		// superclass either way.
		if (this.image != image)
		{
			this.image = image;
			this.setSelectedLayer(null);
		}
		super.setDrawable(image);
	}

	public void setSelectedLayer(Layer2 layer)
	{
		this.selectLayer(layer, true);
	}

	public void setSelectionListener(Callback listener)
	{
		this.selectionListener = listener;
	}
}
