/*
 * Creates a one-table SQLite store with six free-text columns per row, named first to sixth, plus
 * an id that SQLite assigns.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the competitor input typed for each RCPA brand.
 */
public class inputofcompetotors extends SQLiteOpenHelper{
	static String DATABASE_NAME = "inputofcompetotorsdatabase";
	public static final String TABLE_NAME = "inputofcompetotorstable";
	public static final String KEY_FIRST = "first";
	public static final String KEY_SECOND = "second";
	public static final String KEY_THIRD = "third";
	public static final String KEY_FOURTH = "fourth";
	public static final String KEY_FIFTH = "fifth";
	public static final String KEY_SIXTH = "sixth";
	
	public static final String KEY_ID = "id";
	
	public inputofcompetotors(Context context) {
		// Version 1 with no cursor factory. The file on the device takes its name from
		// DATABASE_NAME.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
		String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_FIRST+" TEXT,"+KEY_SECOND+" TEXT,"+KEY_THIRD+" TEXT,"+KEY_FOURTH+" TEXT,"+KEY_FIFTH+" TEXT,"+KEY_SIXTH+" TEXT)";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade throws away all stored competitor input and rebuilds the table empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
}
