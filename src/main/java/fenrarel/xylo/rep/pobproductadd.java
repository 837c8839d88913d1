/*
 * Creates and manages a local SQLite table of product lines, with an integer id and text columns
 * for product id, name, quantity, free quantity and the PTR/PTS values and their totals.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class pobproductadd extends SQLiteOpenHelper {
// table name
public static final String TABLE_NAME = "prossductaddtable";



// Table column names
public static final String KEY_ID = "id";
public static  final String KEY_PRODUCTID="productid";
public static final String KEY_PRODUCTNAME = "productname";
public static final String KEY_QTY ="qty";
public static final String KEY_FQTY = "fqty";
public static final String KEY_PTR="ptr";
public static final String KEY_TPTR="tptr";
public static final String KEY_PTS="pts";
public static final String KEY_TPTS="tpts";

// DB Name
static String DATABASE_NAME = "productadsddastabase";

public pobproductadd(Context context) {
	super(context, DATABASE_NAME, null, 1);
}

@Override
public void onCreate(SQLiteDatabase db) {

// Every column except the id is TEXT, so numeric values are stored as strings.
String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + 
		" (" +
		KEY_ID + " INTEGER PRIMARY KEY" + ", " +
		KEY_PRODUCTID + " TEXT" + ", " +
		KEY_PRODUCTNAME + " TEXT" + ", " +
		
		KEY_QTY + " TEXT" + ", " +
		KEY_FQTY + " TEXT" + ", " +
		KEY_PTR + " TEXT" + ", " +
		KEY_PTS+ " TEXT" + ", " +
		KEY_TPTR + " TEXT" + ", " +
		KEY_TPTS+ " TEXT" + ")";

db.execSQL(CREATE_TABLE);
}

@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
// An upgrade drops the table, so every stored row is lost before the table is created again.
db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

// Create tables again
onCreate(db);
}
}
