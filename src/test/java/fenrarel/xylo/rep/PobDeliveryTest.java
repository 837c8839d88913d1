/*
 * Follows approved purchase orders to delivery. The approved count opens pobapprovedvieww, a row
 * opens pobapprovedviewsecondpage, and confirming send marks the order delivered, after which it
 * moves to the delivered tile's list. A second test sends from the page a delivered row opens and
 * checks that status and counts stay as they were.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

/**
 * The dashboard's approved POB tile → pobapprovedvieww → pobapprovedviewsecondpage →
 * updatepobdeilverfromrepdash.php; the delivered tile → pobdelieveryfromdashbaord.
 */
public class PobDeliveryTest extends PobFlowTest {

	@Test
	public void aDeliveredOrderMovesToTheDeliveredListAndCount() throws Exception {
		order("PO-B", 1, 1, 1, "CREDIT", "approved", "2026-01-05", new int[] {3, 4, 0}, new int[] {2, 8, 2});
		order("PO-F", 2, 2, null, "CASH", "approved", "2026-01-08", new int[] {1, 2, 0});
		order("PO-C", 1, 1, 2, "CASH", "delivered", "2026-01-02", new int[] {1, 1, 0});
		NavigationActivity nav = signIn();
		assertEquals("2", text(nav, R.id.approvedpobcount));
		assertEquals("1", text(nav, R.id.deliveredpobcount));

		pobapprovedvieww approved = (pobapprovedvieww) click(nav, R.id.approvedpobcount);
		ListView list = approved.findViewById(R.id.lvMain);
		// Approved rows come newest order date first, so PO-F leads and PO-B is tapped at index 1.
		assertEquals(Arrays.asList("PO-F", "PO-B"), texts(list, R.id.tvDescr));
		pobapprovedviewsecondpage detail = (pobapprovedviewsecondpage) tapRow(approved, list, 1);
		assertEquals("PO NUMBER:PO-B", text(detail, R.id.flaortinf));
		ListView products = detail.findViewById(R.id.lvMain2);
		// The product rows list PO-B's two lines, with quantities 4 and 8 and free quantities 0
		// and 2 in the same order.
		assertEquals(Arrays.asList("Respiclear Syrup", "Glucofast 500"), texts(products, R.id.specilist));
		assertEquals(Arrays.asList("4", "8"), texts(products, R.id.hospitalname));
		assertEquals(Arrays.asList("0", "2"), texts(products, R.id.mobilenoo));
		assertEquals("STOCKIST-Sundaram Pharma Distributors", text(detail, R.id.stockistname));
		click(detail, R.id.send);
		clickInDialog(detail, R.id.ok);
		assertEquals("Product delivered successfully...", toast());
		assertTrue(detail.isFinishing());
		assertEquals("delivered", status("PO-B"));

		// The approved list loses PO-B at once, and the delivered list shows it ahead of PO-C,
		// newest order date first.
		approved = (pobapprovedvieww) click(nav, R.id.approvedpobcount);
		assertEquals(Arrays.asList("PO-F"), texts(approved.findViewById(R.id.lvMain), R.id.tvDescr));
		pobdelieveryfromdashbaord delivered = (pobdelieveryfromdashbaord) click(nav, R.id.deliveredpobcount);
		assertEquals("DELIVERED ORDERS", text(delivered, R.id.textView1));
		assertEquals(Arrays.asList("PO-B", "PO-C"), texts(delivered.findViewById(R.id.lvMain), R.id.tvDescr));
		nav = signIn();
		assertEquals("1", text(nav, R.id.approvedpobcount));
		assertEquals("2", text(nav, R.id.deliveredpobcount));
	}

	@Test
	public void approvingFromTheDeliveredTileLeavesADeliveredOrderDelivered() throws Exception {
		order("PO-C", 1, 1, 2, "CASH", "delivered", "2026-01-02", new int[] {1, 1, 0});
		NavigationActivity nav = signIn();
		pobdelieveryfromdashbaord delivered = (pobdelieveryfromdashbaord) click(nav, R.id.deliveredpobcount);
		// the delivered tile's rows open the approval page
		pobapprovalpendingview2 detail = (pobapprovalpendingview2) tapRow(delivered, delivered.findViewById(R.id.lvMain), 0);
		click(detail, R.id.send);
		clickInDialog(detail, R.id.ok);
		// Status stays delivered after the confirm, and a fresh sign-in shows no pending or
		// approved orders.
		assertEquals("delivered", status("PO-C"));
		nav = signIn();
		assertEquals("0", text(nav, R.id.pendingpobcount));
		assertEquals("0", text(nav, R.id.approvedpobcount));
		assertEquals("1", text(nav, R.id.deliveredpobcount));
	}
}
