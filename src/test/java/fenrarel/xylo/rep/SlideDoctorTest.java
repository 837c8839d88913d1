/*
 * Walks one doctor's visual aids through the call screen. Each test maps products to doctor 3,
 * plans today's call on that doctor, syncs the visual aids and opens the call's slide list through
 * slidesOfTodaysCall. From that list it fetches a product's slides, views them in a grid and full
 * screen, moves a product to another place, deletes one and plays them all. After each change it
 * reads the server's doctor_product rows back through mapped(). Leaving the screen is expected to
 * post the products shown to the slideview table.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** A doctor is shown the slides of the products mapped to it (viewslidetodoctor). */
public class SlideDoctorTest extends SlideBaseTest {

	/** Signs in, syncs the visual aids (VISUAL AID › IMAGE VISUALAID) and opens today's first call's slides. */
	viewslidetodoctor slidesOfTodaysCall() throws Exception {
		// A single call today on doctor 3, so the schedule's first row is that call.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, UP) VALUES (1, ?, 'D', 3, 'U')", today());
		NavigationActivity nav = signIn();
		// Runs the visual-aid sync before the call opens, since play-all below reads the synced
		// first slides.
		click(next(menu(nav, 6, 0)), R.id.send);
		Activity schedule = click(nav, R.id.totalcount);
		ListView calls = (ListView) schedule.findViewById(R.id.lvMain);
		// The row's lastrheport view opens the slide list for that call.
		return (viewslidetodoctor) clickRow(schedule, row(calls, 0), R.id.lastrheport);
	}

	static List<String> names(viewslidetodoctor slides) {
		List<String> out = new ArrayList<>();
		// Each row is built through the adapter, so rows that were never laid out are read too.
		for (int i = 0; i < slides.getListAdapter().getCount(); i++) {
			out.add(text(row(slides.getListView(), i), R.id.hospitalname));
		}
		return out;
	}

	static View slide(viewslidetodoctor slides, String name) {
		return rowWith(slides.getListView(), R.id.hospitalname, name);
	}

	/** The doctor's visual aids as "product_id@slidepostion", in slide order. */
	List<String> mapped() throws Exception {
		List<String> out = new ArrayList<>();
		// The CAST orders positions as numbers, so "10" sorts after "9" rather than after "1".
		for (Map<String, String> r : rows("SELECT product_id, slidepostion FROM doctor_product WHERE doctor_id = 3 ORDER BY CAST(slidepostion AS INT)")) {
			out.add(r.get("product_id") + "@" + r.get("slidepostion"));
		}
		return out;
	}

	@Test
	public void aProductsSlidesAreShownReorderedAndRemoved() throws Exception {
		for (int p = 1; p <= 3; p++) {
			// Positions are stored as strings, one per product: product 1 at "1", 2 at "2" and 3
			// at "3".
			server.update("INSERT INTO doctor_product (rep_id, doctor_id, product_id, slidepostion) VALUES (1, 3, ?, ?)", p, "" + p);
		}
		viewslidetodoctor slides = slidesOfTodaysCall();
		assertEquals("3", pref("confmap", "finaldoctorid"));
		assertEquals(List.of("cardiozen1.jpg", "glucofast1.jpg", "respiclear1.jpg"), names(slides));

		// the product's slides are fetched, downloaded, then shown in a grid and full screen
		clickRow(slides, slide(slides, "cardiozen1"), R.id.editch);
		assertEquals(List.of("1:1:cardiozen1.jpg", "1:2:cardiozen2.jpg"), localSlides());
		// The first datetime click only downloads the files and opens nothing, hence the null; the
		// second click opens the grid.
		assertNull(clickRow(slides, slide(slides, "cardiozen1"), R.id.datetime));
		assertTrue(new File(folder("demovisuals"), "cardiozen2.jpg").length() > 0);
		viewdocgridviewactivity grid = (viewdocgridviewactivity) clickRow(slides, slide(slides, "cardiozen1"), R.id.datetime);
		assertEquals("1", pref("imagepath", "imageid"));
		GridView cells = (GridView) grid.findViewById(R.id.grid_view);
		assertEquals(2, cells.getAdapter().getCount());
		// Clicking position 1 opens the full-screen pager on the second slide, as getCurrentItem
		// confirms.
		cells.performItemClick(null, 1, 1);
		settle();
		viewdocfullscreenactivity full = (viewdocfullscreenactivity) next(grid);
		ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Cardiozen: outcomes", text((View) pager.getAdapter().instantiateItem(pager, 1), R.id.heading));

		// respiclear is picked and long-pressed onto place 1
		clickRow(slides, slide(slides, "respiclear1"), R.id.address);
		assertEquals("respiclear1.jpg", text(slides, R.id.proname));
		HorizontalListView places = (HorizontalListView) slides.findViewById(R.id.horizontallistview);
		// A long press on the first place moves the picked product there and shifts the others
		// down one place: 3@1, 1@2, 2@3.
		places.getAdapter().getView(0, null, places).findViewById(R.id.itemtext).performLongClick();
		settle();
		assertEquals("POSTION CHANGED SUCCESSFULLY...", toast());
		assertEquals(List.of("3@1", "1@2", "2@3"), mapped());
		assertEquals(List.of("respiclear1.jpg", "cardiozen1.jpg", "glucofast1.jpg"), names(slides));

		clickRow(slides, slide(slides, "glucofast1"), R.id.delete);
		// The row is removed only after the dialog's OK is pressed.
		clickInDialog(slides, R.id.ok);
		assertEquals("Visualid deleted successfully...", toast());
		// Product 2 is removed, and the other two keep their places.
		assertEquals(List.of("3@1", "1@2"), mapped());
		assertEquals(List.of("respiclear1.jpg", "cardiozen1.jpg"), names(slides));

		// every product's first slide, from the synced visual aids
		Activity online = click(slides, R.id.playall);
		assertTrue(online instanceof viewfullimagefromonlinevis);
		// The player receives each product's first slide, comma-joined, in the list's current
		// order.
		assertEquals("respiclear1.jpg,cardiozen1.jpg", pref("imagepath", "imageid"));
		assertEquals(2, pages(online));

		// leaving today's call posts the products the doctor was shown (each opening of a product)
		slides.onBackPressed();
		settle();
		assertEquals("Product shown to doctor added successfully", toast());
		Map<String, String> shown = rows("SELECT productid, wpid, dc_id FROM slideview").get(0);
		// Product 1 appears once per opening, here twice, with each id followed by a comma.
		assertEquals("1,1,", shown.get("productid"));
		// The posted call id is the one the call screen stored in confmap.
		assertEquals(pref("confmap", "finalid"), shown.get("wpid"));
		assertEquals("3", shown.get("dc_id"));
		assertTrue(slides.isFinishing());
	}

	@Test
	public void onlySlidesNewerThanTheLocalOnesAreFetched() throws Exception {
		server.update("INSERT INTO doctor_product (rep_id, doctor_id, product_id, slidepostion) VALUES (1, 3, 1, '1')");
		viewslidetodoctor slides = slidesOfTodaysCall();
		clickRow(slides, slide(slides, "cardiozen1"), R.id.editch);
		// A new server slide for product 1; it is stored locally with autoid 5, after the four
		// seeded slides.
		server.update("INSERT INTO slide (productid, managerid, heading, imagevideoname) VALUES (1, 8, 'Cardiozen: dosing', 'cardiozen3.jpg')");
		clickRow(slides, slide(slides, "cardiozen1"), R.id.editch);
		// The third fetch finds nothing newer than the local slides, so no row is added twice.
		clickRow(slides, slide(slides, "cardiozen1"), R.id.editch);
		assertEquals("No slide has been found...", toast());
		assertEquals(List.of("1:1:cardiozen1.jpg", "1:2:cardiozen2.jpg", "1:5:cardiozen3.jpg"), localSlides());
	}

	@Test
	public void aDoctorWithNoProductIsOfferedTheProductMap() throws Exception {
		viewslidetodoctor slides = slidesOfTodaysCall();
		// Doctor 3 has no mapped product here, so the list is empty and a dialog offers the
		// product map.
		assertEquals(0, slides.getListView().getCount());
		assertTrue(clickInDialog(slides, R.id.ok) instanceof particulardoctorwithproductmap);
		assertTrue(slides.isFinishing());
	}
}
