/*
 * Combines a stored preference, a database query and a file check into one list of paths. Each
 * row's file is looked for first in one folder and then in the other. Rows whose file is in
 * neither are left out, so list positions count only files that are present.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the slide image files of one product. The product id is the one last stored under
 * "imagepath"/"imageid"; its slides are the rows of eselidetable123456 with that productid, and
 * each one's file is imagevideoname in the zinniaevisulid folder on external storage (vieweslide's
 * downloads), or else in the demovisuals folder (viewslidetodoctor's downloads).
 */
public class Utils {
	Context _context;

	public Utils(Context context) {
		this._context = context;
	}

	/**
	 * Full paths of the product's slide files that exist, in row id order. The list is empty when
	 * no product id is stored, the product has no rows, or none of its files has been downloaded.
	 */
	public ArrayList<String> getFilePaths() {
		ArrayList<String> filePaths = new ArrayList<String>();
		SharedPreferences pref = _context.getSharedPreferences("imagepath", 0);
		// The stored id is the query parameter, so only rows with exactly that productid match.
		String productid = pref.getString("imageid", "");
		File directory = new File(Environment.getExternalStorageDirectory(), "zinniaevisulid");
		homeactivityworkkchangeDBhelper mHelper = new homeactivityworkkchangeDBhelper(_context);
		SQLiteDatabase dataBase = mHelper.getReadableDatabase();
		// ORDER BY id gives the grid and the full-screen pager, which both call this, the same
		// order, so their positions line up.
		Cursor mCursor = dataBase.rawQuery("SELECT imagevideoname FROM eselidetable123456 WHERE productid=? ORDER BY id ASC", new String[] { productid });
		if (mCursor.moveToFirst()) {
			do {
				File file = new File(directory, mCursor.getString(0));
				if (!file.exists()) {
					file = new File(new File(Environment.getExternalStorageDirectory(), "demovisuals"), mCursor.getString(0));
				}
				if (file.exists()) {
					filePaths.add(file.getAbsolutePath());
				}
			} while (mCursor.moveToNext());
		}
		mCursor.close();
		// Each call opens and closes its own database connection.
		dataBase.close();
		return filePaths;
	}
}
