/*
 * Approves a pending purchase order from the dashboard. The pending count opens pobforapproval, a
 * row opens pobapprovalpendingview2, and confirming send changes the order's status. Dashboard
 * counts follow order status and are checked again after a fresh sign-in.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

/** The dashboard's pending POB tile → pobforapproval → pobapprovalpendingview2 → updatepobapproval.php. */
public class PobApprovalTest extends PobFlowTest {

	@Test
	public void anApprovedOrderLeavesThePendingListAndCount() throws Exception {
		order("PO-A", 1, 1, 1, "CASH", "pending", "2026-01-10", new int[] {1, 10, 2}, new int[] {4, 3, 0});
		order("PO-D", 2, 2, 2, "CREDIT", "pending", "2026-01-11", new int[] {2, 5, 0});
		order("PO-E", 1, 1, 2, "CASH", "pending", "2026-01-12", new int[] {3, 6, 1});
		order("PO-B", 1, 1, null, "CREDIT", "approved", "2026-01-05", new int[] {3, 4, 0});
		NavigationActivity nav = signIn();
		// Three pending orders and one approved give the dashboard counts 3, 1 and 0.
		assertEquals("3", text(nav, R.id.pendingpobcount));
		assertEquals("1", text(nav, R.id.approvedpobcount));
		assertEquals("0", text(nav, R.id.deliveredpobcount));

		pobforapproval pending = (pobforapproval) click(nav, R.id.pendingpobcount);
		assertEquals("PENDING ORDERS", text(pending, R.id.textView1));
		ListView list = pending.findViewById(R.id.lvMain);
		// Rows come newest order date first, so the order inserted last leads.
		assertEquals(Arrays.asList("PO-E", "PO-D", "PO-A"), texts(list, R.id.tvDescr));
		assertEquals(Arrays.asList("Dr. R. Srinivasan(600017)", "Dr. Lakshmi Narayanan(600020)", "Dr. R. Srinivasan(600017)"),
				texts(list, R.id.hospitalname));

		pobapprovalpendingview2 detail = (pobapprovalpendingview2) tapRow(pending, list, 1);
		assertEquals("PO NUMBER:PO-D", text(detail, R.id.flaortinf));
		assertEquals("DR:Dr. Lakshmi Narayanan(600020)", text(detail, R.id.textView1));
		ListView products = detail.findViewById(R.id.lvMain2);
		assertEquals(Arrays.asList("Glucofast 500"), texts(products, R.id.specilist));
		assertEquals("STOCKIST-Chennai Medical Agencies", text(detail, R.id.stockistname));
		click(detail, R.id.send);
		// Closing the confirm dialog leaves the order pending; ok approves it and finishes the
		// page.
		clickInDialog(detail, R.id.close);
		assertEquals("pending", status("PO-D"));
		click(detail, R.id.send);
		clickInDialog(detail, R.id.ok);
		assertTrue(detail.isFinishing());
		assertEquals("approved", status("PO-D"));

		// The list reopened from the dashboard drops PO-D at once, while the counts read 2 and 2
		// after a fresh sign-in.
		pending = (pobforapproval) click(nav, R.id.pendingpobcount);
		assertEquals(Arrays.asList("PO-E", "PO-A"), texts(pending.findViewById(R.id.lvMain), R.id.tvDescr));
		nav = signIn();
		assertEquals("2", text(nav, R.id.pendingpobcount));
		assertEquals("2", text(nav, R.id.approvedpobcount));
	}
}
