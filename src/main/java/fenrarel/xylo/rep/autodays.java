/*
 * Creates and counts a one-table SQLite store of chosen weekday names. Each row is an id that
 * SQLite assigns plus a text day, and only the row count is ever read here.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the weekdays chosen for automatic call planning, one lowercase
 * English day name per row.
 */
public class autodays extends SQLiteOpenHelper{
	static String DATABASE_NAME = "autodaysdatabase";
	public static final String TABLE_NAME = "autodaysta";
	public static final String KEY_DAYS = "days";
	
	public static final String KEY_ID = "id";
	
	public autodays(Context context) {
		// Database version 1 with the default cursor factory. Raising this number makes onUpgrade
		// run on devices that already have the file.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
		String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_DAYS+" TEXT)";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade keeps no rows: the table is dropped and then rebuilt empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	// Number of rows in the table.
	public int getProfilesCount() {
		String countQuery = "SELECT * FROM "+TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		// The count comes from loading every row and asking the cursor for its size, so an empty
		// table gives 0.
		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt=cursor.getCount();
		cursor.close();
		return cnt;
	}
}
