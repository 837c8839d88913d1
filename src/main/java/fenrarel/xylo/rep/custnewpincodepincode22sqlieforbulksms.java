/*
 * Sets up a private SQLite database file holding a single table of text columns keyed by an
 * integer id, with the column names exposed as constants for callers.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class custnewpincodepincode22sqlieforbulksms extends SQLiteOpenHelper
{
	// Database Version
	private static final int DATABASE_VERSION = 1;
	/**
	 * The file name under which the helper creates and opens the database.
	 */
	static String DATABASE_NAME = "sqlieforhomeworkdatabase1"; //database name
	public static final String TABLE_NAME = "sqlieforhomeworktabl1e"; //table name 

	// Table Columns names
	public static final String KEY_ID = "id";
	public static final String KEY_ASSIGNID = "assignid";
	public static final String KEY_STANDARDID= "standardid";
	public static final String KEY_SECTIONID= "sectionid";
	public static final String KEY_STANDARDNAME= "standardname";
	public static final String KEY_SECTIONNAME= "sectionname";

	// Table Columns names
	public static final String KEY_STAFFID = "staffid";
	public static final String KEY_ASSIGNMENTDATE = "assignmentdate";
	public static final String KEY_SUBJECT = "subject";
	public static final String KEY_DESCRIPTION = "description";
	public static final String KEY_DEADLINEDATE = "deadlinedate";
	public static final String KEY_PAGENO = "pageno";
	/**
	 * The database is created or opened lazily when the helper is first asked for it, not in this
	 * constructor.
	 */
	public custnewpincodepincode22sqlieforbulksms(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except id is TEXT, so dates and ids are kept as strings; id as INTEGER
		// PRIMARY KEY gets a number when left out of an insert.
		String CREATE_TABLE =  "CREATE TABLE " + TABLE_NAME + " (" 
							  +  KEY_ID + " INTEGER PRIMARY KEY, " 
				              +  KEY_ASSIGNID + " TEXT, " 
							  +  KEY_STANDARDID + " TEXT, "
							  +  KEY_SECTIONID +" TEXT, " 
							  +  KEY_STANDARDNAME + " TEXT, " 
							  +  KEY_SECTIONNAME + " TEXT, " 
				              +  KEY_STAFFID+ " TEXT, "
							  +  KEY_ASSIGNMENTDATE + " TEXT, " 
							  +  KEY_SUBJECT +" TEXT, "
							  +  KEY_DESCRIPTION + " TEXT, "
							  +  KEY_DEADLINEDATE + " TEXT, "
						      +  KEY_PAGENO +" TEXT" + ")";

		db.execSQL(CREATE_TABLE);
	}

	/**
	 * Runs only when DATABASE_VERSION is raised above the stored version; it drops the table and
	 * recreates it, so every stored row is lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		// Create tables again
		onCreate(db);
	}
}
