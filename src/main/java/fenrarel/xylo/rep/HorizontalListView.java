/*
 * Holds every row as a child laid end to end and scrolls by moving the view's own scroll offset,
 * never by moving the children. onInterceptTouchEvent watches for a sideways move past the touch
 * slop and then claims the gesture. onTouchEvent turns moves into scrollTo calls held within
 * 0..mMaxX, and a fast lift starts a Scroller fling that computeScroll steps each frame. fillRows
 * is the only place children are made, and it resets the scroll to the start.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its adapter's rows side by side, left to right, and scrolls them sideways with
 * a finger drag or fling. Every row is made once when the adapter is set or reports a change, so it
 * suits the short lists it is used for. Touches that are not a sideways drag reach the rows
 * themselves.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	ListAdapter mAdapter;
	/** How far the content can scroll: its width beyond the view's own width. */
	int mMaxX = 0;
	/**
	 * Drives the fling. computeScroll reads it, and forceFinished stops it when a new touch or new
	 * data arrives.
	 */
	Scroller mScroller;
	/**
	 * Obtained on the first event onTouchEvent gets and recycled on up or cancel.
	 */
	VelocityTracker mVelocityTracker;
	/**
	 * Platform values scaled for the screen density: the slop in pixels, the fling limits in
	 * pixels per second.
	 */
	int mTouchSlop, mMinFling, mMaxFling;
	/**
	 * X of the last event handled, so each move scrolls only by the difference from it.
	 */
	float mLastX;
	/**
	 * True from the moment a sideways drag is recognised until the finger lifts. While it is true,
	 * the intercept passes the touch to onTouchEvent.
	 */
	boolean mDragging = false;

	/**
	 * Any change the adapter reports rebuilds all rows and resets the scroll to the start.
	 */
	DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRows();
		}

		@Override
		public void onInvalidated() {
			fillRows();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinFling = configuration.getScaledMinimumFlingVelocity();
		mMaxFling = configuration.getScaledMaximumFlingVelocity();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	/** Shows the adapter's rows from the start, replacing any rows shown before. */
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			// Unregistering first stops the old adapter from rebuilding this view later.
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		fillRows();
	}

	/** Makes a fresh view for every row and scrolls back to the first one. */
	void fillRows() {
		// The InLayout variants add and remove children without each call asking for a new layout.
		// The single requestLayout at the end covers them all.
		removeAllViewsInLayout();
		mScroller.forceFinished(true);
		scrollTo(0, 0);
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				// A null convertView makes the adapter create every row new; no row view is
				// reused.
				View child = mAdapter.getView(i, null, this);
				ViewGroup.LayoutParams params = child.getLayoutParams();
				if (params == null) {
					// Rows without their own params get ViewGroup's default, which is wrap content
					// in both directions.
					params = generateDefaultLayoutParams();
				}
				// Index -1 appends at the end, and true keeps this call from requesting a layout.
				addViewInLayout(child, -1, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		// No selection is kept: this returns null and setSelection does nothing.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int totalWidth = getPaddingLeft() + getPaddingRight();
		int maxHeight = 0;
		// Children are measured with no width limit, so each takes its natural width. Height
		// follows this view's own spec minus the vertical padding.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			child.measure(getChildMeasureSpec(unspecified, 0, params.width),
					getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
			totalWidth += child.getMeasuredWidth();
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// Example: rows 200, 300 and 250 wide with 10 padding on each side total 770. resolveSize
		// keeps that within an exact or at-most parent width, and any extra width becomes
		// scrollable.
		setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec),
				resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Example: content ending at x 760 with right padding 10 in a 500-wide view gives mMaxX
		// 270. Content narrower than the view gives 0, so it cannot scroll.
		mMaxX = Math.max(0, x + getPaddingRight() - getWidth());
		// After the data or the size changes, a scroll past the new end is pulled back.
		if (getScrollX() > mMaxX) {
			scrollTo(mMaxX, 0);
		}
	}

	/** Takes the touch over from a row once the finger has moved sideways past the touch slop. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = ev.getX();
			// A touch that stops a running fling starts a drag at once.
			mDragging = !mScroller.isFinished();
			mScroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && Math.abs(ev.getX() - mLastX) > mTouchSlop) {
				mDragging = true;
				mLastX = ev.getX();
				// Keeps a parent such as a vertical list or a pager from taking the gesture once
				// this view is dragging.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		// Returning true sends this event and the later ones to onTouchEvent, and the touched row
		// gets a cancel.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Reached when no row took the down, or after the intercept claimed the gesture. It always
		// returns true, so it keeps the whole gesture.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = ev.getX();
			mScroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// The same slop test as the intercept, for touches that land where no row took the
			// down and so never pass through the intercept.
			if (!mDragging && Math.abs(ev.getX() - mLastX) > mTouchSlop) {
				mDragging = true;
				mLastX = ev.getX();
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (mDragging) {
				// Moving the finger left scrolls right. Example: at scroll 100, a move from x 300
				// to x 280 gives 120, which is then held within 0..mMaxX.
				int x = getScrollX() + (int) (mLastX - ev.getX());
				scrollTo(Math.max(0, Math.min(x, mMaxX)), 0);
				mLastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mDragging) {
				// Pixels per second, capped at mMaxFling.
				mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
				int velocity = (int) mVelocityTracker.getXVelocity();
				if (Math.abs(velocity) > mMinFling) {
					// The velocity is negated because a leftward fling has a negative x velocity
					// but must increase scrollX. The fling is bounded to 0..mMaxX.
					mScroller.fling(getScrollX(), 0, -velocity, 0, 0, mMaxX, 0, 0);
					// Asks for a redraw so computeScroll runs on the next frame.
					postInvalidateOnAnimation();
				}
			}
			mDragging = false;
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the fling has ended or been forced to stop, which
		// ends the chain of redraws.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidateOnAnimation();
		}
	}
}
