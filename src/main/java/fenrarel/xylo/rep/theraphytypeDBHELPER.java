/*
 * Keeps the therapy list as rows of an integer id and two text columns in its own file. rcaclass
 * deletes that file whenever its screen is created, so the table comes back empty on the next open
 * and has to be filled again.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the therapy list: fname is the name shown, lname the server id.
 */
public class theraphytypeDBHELPER extends SQLiteOpenHelper{
	static String DATABASE_NAME = "theraphytsywpetsdatabase";
	public static final String TABLE_NAME = "theraphytsywpetsable";
	public static final String KEY_FNAME = "fname";
	public static final String KEY_LNAME = "lname";
	
	public static final String KEY_ID = "id";
	
	public theraphytypeDBHELPER(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
		String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_FNAME+" TEXT,"+KEY_LNAME+" TEXT)";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading also discards every row.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
}
