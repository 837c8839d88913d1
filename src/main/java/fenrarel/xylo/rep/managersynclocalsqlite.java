/*
 * Creates a one-table SQLite store of manager names and ids, both stored as text, under an id that
 * SQLite assigns. It can also report how many rows the table holds.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the local copy of the manager list, one row per manager.
 */
public class managersynclocalsqlite extends SQLiteOpenHelper{
	static String DATABASE_NAME = "managersynclitedatabase";
	public static final String TABLE_NAME = "managersynclitetable";
	public static final String KEY_MANAGERNAME = "managername";
	public static final String KEY_MANAGERID = "managerid";
	
	public static final String KEY_ID = "id";
	
	public managersynclocalsqlite(Context context) {
		// Version 1. Changing it triggers onUpgrade on devices that have the older database.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
		String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_MANAGERNAME+" TEXT,"+KEY_MANAGERID+" TEXT)";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops every manager row and leaves an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	// Number of manager rows. After deleteDatabase and a fresh fill the ids run from 1 to this count.
	public int getIds() {
		String countQuery = "SELECT * FROM "+TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		// Every row is loaded only so the cursor's size can be read. An empty table returns 0.
		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt=cursor.getCount();
		cursor.close();
		return cnt;
	}
}
