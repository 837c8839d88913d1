/*
 * Covers booking rules around the shared cart. Quantities typed on pobbooking are seen and changed
 * on pobproductlistactivity, and the order booked afterwards stores the combined cart. A second
 * test books a direct order from pobdoctorlist, where send needs a po number, a confirmation and
 * then a licence or registration number before it stores the order.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rules of booking: the local cart (pobproductadd's table) that pobbooking and the declared
 * pobproductlistactivity both edit, its totals and free quantities; a direct order's licence or
 * registration number; a doctor chosen on the declared pobdoctorlist.
 */
public class PobCartTest extends PobFlowTest {

	@Test
	public void theProductListScreenEditsTheCartTheOrderIsBookedFrom() throws Exception {
		mapChemists();
		// An extra stockist is inserted before the booking screen opens; the order later records
		// stockist_id 1 for index 0.
		server.update("INSERT INTO stockist (stockist_name) VALUES ('Chennai Sundaram Pharma Distributors')");
		chemistpobbooking pairs = pairs(signIn());
		// The first pair stores dc_id 2 on the order.
		pobbooking booking = (pobbooking) clickInRow(pairs, pairs.getListView(), 0, R.id.datetime);
		ListView cart = booking.findViewById(R.id.list22);
		cart(booking, cart, 0, "10", "2");
		cart(booking, cart, 1, "4", "1");

		// nothing starts pobproductlistactivity: opened on its own over the same cart
		pobproductlistactivity edit = launch(pobproductlistactivity.class);
		ListView rows = edit.findViewById(R.id.List);
		// The second screen shows the quantities typed on pobbooking, with 0 for untouched rows.
		assertEquals(Arrays.asList("Quantity:10", "Quantity:4", "Quantity:0", "Quantity:0"), texts(rows, R.id.txt_lName));
		assertEquals(Arrays.asList("FQTY:2", "FQTY:1", "FQTY:0", "FQTY:0"), texts(rows, R.id.mrp));
		// totals are (quantity + free) x the stored price, and the cart stores prices as "0"
		assertEquals(Arrays.asList("TPTR:0.0", "TPTR:0.0", "TPTR:0", "TPTR:0"), texts(rows, R.id.tptr));
		// An empty quantity is refused with its own toast, and the row keeps 4 until 6 is entered.
		cart(edit, rows, 1, "", "0");
		assertEquals("Type quantity and free quantity...", toast());
		cart(edit, rows, 1, "6", "0");
		cart(edit, rows, 3, "2", "1");
		assertEquals(Arrays.asList("Quantity:10", "Quantity:6", "Quantity:0", "Quantity:2"), texts(rows, R.id.txt_lName));

		click(booking, R.id.distr);
		pickStockist(booking, 0);
		((EditText) booking.findViewById(R.id.ponumber)).setText("PO2001");
		click(booking, R.id.send);
		assertEquals("Purchase order booking added successfully...", toast());
		List<Map<String, String>> lines = rows("SELECT productid, pob_product_qty, pob_free_qty FROM pob_line"
				+ " WHERE pobbillno = 'PO2001' ORDER BY id");
		// The combined edits give three lines: product 2 at the later 6, and product 4 added on
		// the second screen.
		assertEquals(3, lines.size());
		assertEquals(Arrays.asList("1", "10", "2"), Arrays.asList(lines.get(0).get("productid"),
				lines.get(0).get("pob_product_qty"), lines.get(0).get("pob_free_qty")));
		assertEquals(Arrays.asList("2", "6", "0"), Arrays.asList(lines.get(1).get("productid"),
				lines.get(1).get("pob_product_qty"), lines.get(1).get("pob_free_qty")));
		assertEquals(Arrays.asList("4", "2", "1"), Arrays.asList(lines.get(2).get("productid"),
				lines.get(2).get("pob_product_qty"), lines.get(2).get("pob_free_qty")));
		assertEquals("2", rows("SELECT dc_id FROM pob WHERE pobbillno = 'PO2001'").get(0).get("dc_id"));
		assertEquals("1", rows("SELECT stockist_id FROM pob WHERE pobbillno = 'PO2001'").get(0).get("stockist_id"));
	}

	@Test
	public void aDirectOrderForADoctorChosenOnPobdoctorlistNeedsALicenceOrRegistrationNumber() throws Exception {
		NavigationActivity nav = signIn();
		// nothing starts pobdoctorlist: opened on its own, the rep's doctors by name
		pobdoctorlist doctors = launch(pobdoctorlist.class);
		// Four doctors are listed; the first row is doctor 3, and the saved chemist id is 0 for a
		// direct order.
		assertEquals(4, doctors.getListView().getAdapter().getCount());
		pobbooking booking = (pobbooking) clickInRow(doctors, doctors.getListView(), 0, R.id.datetime);
		assertEquals("3", pref("pobbookingdetails", "drid"));
		assertEquals("0", pref("pobbookingdetails", "cheid"));
		cart(booking, booking.findViewById(R.id.list22), 2, "12", "0");

		// direct books without a stockist, so stockist_type and stockist_id are later stored as 0.
		click(booking, R.id.direct);
		((EditText) booking.findViewById(R.id.ponumber)).setText("");
		// Send with an empty po number gives a toast.
		click(booking, R.id.send);
		assertEquals("Type po serial number", toast());
		((EditText) booking.findViewById(R.id.ponumber)).setText("PO3001");
		click(booking, R.id.send);
		clickInDialog(booking, R.id.ok); // "POB BOOKING CONFORMED": yes
		clickInDialog(booking, R.id.ok); // the licence dialog left empty
		assertEquals("PLEASE FILL ANY ONE TO PROCEED BOOKING", toast());
		Dialog licence = ShadowDialog.getLatestDialog();
		((EditText) licence.findViewById(R.id.fqty)).setText("TNMC-45821");
		clickInDialog(booking, R.id.ok);
		assertEquals("Purchase order booking added successfully...", toast());
		assertTrue(booking.isFinishing());

		Map<String, String> order = rows("SELECT dc_id, chemistid, stockist_type, stockist_id, druglic, regno, status"
				+ " FROM pob WHERE pobbillno = 'PO3001'").get(0);
		assertEquals("3", order.get("dc_id"));
		assertEquals("0", order.get("chemistid"));
		assertEquals("0", order.get("stockist_type"));
		assertEquals("0", order.get("stockist_id"));
		assertEquals("", order.get("druglic"));
		assertEquals("TNMC-45821", order.get("regno"));
		assertEquals("pending", order.get("status"));
		// The direct order counts as pending on the dashboard after a fresh sign-in.
		nav = signIn();
		assertEquals("1", text(nav, R.id.pendingpobcount));
	}
}
