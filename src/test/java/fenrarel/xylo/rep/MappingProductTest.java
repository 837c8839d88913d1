/*
 * Checks the doctor-to-product mapping flow from start to finish. A doctor list opens a product
 * list for the tapped doctor. Tapping product rows queues them, the send button confirms the
 * queue, and the rows then stored in doctor_product are read back through mapped. The row, text
 * and tap helpers find a row by the text of one of its views, read a view's text, and click inside
 * a row and return the screen that click starts. The second test reaches the same product list
 * from the slide screen of a scheduled call instead of the menu. Both tests check the preference
 * that carries the chosen doctor id between screens.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The products mapped to a doctor. */
public class MappingProductTest extends RepTestSupport {

	/** The row of a list screen whose view `id` shows text containing `part`. */
	static View row(ListActivity screen, int id, String part) {
		// Each row is built fresh from the adapter with no recycled view, so the search sees what
		// the screen would render. The first row whose text contains part is returned, so a part
		// shared by two rows matches the earlier one.
		ListAdapter a = screen.getListAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, screen.getListView());
			if (((TextView) row.findViewById(id)).getText().toString().contains(part)) {
				return row;
			}
		}
		// Failing here with the searched text makes a missing row fail clearly, instead of as a
		// later NullPointerException on a null view.
		throw new AssertionError("no row with " + part);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Clicks a view of a list row and returns the screen it starts. */
	Activity tap(Activity screen, View row, int id) {
		row.findViewById(id).performClick();
		// settle runs before next so that the work queued by the click has run before the started
		// screen is looked up.
		settle();
		return next(screen);
	}

	/** The doctor's mapped products as "product_id@slidepostion". */
	List<String> mapped(int doctor) throws Exception {
		List<String> ids = new ArrayList<>();
		// Ordering by product_id fixes the list order, so the expected lists can be compared
		// element by element. For example, product 2 at slide position 2 becomes "2@2".
		for (Map<String, String> r : rows("SELECT product_id, slidepostion FROM doctor_product WHERE doctor_id = ? ORDER BY product_id", doctor)) {
			ids.add(r.get("product_id") + "@" + r.get("slidepostion"));
		}
		return ids;
	}

	@Test
	public void productsOfADoctorAreMapped() throws Exception {
		// Doctor 2 already has product 1 at slide position 1, so that product shows as added and
		// tapping it again is refused.
		server.update("INSERT INTO doctor_product (rep_id, doctor_id, product_id, slidepostion) VALUES (1, 2, 1, '1')");
		mapproductwithdoc doctors = (mapproductwithdoc) next(menu(signIn(), 2, 1));
		assertEquals(3, doctors.getListAdapter().getCount());
		View lakshmi = row(doctors, R.id.hospitalname, "Lakshmi");
		assertEquals("Add product", text(lakshmi, R.id.edit));

		listofproucttoadd products = (listofproucttoadd) tap(doctors, lakshmi, R.id.edit);
		// The tapped doctor's id is left in preferences for the product screen to read.
		assertEquals("2", pref("listofchemistdoctorwisereport", "listofchemistdoctorwisereportdid"));
		assertEquals(3, products.getListAdapter().getCount());
		assertEquals("Product added", text(row(products, R.id.hospitalname, "cardiozen1"), R.id.datetime));
		assertEquals("Click to add product", text(row(products, R.id.hospitalname, "glucofast1"), R.id.datetime));
		// Sending before any new product is queued only shows a toast.
		click(products, R.id.send);
		assertEquals("No product has been added...", toast());

		tap(products, row(products, R.id.hospitalname, "cardiozen1"), R.id.datetime);
		assertEquals("Product added already to the doctor", toast());
		// Two new products are queued and the first is then tapped again, which is refused.
		tap(products, row(products, R.id.hospitalname, "respiclear1"), R.id.datetime);
		tap(products, row(products, R.id.hospitalname, "glucofast1"), R.id.datetime);
		tap(products, row(products, R.id.hospitalname, "respiclear1"), R.id.datetime);
		assertEquals("Product has been added already", toast());
		// The queue is comma-wrapped and keeps tap order, so product 3 comes before product 2. The
		// send button shows how many are queued.
		assertEquals(",3,2,", pref("listofdoctorsadded", "add"));
		assertEquals("2", ((TextView) products.findViewById(R.id.send)).getText().toString());
		click(products, R.id.send);
		clickInDialog(products, R.id.ok);
		assertEquals("Product added to doctor successfully....", toast());
		assertTrue(products.isFinishing());
		// The asserted positions follow product id, not tap order: product 3 was queued first yet
		// gets position 3, while the existing product keeps position 1.
		assertEquals(List.of("1@1", "2@2", "3@3"), mapped(2));

		// Reopening from the same doctor row must show all three products as added, so the list
		// reflects the stored mapping.
		products = (listofproucttoadd) tap(doctors, lakshmi, R.id.edit);
		for (String name : new String[] {"cardiozen1", "glucofast1", "respiclear1"}) {
			assertEquals("Product added", text(row(products, R.id.hospitalname, name), R.id.datetime));
		}
	}

	@Test
	public void doctorsMappedProductsAreReadBackFromTheSlideScreen() throws Exception {
		// A call to doctor 3 is set for today, with the date written as yyyy-MM-dd text, so the
		// schedule list has a first row to open.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, UP) VALUES (1, FORMATDATETIME(CURRENT_DATE, 'yyyy-MM-dd'), 'D', 3, 'U')");
		server.update("INSERT INTO doctor_product (rep_id, doctor_id, product_id, slidepostion) VALUES (1, 3, 2, '1')");
		// An empty image file named after a product is placed in the visual aid folder on external
		// storage. Only the file's presence matters; no content is written.
		File aids = new File(Environment.getExternalStorageDirectory(), "zinniavisualid");
		aids.mkdirs();
		new FileOutputStream(new File(aids, "glucofast1.jpg")).close();
		Activity schedule = click(signIn(), R.id.totalcount);
		ListView calls = (ListView) schedule.findViewById(R.id.lvMain);
		// The first call row's lastrheport view opens the slide screen, and the doctor id of that
		// call is stored under confmap.
		Activity slides = tap(schedule, calls.getAdapter().getView(0, null, calls), R.id.lastrheport);
		assertEquals("3", pref("confmap", "finaldoctorid"));

		particulardoctorwithproductmap doctor = (particulardoctorwithproductmap) click(slides, R.id.addnew);
		assertEquals(1, doctor.getListAdapter().getCount());
		View anand = row(doctor, R.id.hospitalname, "Anand");
		listofproucttoadd products = (listofproucttoadd) tap(doctor, anand, R.id.edit);
		// The doctor screen finishes as it hands over to the product list.
		assertTrue(doctor.isFinishing());
		assertEquals("3", pref("listofchemistdoctorwisereport", "listofchemistdoctorwisereportdid"));
		assertEquals("Product added", text(row(products, R.id.hospitalname, "glucofast1"), R.id.datetime));
		assertEquals("Click to add product", text(row(products, R.id.hospitalname, "cardiozen1"), R.id.datetime));
		tap(products, row(products, R.id.hospitalname, "cardiozen1"), R.id.datetime);
		tap(products, row(products, R.id.hospitalname, "respiclear1"), R.id.datetime);
		click(products, R.id.send);
		clickInDialog(products, R.id.ok);
		// The existing product 2 keeps position 1, and the two tapped products take positions 2
		// and 3.
		assertEquals(List.of("1@2", "2@1", "3@3"), mapped(3));
	}
}
