/*
 * Plain data holder whose fields weQuickAction reads directly; sticky starts false and is read at
 * each pick, so setSticky takes effect even after the entry is added.
 */
package fenrarel.xylo.rep;

import android.graphics.drawable.Drawable;

/**
 * One entry of a weQuickAction pop-up: the id handed back when it is picked, its title and its
 * icon. A sticky entry leaves the pop-up open after it is picked.
 */
public class weActionItem {
	int actionId;
	String title;
	Drawable icon;
	boolean sticky = false;

	public weActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}
}
