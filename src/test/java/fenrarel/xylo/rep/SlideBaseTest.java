/*
 * Adds what the slide tests share to the visit helpers: reading a player's page count, placing
 * files in folders on external storage, and listing the local slide table. The slide table listing
 * lets downloads be compared with the seeded server rows.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Helpers of the visual-aid tests: the slide screens download files in AsyncTasks, which run
 * here on the calling thread so that settle() sees their results; the slide folders on external storage.
 */
public abstract class SlideBaseTest extends VisitBaseTest {

	@Before
	public void tasksInline() {
		// Runs every AsyncTask body at once on the calling thread; without this, a download
		// started by a click would still be pending when the test asserts.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The pages of a player screen's pager (R.id.view_pager). */
	static int pages(Activity player) {
		// Expects the screen to have a pager with an adapter already set.
		return ((ViewPager) player.findViewById(R.id.view_pager)).getAdapter().getCount();
	}

	static File folder(String name) {
		// Each slide folder lives directly under the external storage root.
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	/** A file of the folder with some bytes of the test's own, as a slide kept from an earlier sync. */
	static File keep(String folder, String name) throws Exception {
		File f = new File(folder(folder), name);
		// Creates any missing folders, so a file can be kept before a sync has made the folder.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write("kept".getBytes());
		}
		return f;
	}

	static String content(File f) throws Exception {
		// Decoded with the default charset, the same one getBytes() used in keep(), so "kept"
		// reads back unchanged.
		return new String(Files.readAllBytes(f.toPath()));
	}

	/** The local slide table (homeactivityworkkchangeDBhelper) as "productid:autoid:imagevideoname". */
	List<String> localSlides() {
		List<String> out = new ArrayList<>();
		SQLiteDatabase db = new homeactivityworkkchangeDBhelper(app).getReadableDatabase();
		// Ordering by id keeps the result stable for list comparisons.
		Cursor c = db.rawQuery("SELECT productid, autoid, imagevideoname FROM eselidetable123456 ORDER BY id", null);
		while (c.moveToNext()) {
			out.add(c.getString(0) + ":" + c.getString(1) + ":" + c.getString(2));
		}
		c.close();
		return out;
	}
}
