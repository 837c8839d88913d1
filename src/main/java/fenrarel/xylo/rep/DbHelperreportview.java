/*
 * Works the same way as DbHelper but for a six-column report table: id plus proname, comment,
 * typeofcall, date and drid, all TEXT. Because screens rebuild its contents from each server
 * answer, the table holds only the last answer a screen loaded.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the report list a screen downloads and then shows: each screen
 * deletes the database, inserts the rows of one server answer and reads them all back.
 */
public class DbHelperreportview extends SQLiteOpenHelper{
	static String DATABASE_NAME = "reportvvihshvvewdatabase";
	public static final String TABLE_NAME = "reportvvihshvvewtable";
	public static final String KEY_PRONAME = "proname";
	public static final String KEY_COMMENT = "comment";
	public static final String KEY_TYPEOFCALL = "typeofcall";
	public static final String KEY_DATE = "date";
	public static final String KEY_DRID = "drid";
	
	public static final String KEY_ID = "id";
	
	public DbHelperreportview(Context context) {
		// Version 1. A higher number makes onUpgrade run on devices that already have the
		// database.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
		String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_PRONAME+" TEXT,"+KEY_COMMENT+" TEXT,"+KEY_TYPEOFCALL+" TEXT,"+KEY_DATE+" TEXT,"+KEY_DRID+" TEXT)";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table with all its rows and creates it again empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	// Number of rows in the table.
	public int getProfilesCount() {
		// Counts by walking a full SELECT * cursor. The result is 0 when the table is empty.
		String countQuery = "SELECT * FROM "+TABLE_NAME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt=cursor.getCount();
		cursor.close();
		return cnt;
	}
}
