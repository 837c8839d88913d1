/*
 * Keeps a local SQLite table of doctor visit records for offline work and counts its rows in three
 * ways: all rows, rows scheduled for today, and rows for today whose attendance status is 1. Each
 * count method opens the readable database, runs a select over the table, reads the cursor's row
 * count and closes the cursor before returning. Every column except the integer id is text, so
 * dates and status flags are compared as exact strings.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class doctorlistforofflinework extends SQLiteOpenHelper{
/**
 * Database file name; changing it makes the helper open a separate, empty database.
 */
static 	String DATABASE_NAME = "offilnedrlistsatabase1234567892s";
	public static final String TABLE_NAME = "offlinedrlisttab1234567892s";
	public static final String KEY_DRID = "drid";
	public static final String KEY_DRNAME = "drname";
	public static final String KEY_DRPINCODE = "drpincode";
	public static final String KEY_DRQUALIFICATION = "drqualifiaction";
	public static final String KEY_DRSPECIALIST = "drspecialist";
	public static final String KEY_DRADDRESS = "draddress";
	public static final String KEY_DRDAYSPECIFIC = "drdayspecific";
	public static final String KEY_DRTIMESPECIFIC = "drtimespecific";
	public static final String KEY_DRHOSNAME = "drhosname";
	public static final String KEY_DRSCHEDULEDDATE = "drscheduleddate";
	public static final String KEY_DRFEEDBACK = "drfeedback";
	public static final String KEY_DRJOINTID = "drjointid";
	public static final String KEY_DRATENDANCESTATUS = "drattendancestatus";
	public static final String KEY_DRLAT = "drlat";
	public static final String KEY_DRLONG = "drlong";
	
	public static final String KEY_ID = "id";
	
	public doctorlistforofflinework(Context context) {
        // Schema version 1; onUpgrade runs only when this number is raised.
        super(context, DATABASE_NAME, null, 1);
    }
 
	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is an INTEGER PRIMARY KEY and the other fifteen columns are TEXT, so scheduled dates
		// and attendance flags are stored as plain strings.
		String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" ("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_DRID+" TEXT," + KEY_DRNAME + " TEXT," +KEY_DRPINCODE+" TEXT,"+KEY_DRQUALIFICATION+" TEXT,"+KEY_DRSPECIALIST+" TEXT,"+KEY_DRADDRESS+" TEXT,"+KEY_DRDAYSPECIFIC+" TEXT,"+KEY_DRTIMESPECIFIC+" TEXT,"+KEY_DRHOSNAME+" TEXT,"+KEY_DRSCHEDULEDDATE+" TEXT,"+KEY_DRFEEDBACK+" TEXT,"+KEY_DRJOINTID+" TEXT,"+KEY_DRATENDANCESTATUS+" TEXT, "+KEY_DRLAT+" TEXT, "+KEY_DRLONG+" TEXT"+")";
        db.execSQL(CREATE_TABLE);
		
	}
	
	 @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        // on upgrade drop older tables
	        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	        // create new tables
	        onCreate(db);
	    }
	 /**
	  * Counts rows by fetching all of them and reading the cursor size; an empty table gives 0.
	  */
	 public int getProfilesCount() {
			
			    String countQuery = " SELECT  * FROM "+TABLE_NAME; 
		        SQLiteDatabase db = this.getReadableDatabase();
		        Cursor cursor = db.rawQuery(countQuery, null);
		        int cnt=cursor.getCount();
		        cursor.close();
		        return cnt;
		}
	 public int getProfilesCount1() {
			    // Today's date in the device's default time zone, zero-padded as year-month-day.
			    // Only rows whose scheduled date text matches it exactly are counted, so a date
			    // stored without zero padding or with a time part does not match.
			    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			    String countQuery = " SELECT  * FROM "+TABLE_NAME+" WHERE "+KEY_DRSCHEDULEDDATE+"='"+date+"'"; 
		        SQLiteDatabase db = this.getReadableDatabase();
		        Cursor cursor = db.rawQuery(countQuery, null);
		        int cnt=cursor.getCount();
		        cursor.close();
		        return cnt;
		        }
	 
	 public int getofflinevisitcount() {
			    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			    // The status is compared with the string 1 to match the TEXT column, so rows with
			    // any other value or a null status are left out.
			    String countQuery = " SELECT  * FROM "+TABLE_NAME+" WHERE "+KEY_DRSCHEDULEDDATE+"='"+date+"' AND "+KEY_DRATENDANCESTATUS+"='1'"; 
		        SQLiteDatabase db = this.getReadableDatabase();
		        Cursor cursor = db.rawQuery(countQuery, null);
		        int cnt=cursor.getCount();
		        cursor.close();
		        return cnt;
		        }
}
