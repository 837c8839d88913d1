/*
 * Builds date strings relative to today and appointment rows for visited and planned calls. The
 * row helpers build each row from the adapter, click its views and then follow the started screen
 * the way RepTestSupport does.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the report and leave tests: dates from today, visits stored, list rows as shown. */
public abstract class ReportBaseTest extends RepTestSupport {

	/** Today plus the given days, yyyy-MM-dd. */
	static String day(int plus) {
		Calendar c = Calendar.getInstance();
		// Calendar rolls months and years, so day(-1) on the first of a month gives the last day
		// of the previous month.
		c.add(Calendar.DAY_OF_MONTH, plus);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** A reported visit of the rep (wp_dc "D" doctor, "C" chemist), as the visit screens store it. */
	void visit(String dc, int id, String date, String time, String feedback) throws Exception {
		// The date fills both wp_date and reporteddate, and attendancestatus '1' marks the call
		// visited. The feedback goes into drunavailablereason.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailablereason,"
				+ " reporteddate, reportedtime) VALUES (1, ?, ?, ?, '1', ?, ?, ?)", date, dc, id, feedback, date, time);
	}

	/** A planned call of the rep not visited. */
	void planned(String dc, int id, String date) throws Exception {
		// attendancestatus and the reported fields are left at their column defaults.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id) VALUES (1, ?, ?, ?)", date, dc, id);
	}

	/** The text of view `id` in every row the list's adapter builds. */
	static List<String> texts(ListView lv, int id) {
		List<String> out = new ArrayList<String>();
		// A list with no adapter yields an empty result instead of failing.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString());
		}
		return out;
	}

	/** Clicks view `id` of row `position` (built by the screen's adapter); returns the screen it starts. */
	Activity clickInRow(Activity from, ListView lv, int position, int id) {
		// A null convertView makes the adapter build a fresh row, so the click reaches the
		// listener that the adapter sets on that row.
		View row = lv.getAdapter().getView(position, null, lv);
		row.findViewById(id).performClick();
		settle();
		return next(from);
	}

	/** Clicks the view that opens the screen's DatePickerDialog, sets the date and takes OK. */
	void pickDate(Activity from, int id, String date) {
		from.findViewById(id).performClick();
		settle();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertNotNull("no date picker", d);
		String[] p = date.split("-");
		// DatePickerDialog months are zero-based, so a month part of "03" is passed as 2. The
		// string must have exactly the yyyy-MM-dd shape.
		d.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
		// The positive button runs the screen's date-set listener, and settle then waits for any
		// request it starts.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}
}
