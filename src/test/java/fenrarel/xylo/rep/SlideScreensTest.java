/*
 * Checks the slide screens launched directly rather than through the menu. The older slide list
 * syncs into the zinniaevisulid folder and opens a grid of one product's slides. The gallery lists
 * the files found in that folder as thumbnail links. The call report's product picker adds
 * products, which a list screen then shows and deletes.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.List;

import org.junit.Test;

/** The slide screens started from their own start (vieweslide, playallgalMainActivity) or a report. */
public class SlideScreensTest extends SlideBaseTest {

	@Test
	public void olderSyncKeepsTheSlidesAndShowsAProductsGrid() throws Exception {
		// A second slide of product 1, kept from before; the sync must leave it as it is.
		File kept = keep("zinniaevisulid", "cardiozen2.jpg");
		vieweslide slides = launch(vieweslide.class);
		assertEquals(3, slides.getListAdapter().getCount());
		// Rows show names without the extension, which rowWith matches by contains.
		assertEquals("glucofast1", text(row(slides.getListView(), 1), R.id.hospitalname));
		click(slides, R.id.send);
		assertEquals("Image visualid is ready for display", toast());
		assertTrue(text(slides, R.id.syncdate).startsWith("LAST SYNC DATE "));
		assertEquals("kept", content(kept));
		// Four files: the kept one and the three others the sync added.
		assertEquals(4, folder("zinniaevisulid").list().length);
		// The local table holds all four seeded slides, the kept one included, as
		// productid:autoid:name.
		assertEquals(List.of("1:1:cardiozen1.jpg", "1:2:cardiozen2.jpg", "2:3:glucofast1.jpg", "3:4:respiclear1.jpg"), localSlides());

		GridViewActivity grid = (GridViewActivity) clickRow(slides, rowWith(slides.getListView(), R.id.hospitalname, "cardiozen1"), R.id.datetime);
		// The grid learns which product to show through the imagepath preference.
		assertEquals("1", pref("imagepath", "imageid"));
		assertEquals(2, ((GridView) grid.findViewById(R.id.grid_view)).getAdapter().getCount());
	}

	@Test
	public void galleryListsEveryDownloadedSlide() throws Exception {
		GridView cells = (GridView) launch(playallgalMainActivity.class).findViewById(R.id.list);
		// With the folder still empty, the gallery has no cells.
		assertEquals(0, cells.getAdapter().getCount());

		keep("zinniaevisulid", "glucofast1.jpg");
		keep("zinniaevisulid", "cardiozen1.jpg");
		// Launched again, so the gallery reads the folder after the files are placed.
		playallgalMainActivity gallery = launch(playallgalMainActivity.class);
		cells = (GridView) gallery.findViewById(R.id.list);
		String base = app.getString(R.string.linkkk);
		assertEquals(2, cells.getAdapter().getCount());
		// Items are thumbnail links built from the base link string, sorted by name: cardiozen1
		// comes before glucofast1 even though glucofast1 was placed first.
		assertEquals(base + "thumbiage/cardiozen1.jpg", cells.getAdapter().getItem(0));
		assertEquals(base + "thumbiage/glucofast1.jpg", cells.getAdapter().getItem(1));
	}

	@Test
	public void reportsProductsAreListedAndOneDeleted() throws Exception {
		// A call with attendance '1' and drunavailable '0', whose report is then opened from the
		// row.
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus, drunavailable)"
				+ " VALUES (1, ?, 'D', 1, '1', '0')", today());
		Activity schedule = click(signIn(), R.id.totalcount);
		ListView calls = (ListView) schedule.findViewById(R.id.lvMain);
		Activity report = clickRow(schedule, row(calls, 0), R.id.reportpending);
		AutoCompleteTextView products = (AutoCompleteTextView) report.findViewById(R.id.imeino);
		// A spare list carries the picker's adapter as the parent view the item listener is given.
		ListView suggestions = new ListView(report);
		suggestions.setAdapter((ListAdapter) products.getAdapter());
		for (int i : new int[] {0, 2}) {
			// Picks the first and third suggestions, each confirmed in a dialog, so two products
			// are added.
			products.getOnItemClickListener().onItemClick(suggestions, null, i, i);
			clickInDialog(report, R.id.ok);
		}
		productlistDisplayActivity added = (productlistDisplayActivity) click(report, R.id.view);
		ListView list = (ListView) added.findViewById(R.id.List);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Cardiozen 10 mg", text(row(list, 0), R.id.txt_fName));
		assertEquals("Respiclear Syrup", text(row(list, 1), R.id.txt_fName));
		// Clicking the first row and confirming removes it, leaving only the second product.
		list.performItemClick(null, 0, 0);
		clickInDialog(added, R.id.ok);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Respiclear Syrup", text(row(list, 0), R.id.txt_fName));
	}
}
