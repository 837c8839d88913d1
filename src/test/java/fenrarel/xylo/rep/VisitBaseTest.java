/*
 * Gives the doctor-visit tests shared helpers on top of RepTestSupport. These cover dates in
 * yyyy-MM-dd form, reading and finding list rows through their adapters, and seeding today's
 * planned calls. They also click inside a row or bring a screen back to the front, each followed
 * by settle() before the test looks.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Helpers of the doctor-visit tests: list rows, texts and the day's planned calls. */
public abstract class VisitBaseTest extends RepTestSupport {

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** The day before today, yyyy-MM-dd. */
	static String yesterday() {
		// Subtracts exactly 86,400,000 ms, that is 24 hours, from the current time.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
	}

	static View row(ListView lv, int i) {
		// Builds a fresh row view from the adapter with no recycled view, so rows can be read even
		// if the list was never laid out.
		return lv.getAdapter().getView(i, null, lv);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The row of the list whose view {@code id} shows a text containing {@code part}. */
	static View rowWith(ListView lv, int id, String part) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View r = row(lv, i);
			// The first match wins: "cardiozen1" would also match a row showing "cardiozen10" if
			// that row came first.
			if (text(r, id).contains(part)) {
				return r;
			}
		}
		// Fails the test rather than returning null, so a missing row is reported along with its
		// text.
		throw new AssertionError("no row with " + part);
	}

	/** Today's calls on these doctors, planned ahead. */
	void plan(int... doctors) throws Exception {
		for (int d : doctors) {
			// One row per doctor id in the order given, with repeated ids inserted again.
			server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, UP) VALUES (1, ?, 'D', ?, 'P')", today(), d);
		}
	}

	/** Clicks a view of a list row and returns the screen the click started, as click() does. */
	Activity clickRow(Activity from, View row, int id) {
		row.findViewById(id).performClick();
		settle();
		return next(from);
	}

	/** Pauses and resumes the screen, as coming back to it from the screen it started does. */
	<T extends Activity> T launchAgain(T screen) {
		// Goes through Instrumentation, so the pause and resume callbacks run as the framework
		// would call them.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
		settle();
		return screen;
	}
}
