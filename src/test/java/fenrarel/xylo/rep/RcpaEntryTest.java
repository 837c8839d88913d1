/*
 * Seeds a chemist call from yesterday, marked attended, and opens its RCPA from the chemist
 * planner. The test then fills four pages: diseases with compositions, brand lines per disease,
 * inputs with stockists, and brand products. It triggers each page's validation toast once and
 * checks every row posted to the server. pick, composition and brand drive the auto-complete
 * fields, the composition form and the brand form through the listeners the app installed.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** RCPA entry for a visited chemist, from "RCPA pending..." to the post. */
public class RcpaEntryTest extends ChemistFlowTest {

	/** Picks the suggestion starting with `text` through the field's own item listener. */
	void pick(Activity a, AutoCompleteTextView field, String text) {
		// Focus is set first so that handlers reading the activity's focused view find this field.
		shadowOf(a).setCurrentFocus(field);
		ListAdapter ad = field.getAdapter();
		ListView parent = new ListView(a);
		parent.setAdapter(ad);
		// Scans the adapter's items by string prefix and takes the first match, so a prefix shared
		// by two suggestions always picks the earlier one.
		for (int i = 0; i < ad.getCount(); i++) {
			if (String.valueOf(ad.getItem(i)).startsWith(text)) {
				// The position is also passed as the item id.
				field.getOnItemClickListener().onItemClick(parent, null, i, i);
				settle();
				return;
			}
		}
		// Fails when no item starts with text, for example a stockist that has not been added yet.
		fail("no suggestion " + text);
	}

	/** theraphylistactivity's "add" for the therapy at `row`, then one composition line. */
	void composition(theraphylistactivity therapies, int row, String composition, String brand, String company) {
		// The row's add button opens the composition form for that therapy.
		theraphyaddinside line = (theraphyaddinside) clickInRow(therapies, (ListView) therapies.findViewById(R.id.List), row, R.id.add);
		((EditText) line.findViewById(R.id.prescribe)).setText(composition);
		((EditText) line.findViewById(R.id.brandname)).setText(brand);
		((EditText) line.findViewById(R.id.companyname)).setText(company);
		((EditText) line.findViewById(R.id.qty)).setText("10");
		((EditText) line.findViewById(R.id.value)).setText("100");
		click(line, R.id.btnenter);
	}

	/** rcpapage2: a brand line for the disease at spinner position `disease`. */
	void brand(rcpapage2 page, int disease, String brand, String company, String qty) {
		((Spinner) page.findViewById(R.id.disesaespiinaer)).setSelection(disease);
		// Lets any selection callback run before the brand fields are typed.
		settle();
		AutoCompleteTextView b = (AutoCompleteTextView) page.findViewById(R.id.brand);
		// The brand field is focused before its text is set, the same way pick prepares a field.
		shadowOf(page).setCurrentFocus(b);
		b.setText(brand);
		((AutoCompleteTextView) page.findViewById(R.id.company)).setText(company);
		((EditText) page.findViewById(R.id.qty)).setText(qty);
		// Nothing is returned, so the test reads the toast to see whether add was rejected, as it
		// is with an empty qty.
		click(page, R.id.add);
	}

	@Test
	public void rcpaOfTwoTherapiesIsPostedWhole() throws Exception {
		// wp_dc 'C' with id 2 is a chemist call. attendancestatus '1' on yesterday's date makes it
		// a visited call whose RCPA is still pending.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus) VALUES (1, ?, 'C', 2, '1')", day(-1));
		String wpId = rows("SELECT wp_id FROM appointment WHERE wp_dc_id = 2").get(0).get("wp_id");
		callplannerforchemist planner = planner();
		tapDay(planner, day(-1));
		// Close on the planner's day dialog leads to onedayfillrcpa, as the cast shows.
		onedayfillrcpa fill = (onedayfillrcpa) clickInDialog(planner, R.id.close);
		rcaclass first = (rcaclass) clickInRow(fill, (ListView) fill.findViewById(R.id.lvMain), 0, R.id.reportpending);

		// Pressing next before the average-patients field is filled gives this toast.
		click(first, R.id.next);
		assertEquals("Type average patients per visit...", toast());

		dieseadeadd diseases = (dieseadeadd) click(first, R.id.adddisease);
		ListView list = (ListView) diseases.findViewById(android.R.id.list);
		// Three diseases are listed, but only the first two get a composition.
		assertEquals(3, list.getAdapter().getCount());
		theraphylistactivity therapies = (theraphylistactivity) clickInRow(diseases, list, 0, R.id.datetime);
		composition(therapies, 0, "Amlodipine", "Amlopress", "Medora Labs");
		therapies = (theraphylistactivity) clickInRow(diseases, list, 1, R.id.datetime);
		// The second disease has two therapies, and the composition goes to its row 1.
		assertEquals(2, ((ListView) therapies.findViewById(R.id.List)).getAdapter().getCount());
		composition(therapies, 1, "Metformin", "Glycomet", "Truecure Pharma");

		((EditText) first.findViewById(R.id.floating)).setText("25");
		rcpapage2 page2 = (rcpapage2) click(first, R.id.next);
		// Brand qty empty is rejected first; the same line is then added again with 30, which is
		// the qty later stored on the first rcpa_line.
		brand(page2, 0, "Amlopress", "Medora Labs", "");
		assertEquals("Type fill all fields shown below...", toast());
		brand(page2, 0, "Amlopress", "Medora Labs", "30");
		brand(page2, 1, "Glycomet", "Truecure Pharma", "12");
		rcpapage3 page3 = (rcpapage3) click(page2, R.id.send);

		ListView inputs = (ListView) page3.findViewById(R.id.List2);
		assertEquals(2, inputs.getAdapter().getCount());
		inputs.performItemClick(null, 0, 0);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.title)).setText("Free samples");
		clickInDialog(page3, R.id.ok);
		AutoCompleteTextView stockist = (AutoCompleteTextView) page3.findViewById(R.id.company);
		// Picks an existing stockist, then types a new name and adds it. The server then holds the
		// new stockist and the field can suggest it.
		pick(page3, stockist, "Sundaram Pharma Distributors");
		stockist.setText("Velan Agencies");
		click(page3, R.id.addstockist);
		pick(page3, stockist, "Velan Agencies");
		pick(page3, stockist, "Chennai Medical Agencies");
		inputs.performItemClick(null, 0, 0);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.title)).setText("Free samples");
		clickInDialog(page3, R.id.ok);
		ListView picked = (ListView) page3.findViewById(R.id.List);
		// Row 2 is the third stockist picked, so two remain. Those two become the comma-joined
		// stockist_ids checked at the end.
		clickInRow(page3, picked, 2, R.id.delete);
		clickInDialog(page3, R.id.ok);
		assertEquals(2, picked.getAdapter().getCount());
		rcpapage4 page4 = (rcpapage4) click(page3, R.id.send);

		click(page4, R.id.send);
		// Sending with no brand products picked gives this toast.
		assertEquals("All fields need to be filled...", toast());
		// The company field collects rcpa_bp products and company1 collects the single rcpa_bpp
		// product.
		pick(page4, (AutoCompleteTextView) page4.findViewById(R.id.company), "Cardiozen 10 mg");
		pick(page4, (AutoCompleteTextView) page4.findViewById(R.id.company), "Respiclear Syrup");
		pick(page4, (AutoCompleteTextView) page4.findViewById(R.id.company1), "Glucofast 500");
		((EditText) page4.findViewById(R.id.remark)).setText("Prefers Amlopress");
		pick(page4, (AutoCompleteTextView) page4.findViewById(R.id.company), "Calcimax D3");
		click(page4, R.id.send);
		// Three products are picked at this point. Declining the confirm with close leaves the
		// page open so that row 2 can be deleted.
		clickInDialog(page4, R.id.close);
		ListView products = (ListView) page4.findViewById(R.id.List);
		clickInRow(page4, products, 2, R.id.delete);
		clickInDialog(page4, R.id.ok);
		// Two products remain, which is the two rcpa_bp rows checked at the end.
		assertEquals(2, products.getAdapter().getCount());
		click(page4, R.id.send);
		// The final confirm posts the RCPA and returns to the chemist planner.
		Activity back = clickInDialog(page4, R.id.ok);
		assertEquals("RCPA added successfully...", toast());
		assertTrue(back instanceof callplannerforchemist);

		List<Map<String, String>> rcpa = rows("SELECT rcpa_id, dc_id, wp_id, pat_floatng, feedback, stockist_ids FROM rcpa");
		// Only one RCPA header is posted for the whole flow.
		assertEquals(1, rcpa.size());
		// dc_id is the chemist's id, 2, from the seeded appointment.
		assertEquals("2", rcpa.get(0).get("dc_id"));
		assertEquals(wpId, rcpa.get(0).get("wp_id"));
		assertEquals("25", rcpa.get(0).get("pat_floatng"));
		assertEquals("Prefers Amlopress", rcpa.get(0).get("feedback"));
		assertEquals("1,3", rcpa.get(0).get("stockist_ids"));
		List<Map<String, String>> lines = rows("SELECT theraphy, composition, brand_name, company_name, qty FROM rcpa_line ORDER BY id");
		assertEquals(2, lines.size());
		// The therapy name comes from the first disease's therapy list, while the composition is
		// the one typed into its form.
		assertEquals("Cardiology", lines.get(0).get("theraphy"));
		assertEquals("Amlodipine", lines.get(0).get("composition"));
		assertEquals("30", lines.get(0).get("qty"));
		assertEquals("Glycomet", lines.get(1).get("brand_name"));
		assertEquals("Truecure Pharma", lines.get(1).get("company_name"));
		// Rows are ordered by id, so index 0 is the input set through the dialog and index 1 is
		// the default.
		List<Map<String, String>> ic = rows("SELECT ic_brand, ic_input FROM rcpa_input ORDER BY id");
		assertEquals("Free samples", ic.get(0).get("ic_input"));
		assertEquals("Pending..", ic.get(1).get("ic_input"));
		assertEquals(2, rows("SELECT * FROM rcpa_bp").size());
		assertEquals("Glucofast 500", rows("SELECT bpp_product FROM rcpa_bpp").get(0).get("bpp_product"));
		assertEquals(1, rows("SELECT * FROM stockist WHERE stockist_name = 'Velan Agencies'").size());
	}
}
