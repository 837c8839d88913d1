/*
 * Wraps a PopupWindow whose content is a ScrollView holding one LinearLayout; each added entry
 * becomes a TextView row there and an element of actionItems at the same index, and that index is
 * the position reported on a pick. The listener fields are read when an event occurs, so they may
 * be set or replaced after show.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Pop-up of action entries shown under an anchor view. The entries are laid out in the order they
 * were added, one under the other when the orientation is 1 (LinearLayout.VERTICAL) or side by
 * side when it is 0. Picking one calls the listener with its position and its action id; a
 * non-sticky entry then closes the pop-up. Closing it, by a pick or by a touch outside, calls the
 * dismiss listener.
 */
public class weQuickAction {
	Context mContext;
	PopupWindow mWindow;
	LinearLayout mTrack;
	/**
	 * Grows only through addActionItem, so an index here matches the row's child index in mTrack.
	 */
	ArrayList<weActionItem> actionItems = new ArrayList<weActionItem>();
	OnActionItemClickListener mItemClickListener;
	OnDismissListener mDismissListener;

	public weQuickAction(Context context, int orientation) {
		mContext = context;
		mTrack = new LinearLayout(context);
		mTrack.setOrientation(orientation);
		// The list scrolls up and down when it is longer than the room under the anchor.
		ScrollView scroller = new ScrollView(context);
		scroller.addView(mTrack);
		// The last argument makes the pop-up focusable, so it takes key events and Back closes it.
		mWindow = new PopupWindow(scroller, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The icons are white, so the entries sit on a dark background. A background also lets a
		// touch outside the pop-up close it.
		mWindow.setBackgroundDrawable(new ColorDrawable(0xEE333333));
		mWindow.setOutsideTouchable(true);
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Runs on every dismissal, whether from a pick, an outside touch, Back or a direct
				// dismiss call.
				if (mDismissListener != null) {
					mDismissListener.onDismiss();
				}
			}
		});
	}

	/** Adds an entry at the end, as a row with the icon left of the title. */
	public void addActionItem(final weActionItem action) {
		actionItems.add(action);
		// Taken once per entry; entries are never removed, so the index stays valid for
		// getActionItem.
		final int pos = actionItems.size() - 1;
		float density = mContext.getResources().getDisplayMetrics().density;
		// 10 dp as whole pixels, truncated: density 1.5 gives 15, density 2.625 gives 26.
		int padding = (int) (10 * density);
		TextView row = new TextView(mContext);
		row.setText(action.title);
		row.setTextColor(0xFFFFFFFF);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(padding, padding, padding, padding);
		row.setCompoundDrawablePadding(padding);
		row.setCompoundDrawablesWithIntrinsicBounds(action.icon, null, null, null);
		row.setClickable(true);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(weQuickAction.this, pos, action.actionId);
				}
				// The click listener runs first, so for a non-sticky entry the dismiss listener
				// fires after it.
				if (!action.sticky) {
					mWindow.dismiss();
				}
			}
		});
		mTrack.addView(row);
	}

	public weActionItem getActionItem(int pos) {
		// A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
		return actionItems.get(pos);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		mDismissListener = listener;
	}

	/** Opens the pop-up just below the anchor. */
	public void show(View anchor) {
		mWindow.showAsDropDown(anchor);
	}

	public interface OnActionItemClickListener {
		void onItemClick(weQuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}
}
