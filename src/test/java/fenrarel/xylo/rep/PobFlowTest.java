/*
 * Builds POB state in the server's tables and drives the booking screens through the listeners the
 * app installs. mapChemists and order write the rows that the screens later fetch. pairs opens the
 * pair list from the drawer. row, clickInRow, tapRow and texts build list rows from the screen's
 * adapter and read or tap them. cart and pickStockist put focus on a field first, because the
 * app's handlers read the focused view. Every helper that taps settles the looper before calling
 * next, so the screen it starts has already received its data when it is returned.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * Steps shared by the POB tests: the POB › BOOKING menu, rows of the app's lists, the
 * booking screen's cart dialog and stockist pick, each through the app's own listeners.
 */
public abstract class PobFlowTest extends RepTestSupport {

	/** The rep's chemist mapping: doctor 1 with chemist 1 (Sri Balaji), doctor 2 with chemist 2 (Adyar). */
	void mapChemists() throws Exception {
		// The rep id of 1 matches the repid that order stores, so both kinds of row belong to the
		// same rep.
		server.update("INSERT INTO doctor_chemist (rep_id, doctor_id, chemist_id) VALUES (1, 1, 1)");
		server.update("INSERT INTO doctor_chemist (rep_id, doctor_id, chemist_id) VALUES (1, 2, 2)");
	}

	/** An order the rep booked earlier: header and lines {productid, qty, free qty}. */
	void order(String bill, int doctor, int chemist, Integer stockist, String terms, String status, String cdate,
			int[]... lines) throws Exception {
		// stockist_type is "1" when a stockist id is given and "0" when it is null; for example,
		// order(..., null, ...) stores a direct order with type "0" and a null stockist_id.
		server.update("INSERT INTO pob (pobbillno, repid, dc_id, chemistid, stockist_type, stockist_id, paymentterms, status, cdate)"
				+ " VALUES (?, 1, ?, ?, ?, ?, ?, ?, ?)", bill, doctor, chemist, stockist == null ? "0" : "1", stockist, terms,
				status, cdate);
		for (int[] l : lines) {
			// Each int[] needs at least three entries. The quantities are stored as strings, so
			// {1, 10, 2} becomes product 1 with "10" and "2".
			server.update("INSERT INTO pob_line (pobbillno, productid, pob_product_qty, pob_free_qty) VALUES (?, ?, ?, ?)",
					bill, l[0], "" + l[1], "" + l[2]);
		}
	}

	String status(String bill) throws Exception {
		// Reads the first matching row; a bill that is not in pob throws
		// IndexOutOfBoundsException.
		return rows("SELECT status FROM pob WHERE pobbillno = ?", bill).get(0).get("status");
	}

	/** POB › BOOKING: the doctor-chemist pairs, Dr. Lakshmi Narayanan/Adyar first, Dr. R. Srinivasan/Sri Balaji second. */
	chemistpobbooking pairs(NavigationActivity nav) {
		ExpandableListView lv = (ExpandableListView) nav.findViewById(R.id.lvExp);
		// The group must be expanded first, because a child of a collapsed group has no flat
		// position to click.
		lv.expandGroup(3);
		lv.performItemClick(null, lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 0)), 0);
		// Runs the click's posted work so that the start intent is recorded before next reads it.
		settle();
		return (chemistpobbooking) next(nav);
	}

	/** Row `position` of a list as its adapter builds it. */
	View row(AdapterView<?> list, int position) {
		assertNotNull("no adapter", list.getAdapter());
		// A null convertView makes the adapter build a fresh row each call, so a click reaches the
		// listeners the adapter attaches to that row.
		return list.getAdapter().getView(position, null, list);
	}

	/** Clicks view `id` of list row `position` and returns the screen it starts. */
	Activity clickInRow(Activity from, AdapterView<?> list, int position, int id) {
		row(list, position).findViewById(id).performClick();
		settle();
		return next(from);
	}

	/** Taps list row `position` (its OnItemClickListener) and returns the screen it starts. */
	Activity tapRow(Activity from, ListView list, int position) {
		// The position is also passed as the item id.
		list.performItemClick(null, position, position);
		settle();
		return next(from);
	}

	/** The texts of view `id` in every row of a list. */
	List<String> texts(ListView list, int id) {
		List<String> out = new ArrayList<String>();
		// The loop runs over the adapter's count and builds every row anew. A view under id that
		// is not a TextView throws ClassCastException.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
		}
		return out;
	}

	/** Taps cart row `position` and types quantity and free quantity in its dialog, then OK. */
	void cart(Activity screen, ListView list, int position, String qty, String free) {
		// pobbooking's OK hides the keyboard of the focused view: the rep has tapped a field
		View field = screen.findViewById(R.id.ponumber);
		// Screens without a ponumber field skip the focus step.
		if (field != null) {
			field.requestFocus();
			shadowOf(screen).setCurrentFocus(field);
		}
		list.performItemClick(null, position, position);
		// Relies on the item click opening its dialog synchronously; otherwise this returns an
		// earlier dialog.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.qty)).setText(qty);
		((EditText) d.findViewById(R.id.fqty)).setText(free);
		// Any screen that OK starts is followed by clickInDialog and then ignored here.
		clickInDialog(screen, R.id.ok);
	}

	/** Picks stockist `position` of the booking screen's auto-complete list. */
	void pickStockist(pobbooking booking, int position) {
		// A ListView holding the field's own adapter serves as the parent argument. A listener
		// that reads the item from its parent therefore gets suggestion number position.
		ListView suggestions = new ListView(booking);
		suggestions.setAdapter(booking.addstockistedit.getAdapter());
		booking.addstockistedit.requestFocus();
		// Focus is set on the view and also in the shadow, so that the activity's getCurrentFocus
		// returns this field.
		shadowOf(booking).setCurrentFocus(booking.addstockistedit);
		// Calls the listener directly instead of showing the drop-down. It throws
		// NullPointerException if the field has no listener.
		booking.addstockistedit.getOnItemClickListener().onItemClick(suggestions, null, position, position);
	}

	/**
	 * Throws ClassCastException if view id is not a TextView.
	 */
	String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
