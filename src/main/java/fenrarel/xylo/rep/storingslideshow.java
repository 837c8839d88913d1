/*
 * Holds one productid text column beside an integer id in its own database file; it has no count
 * or query method, so callers work on the table through the inherited database getters.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the products whose slides were opened during a visit.
 */
public class storingslideshow extends SQLiteOpenHelper{
	static String DATABASE_NAME = "ssseselidedatabase123456";
	public static final String TABLE_NAME = "ssseselidetable123456";
	/**
	 * Named productid rather than fname; nothing stops the same product being stored twice.
	 */
	public static final String KEY_PRODUCTID = "productid";
	
	public static final String KEY_ID = "id";
	
	public storingslideshow(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
		String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_PRODUCTID+" TEXT)";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
}
