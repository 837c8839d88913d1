/*
 * Drives the image visual-aid screen opened from the sixth menu entry. A sync downloads the
 * products' first slides into the zinniavisualid folder and opens a full-screen player, and
 * play-all replays them. The add-to-play chooser stores a subset of files, which play-certain then
 * shows. Before anything is downloaded, every play button is expected to refuse.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/** VISUAL AID › IMAGE VISUALAID (visvieweslide): sync, play all, play the chosen. */
public class SlidePlayTest extends SlideBaseTest {

	visvieweslide open() {
		return (visvieweslide) next(menu(signIn(), 6, 0));
	}

	@Test
	public void syncFetchesOnlyNewSlidesThenPlaysAll() throws Exception {
		// A file left from an earlier sync, used to check that the sync neither rewrites nor
		// duplicates it.
		File kept = keep("zinniavisualid", "cardiozen1.jpg");
		visvieweslide slides = open();
		assertEquals(3, slides.getListAdapter().getCount());
		// Before any sync, the date label shows its placeholder text.
		assertEquals("NO LAST SYNC DATE", text(slides, R.id.syncdate));

		// The send button syncs and then starts the player straight away.
		Activity player = click(slides, R.id.send);
		assertTrue(player instanceof fullscreenplay);
		assertEquals("Image visualid is ready for display", toast());
		assertTrue(text(slides, R.id.syncdate).startsWith("LAST SYNC DATE :"));
		// the file already there is kept as it was; the other products' first slides are fetched
		assertEquals("kept", content(kept));
		String[] names = folder("zinniavisualid").list();
		Arrays.sort(names);
		assertEquals("[cardiozen1.jpg, glucofast1.jpg, respiclear1.jpg]", Arrays.toString(names));
		// A non-zero length shows the download actually wrote the file.
		assertTrue(new File(folder("zinniavisualid"), "glucofast1.jpg").length() > 0);
		// Three pages: the kept file and the two downloaded ones.
		assertEquals(3, pages(player));

		assertEquals(3, pages(click(slides, R.id.playall)));
	}

	@Test
	public void playingWithNoSlideDownloadedIsRefused() {
		visvieweslide slides = open();
		assertNull(click(slides, R.id.playall));
		assertEquals("Please download visualid", toast());
		assertNull(click(slides, R.id.addtoplay));
		assertEquals("Please download visualid", toast());
		assertNull(click(slides, R.id.playcertain));
		assertEquals("Please download visualid", toast());
	}

	@Test
	public void onlyTheChosenSlidesArePlayed() throws Exception {
		visvieweslide slides = open();
		click(slides, R.id.send);
		addproduct choose = (addproduct) click(slides, R.id.addtoplay);
		ListView files = (ListView) choose.findViewById(R.id.list);
		assertEquals(3, files.getCount());
		for (int i = 0; i < files.getCount(); i++) {
			// Checks every file except glucofast1.jpg, so two files are chosen.
			if (!files.getItemAtPosition(i).equals("glucofast1.jpg")) {
				files.setItemChecked(i, true);
			}
		}
		click(choose, R.id.add);
		assertTrue(choose.isFinishing());

		Activity player = click(slides, R.id.playcertain);
		assertTrue(player instanceof viewaddedfullimage);
		assertEquals(2, pages(player));

		// choosing one again adds no second row
		choose = (addproduct) click(slides, R.id.addtoplay);
		files = (ListView) choose.findViewById(R.id.list);
		for (int i = 0; i < files.getCount(); i++) {
			// This pass checks all but cardiozen1.jpg; with glucofast1.jpg added, the player shows
			// three pages.
			files.setItemChecked(i, !files.getItemAtPosition(i).equals("cardiozen1.jpg"));
		}
		click(choose, R.id.add);
		assertEquals(3, pages(click(slides, R.id.playcertain)));
		// Three rows in the chooser's table show that respiclear1.jpg, chosen in both passes, was
		// stored only once.
		assertEquals(3, new DbHelper(app).getProfilesCount());
	}
}
