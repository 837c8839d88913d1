/*
 * Books a purchase order for a doctor-chemist pair. The pair list opens pobbooking with both ids
 * saved in the pobbookingdetails preferences, quantities are filled into a cart list, and a
 * stockist is added and then picked. Send writes one pob row and one pob_line for each product
 * with a quantity. Send checks its inputs in order: quantity first, then stockist.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** POB › BOOKING → chemistpobbooking → a pair → pobbooking → newpobinsertquery2.php. */
public class PobBookingTest extends PobFlowTest {

	@Test
	public void anOrderThroughAnAddedStockistIsStoredPendingWithItsLines() throws Exception {
		mapChemists();
		chemistpobbooking pairs = pairs(signIn());
		assertEquals(2, pairs.getListView().getAdapter().getCount());
		// The second pair (index 1) is doctor 1 with chemist 1, as the saved preferences show.
		pobbooking booking = (pobbooking) clickInRow(pairs, pairs.getListView(), 1, R.id.datetime);
		assertEquals("1", pref("pobbookingdetails", "drid"));
		assertEquals("1", pref("pobbookingdetails", "cheid"));
		ListView cart = booking.findViewById(R.id.list22);
		assertEquals(Arrays.asList("Cardiozen 10 mg[PTS-68.40]", "Glucofast 500[PTS-34.90]", "Respiclear Syrup[PTS-80.60]",
				"Calcimax D3[PTS-115.20]"), texts(cart, R.id.txt_fName));

		// nothing ordered yet
		click(booking, R.id.send);
		assertEquals("Please enter product quantity", toast());

		// a stockist the rep adds, then picks
		click(booking, R.id.distr);
		booking.addstockistedit.setText("Velachery Pharma Agencies");
		click(booking, R.id.addstockist);
		assertEquals("NEW STOCKIST ADDED...", toast());
		// The new stockist joins the dropdown's adapter, bringing it to three entries, so it can
		// be picked at index 2 below.
		assertEquals(3, booking.addstockistedit.getAdapter().getCount());

		// A quantity without a free quantity is refused; products left untouched show 0 and 0.
		cart(booking, cart, 0, "10", "");
		assertEquals("Type quantity and additional offer...", toast());
		cart(booking, cart, 0, "10", "2");
		cart(booking, cart, 2, "5", "0");
		assertEquals(Arrays.asList("10", "0", "5", "0"), texts(cart, R.id.txt_lName));
		assertEquals(Arrays.asList("2", "0", "0", "0"), texts(cart, R.id.mrp));

		click(booking, R.id.send);
		// With quantities filled, send now fails on the missing stockist.
		assertEquals("Please select your stockist", toast());
		pickStockist(booking, 2);
		assertEquals("STOCKIST SELECTED-Velachery Pharma Agencies", text(booking, R.id.stockistname));
		((EditText) booking.findViewById(R.id.ponumber)).setText("PO1001");
		click(booking, R.id.send);
		assertEquals("Purchase order booking added successfully...", toast());
		assertTrue(booking.isFinishing());

		List<Map<String, String>> order = rows("SELECT p.repid, p.dc_id, p.chemistid, p.stockist_type, s.stockist_name,"
				+ " p.paymentterms, p.status FROM pob p JOIN stockist s ON s.stockist_id = p.stockist_id WHERE p.pobbillno = 'PO1001'");
		assertEquals(1, order.size());
		assertEquals("1", order.get(0).get("repid"));
		assertEquals("1", order.get(0).get("dc_id"));
		assertEquals("1", order.get(0).get("chemistid"));
		// stockist_type is 1 on this stockist route, against 0 for a direct order.
		assertEquals("1", order.get(0).get("stockist_type"));
		assertEquals("Velachery Pharma Agencies", order.get(0).get("stockist_name"));
		assertEquals("CASH", order.get(0).get("paymentterms"));
		assertEquals("pending", order.get(0).get("status"));
		List<Map<String, String>> lines = rows("SELECT productid, pob_product_qty, pob_free_qty FROM pob_line"
				+ " WHERE pobbillno = 'PO1001' ORDER BY id");
		// Only the two products given a quantity get lines; the untouched products are not stored.
		assertEquals(2, lines.size());
		assertEquals("1", lines.get(0).get("productid"));
		assertEquals("10", lines.get(0).get("pob_product_qty"));
		assertEquals("2", lines.get(0).get("pob_free_qty"));
		assertEquals("3", lines.get(1).get("productid"));
		assertEquals("5", lines.get(1).get("pob_product_qty"));
		assertEquals("0", lines.get(1).get("pob_free_qty"));
	}
}
