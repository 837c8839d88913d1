/*
 * Seeds five orders spread over two pairs and three statuses. It then opens the pending, approved
 * and delivered lists from the second pair row, opens one order's lines, and confirms delivery.
 * The test checks both what the screens show and the status the server stores afterwards.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

/**
 * A pair's pending / approved / delivered orders (chemistpobbooking → pobpendingview →
 * pendingviewpage2), an order's lines and stockist, and marking an approved order delivered.
 */
public class PobPendingTest extends PobFlowTest {

	@Test
	public void aPairsOrdersAreListedByStatusAndAnApprovedOneIsDelivered() throws Exception {
		mapChemists();
		// PO-A, PO-E, PO-B and PO-C belong to doctor 1 with chemist 1, which is pair row 1. PO-D
		// belongs to the other pair and must not appear in these lists.
		order("PO-A", 1, 1, 1, "CASH", "pending", "2026-01-10", new int[] {1, 10, 2}, new int[] {4, 3, 0});
		order("PO-E", 1, 1, 2, "CASH", "pending", "2026-01-12", new int[] {2, 6, 1});
		order("PO-B", 1, 1, null, "CREDIT", "approved", "2026-01-05", new int[] {3, 4, 0});
		order("PO-C", 1, 1, 2, "CREDIT", "delivered", "2026-01-02", new int[] {1, 1, 0});
		order("PO-D", 2, 2, 1, "CASH", "pending", "2026-01-11", new int[] {1, 5, 0});
		chemistpobbooking pairs = pairs(signIn());

		pobpendingview pending = (pobpendingview) clickInRow(pairs, pairs.getListView(), 1, R.id.pendingorder);
		assertEquals("PENDING ORDERS", text(pending, R.id.textView1));
		ListView list = pending.findViewById(R.id.lvMain);
		// PO-E is listed before PO-A because its cdate is later, and PO-D is excluded.
		assertEquals(Arrays.asList("PO-E", "PO-A"), texts(list, R.id.tvDescr));
		assertEquals("Dr. R. Srinivasan(600017)", texts(list, R.id.hospitalname).get(0));
		assertEquals("Booking date:2026-01-12", texts(list, R.id.specilist).get(0));

		// Row 1 is PO-A under that ordering.
		pendingviewpage2 lines = (pendingviewpage2) tapRow(pending, list, 1);
		assertEquals("PO NUMBER:PO-A", text(lines, R.id.flaortinf));
		ListView products = lines.findViewById(R.id.lvMain2);
		// The lines appear in insertion order, product 1 and then product 4, with name, quantity
		// and free quantity in separate views.
		assertEquals(Arrays.asList("Cardiozen 10 mg", "Calcimax D3"), texts(products, R.id.specilist));
		assertEquals(Arrays.asList("10", "3"), texts(products, R.id.hospitalname));
		assertEquals(Arrays.asList("2", "0"), texts(products, R.id.mobilenoo));
		assertEquals("CASH", text(lines, R.id.paymenttermscontent));
		assertEquals("STOCKIST-Sundaram Pharma Distributors", text(lines, R.id.stockistname));
		// The deliver button stays hidden while an order is pending.
		assertEquals(View.INVISIBLE, lines.findViewById(R.id.button1).getVisibility());

		pobpendingview approved = (pobpendingview) clickInRow(pairs, pairs.getListView(), 1, R.id.approved);
		assertEquals("APPROVED ORDERS", text(approved, R.id.textView1));
		list = approved.findViewById(R.id.lvMain);
		assertEquals(Arrays.asList("PO-B"), texts(list, R.id.tvDescr));
		lines = (pendingviewpage2) tapRow(approved, list, 0);
		assertEquals("STOCKIST-MERIDIAN", text(lines, R.id.stockistname)); // a direct order has none
		assertEquals("CREDIT", text(lines, R.id.paymenttermscontent));
		assertEquals(View.VISIBLE, lines.findViewById(R.id.button1).getVisibility());
		// The first send is declined with close and the second is confirmed with ok. Both times
		// the status is read back from the server.
		click(lines, R.id.send);
		clickInDialog(lines, R.id.close); // "No" keeps it approved
		assertEquals("approved", status("PO-B"));
		click(lines, R.id.send);
		clickInDialog(lines, R.id.ok);
		// Confirming finishes the lines screen.
		assertTrue(lines.isFinishing());
		assertEquals("delivered", status("PO-B"));

		pobpendingview delivered = (pobpendingview) clickInRow(pairs, pairs.getListView(), 1, R.id.delivered);
		assertEquals("DELIVERED ORDERS", text(delivered, R.id.textView1));
		// PO-B now sits among the delivered orders and comes before PO-C, whose cdate is earlier.
		assertEquals(Arrays.asList("PO-B", "PO-C"), texts(delivered.findViewById(R.id.lvMain), R.id.tvDescr));

		// a pair with no approved order: the screen closes
		pobpendingview none = (pobpendingview) clickInRow(pairs, pairs.getListView(), 0, R.id.approved);
		// The toast is checked before the finishing screen is checked.
		assertEquals("No pob to view...", toast());
		assertTrue(none.isFinishing());
	}
}
