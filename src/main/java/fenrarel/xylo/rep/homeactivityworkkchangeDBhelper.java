/*
 * Creates a one-table SQLite store where each row holds the text fields of one slide: its server
 * ids, a heading, an image or video name and three content fields. Each row is keyed by an id that
 * SQLite assigns.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the e-detailing slide rows fetched from the server.
 */
public class homeactivityworkkchangeDBhelper extends SQLiteOpenHelper{
	static String DATABASE_NAME = "eselidedatabase123456";
	public static final String TABLE_NAME = "eselidetable123456";
	/**
	 * Every server value, ids included, is stored as TEXT.
	 */
	public static final String KEY_AUTOID = "autoid";
	public static final String KEY_PRODUCTID = "productid";
	public static final String KEY_MANAGERID = "managerid";
	public static final String KEY_HEADING = "heading";
	public static final String KEY_IMAGEVIDEONAME = "imagevideoname";
	public static final String KEY_CONTENT1 = "content1";
	public static final String KEY_CONTENT2 = "content2";
	public static final String KEY_CONTENT3 = "content3";
	
	public static final String KEY_ID = "id";
	
	public homeactivityworkkchangeDBhelper(Context context) {
		// Database version 1. onUpgrade runs only when this number is raised on a device that has
		// the older file.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
		String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_AUTOID+" TEXT,"+KEY_PRODUCTID+" TEXT,"+KEY_MANAGERID+" TEXT,"+KEY_HEADING+" TEXT,"+KEY_IMAGEVIDEONAME+" TEXT,"+KEY_CONTENT1+" TEXT,"+KEY_CONTENT2+" TEXT,"+KEY_CONTENT3+" TEXT)";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops every stored slide row and recreates the table empty, so no row
		// survives it.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
}
