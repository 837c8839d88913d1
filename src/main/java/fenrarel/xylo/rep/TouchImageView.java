/*
 * Keeps one Matrix as the whole image transform and saveScale as the zoom relative to the fitted
 * size. Every change goes through postScale or postTranslate followed by keepInView, which
 * corrects the position and applies the matrix. fitImage resets both whenever a new bitmap arrives
 * or the view's size changes, so zoom does not outlast a resize or a new image.
 * canScrollHorizontally tells an enclosing pager whether the image can still pan.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view for a full-screen slide. The image starts fitted and centred; two fingers zoom it
 * (up to four times), and one finger moves a zoomed image within its edges. While the image can
 * still move sideways the view keeps horizontal drags, so a pager around it turns the page only
 * at an edge or when the image is not zoomed.
 */
public class TouchImageView extends ImageView {
	/**
	 * Starts as fitImage's fit-to-view transform and is then changed in place by every gesture.
	 */
	Matrix matrix = new Matrix();
	/**
	 * 1 means fitted and 4 means four times the fitted size. Only onScale and fitImage change it.
	 */
	float saveScale = 1f;
	float maxScale = 4f;
	/**
	 * Last pointer position, used to turn moves into deltas.
	 */
	float lastX, lastY;
	ScaleGestureDetector mScaleDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The MATRIX scale type makes the view draw through the matrix given to setImageMatrix,
		// instead of fitting the image itself.
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// The total zoom stays between the fitted size and maxScale.
				if (saveScale * factor > maxScale) {
					// Example: at saveScale 3, a pinch factor of 1.5 would reach 4.5, so the
					// factor becomes 4/3 and saveScale lands at exactly 4.
					factor = maxScale / saveScale;
				} else if (saveScale * factor < 1f) {
					factor = 1f / saveScale;
				}
				saveScale = saveScale * factor;
				// Scaling about the focus point keeps the spot between the fingers still on
				// screen.
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepInView();
				return true;
			}
		});
	}

	/** Shows the bitmap fitted and centred; a null bitmap clears the view. */
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// setImageBitmap can run before the view has a size, so fitting again here gives the right
		// fit once the size is known.
		fitImage();
	}

	/** Scales the image to fit the view, keeping its shape, and centres it. */
	void fitImage() {
		saveScale = 1f;
		Drawable d = getDrawable();
		matrix.reset();
		// With no drawable, or one that has no size of its own, the matrix stays the identity.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, viewWidth(), viewHeight());
			// CENTER scales by the smaller of the two ratios and centres the image: a 2000x1000
			// image in a 1000x1000 view scales by 0.5 and sits 250 pixels from the top.
			matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		setImageMatrix(matrix);
	}

	int viewWidth() {
		// Content area size. The matrix maps into this area, which starts inside the padding.
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	int viewHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	/** Where the image lies now, in the view's content area. */
	RectF imageRect() {
		Drawable d = getDrawable();
		// Must be called only when a drawable is present; its callers check for one first.
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		return rect;
	}

	/**
	 * Moves the image back so that a side larger than the view leaves no gap at its edges, and a
	 * side smaller than the view is centred. Then applies the matrix.
	 */
	void keepInView() {
		if (getDrawable() == null) {
			return;
		}
		RectF rect = imageRect();
		float dx = 0, dy = 0;
		if (rect.width() <= viewWidth()) {
			// Example: an image 800 wide in a view 1000 wide, with its left edge at 50, moves by
			// 100 - 50 = 50 so that its left edge is at 100.
			dx = (viewWidth() - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			// A side larger than the view with a gap on its left is pulled left until flush, and
			// one with a gap on its right is pulled right.
			dx = -rect.left;
		} else if (rect.right < viewWidth()) {
			dx = viewWidth() - rect.right;
		}
		if (rect.height() <= viewHeight()) {
			dy = (viewHeight() - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < viewHeight()) {
			dy = viewHeight() - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A pinch belongs to this view, not to a pager or list around it.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays down carries on the move from where it is.
			int staying = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(staying);
			lastY = event.getY(staying);
			break;
		case MotionEvent.ACTION_MOVE:
			// Panning happens only when zoomed and not during a pinch, so a fitted image never
			// moves and a pinch does not also drag.
			if (saveScale > 1f && !mScaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				keepInView();
			}
			// The position is updated even when nothing moved, so the first pan after a zoom does
			// not jump.
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		// Returning true keeps every event of the gesture for this view.
		return true;
	}

	/** A zoomed image that can still move in that direction takes the horizontal drag. */
	@Override
	public boolean canScrollHorizontally(int direction) {
		if (getDrawable() == null || saveScale <= 1f) {
			return false;
		}
		RectF rect = imageRect();
		if (direction < 0) {
			// The 1-pixel margin absorbs rounding, so an image resting at its edge lets the pager
			// turn the page.
			return rect.left < -1f;
		}
		return rect.right > viewWidth() + 1f;
	}
}
