/*
 * Lets the user pick weekdays, each stored as a row in the autodaysta table opened through an
 * autodays helper. onCreate opens a writable database, reads every row and ticks the checkbox
 * whose lowercase English day name matches the days column. Pressing Done walks the seven boxes
 * from Monday to Sunday: a ticked box inserts a row with that day name, and an unticked one
 * deletes every row carrying it. A custom toast then confirms and the activity finishes.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

public class autmaticacallplann extends Activity {
	
	Button btnDone;
	/**
	 * One box per weekday; each box's checked state is both loaded from and written back to
	 * autodaysta.
	 */
	CheckBox mon,tue,wed,thu,fri,sat,sun;
	/**
	 * Assigned in onCreate and assigned again in every unticked-day branch of the click handler.
	 */
	private autodays mHelper;
	/**
	 * Opened in onCreate and shared with the click handler; each unticked-day branch replaces it
	 * with a freshly opened handle, and later inserts in the same press use that replacement.
	 */
	private SQLiteDatabase dataBase;
	Animation animSideDown;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Applies the left-slide enter and exit animations to the transition into this screen.
		this.overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.autmicdayplanner);
		// fontPath is set by a field initializer, so it already holds the asset path here even
		// though it is declared at the bottom of the class.
		tf=Typeface.createFromAsset(this.getAssets(), fontPath);
		mHelper = new autodays(this);
		
		btnDone=(Button)findViewById(R.id.btnDone);
		mon=(CheckBox)findViewById(R.id.monday);tue=(CheckBox)findViewById(R.id.tue);wed=(CheckBox)findViewById(R.id.wed);thu=(CheckBox)findViewById(R.id.thu);fri=(CheckBox)findViewById(R.id.fri);
		sat=(CheckBox)findViewById(R.id.sat);sun=(CheckBox)findViewById(R.id.sun);
		mon.setTypeface(tf);tue.setTypeface(tf);wed.setTypeface(tf);thu.setTypeface(tf);fri.setTypeface(tf);sat.setTypeface(tf);sun.setTypeface(tf);
		mHelper = new autodays(this);
		// This writable handle serves the load query below and the inserts in the click handler.
		dataBase = mHelper.getWritableDatabase();
		String selectQueryRegNo = "SELECT * FROM autodaysta" ;
		Cursor mCursor = dataBase.rawQuery(selectQueryRegNo, null);
		// On an empty table moveToFirst returns false, so every box stays unchecked.
		if (mCursor.moveToFirst()) {
			do{
				String dayss = mCursor.getString(mCursor
		                .getColumnIndex("days"));
				// Matching is exact and case-sensitive against the names the click handler writes;
				// any other value is ignored, and several rows for the same day just tick the box
				// once.
				if(dayss.equals("monday")){
					mon.setChecked(true);
				}else if(dayss.equals("tuesday")){
					tue.setChecked(true);
				}else if(dayss.equals("wednesday")){
					wed.setChecked(true);
				}else if(dayss.equals("thursday")){
					thu.setChecked(true);
				}else if(dayss.equals("friday")){
					fri.setChecked(true);
				}else if(dayss.equals("saturday")){
					sat.setChecked(true);
				}else if(dayss.equals("sunday")){
					sun.setChecked(true);
				}
			}while(mCursor.moveToNext());
   	
       }
		// Example: with rows monday, monday and friday, unticking Monday, leaving Friday ticked
		// and ticking Sunday deletes both monday rows and inserts one friday and one sunday,
		// leaving friday, friday and sunday, which reload as Friday and Sunday ticked.
		btnDone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String selectQueryRegNo;
				Cursor mCursor;
				// A ticked day adds one row per press with no lookup first, so a day left ticked
				// across presses gains extra rows, which both the loader and the delete scan
				// handle.
				if(mon.isChecked()){
					ContentValues values = new ContentValues();
					values.put("days", "monday");
					dataBase.insert("autodaysta", null, values);
				}else{
					// Reopens the helper and database, then scans the whole table and deletes each
					// Monday row by its id, so every duplicate is removed.
					mHelper = new autodays(autmaticacallplann.this);
					dataBase = mHelper.getWritableDatabase();
					selectQueryRegNo = "SELECT * FROM autodaysta" ;
					mCursor = dataBase.rawQuery(selectQueryRegNo, null);
			    	if (mCursor.moveToFirst()) {
			    		do{
			    			String dayss = mCursor.getString(mCursor
			                        .getColumnIndex("days"));
			    			if(dayss.equals("monday")){
			    				String id = mCursor.getString(mCursor.getColumnIndex("id"));
				                // The id is read as text and joined into the where clause, so each
				                // delete targets a single row.
				                String whereClauseId = "id" + "=" +id;
				                dataBase.delete("autodaysta", whereClauseId, null);
			    			}
			    		}while(mCursor.moveToNext());
			    	}
				}
				
				// The same insert-or-delete pattern as Monday, repeated in turn for Tuesday
				// through Sunday below.
				if(tue.isChecked()){
					ContentValues values = new ContentValues();
					values.put("days", "tuesday");
					dataBase.insert("autodaysta", null, values);
				}else{
					mHelper = new autodays(autmaticacallplann.this);
					dataBase = mHelper.getWritableDatabase();
					selectQueryRegNo = "SELECT * FROM autodaysta" ;
					mCursor = dataBase.rawQuery(selectQueryRegNo, null);
			    	if (mCursor.moveToFirst()) {
			    		do{
			    			String dayss = mCursor.getString(mCursor
			                        .getColumnIndex("days"));
			    			if(dayss.equals("tuesday")){
			    				String id = mCursor.getString(mCursor.getColumnIndex("id"));
				                String whereClauseId = "id" + "=" +id;
				                dataBase.delete("autodaysta", whereClauseId, null);
			    			}
			    		}while(mCursor.moveToNext());
			    	}
				}
				
				if(wed.isChecked()){
					ContentValues values = new ContentValues();
					values.put("days", "wednesday");
					dataBase.insert("autodaysta", null, values);
				}else{
					mHelper = new autodays(autmaticacallplann.this);
					dataBase = mHelper.getWritableDatabase();
					selectQueryRegNo = "SELECT * FROM autodaysta" ;
					mCursor = dataBase.rawQuery(selectQueryRegNo, null);
			    	if (mCursor.moveToFirst()) {
			    		do{
			    			String dayss = mCursor.getString(mCursor
			                        .getColumnIndex("days"));
			    			if(dayss.equals("wednesday")){
			    				String id = mCursor.getString(mCursor.getColumnIndex("id"));
				                String whereClauseId = "id" + "=" +id;
				                dataBase.delete("autodaysta", whereClauseId, null);
			    			}
			    		}while(mCursor.moveToNext());
			    	}
				}
				
				if(thu.isChecked()){
					ContentValues values = new ContentValues();
					values.put("days", "thursday");
					dataBase.insert("autodaysta", null, values);
				}else{
					mHelper = new autodays(autmaticacallplann.this);
					dataBase = mHelper.getWritableDatabase();
					selectQueryRegNo = "SELECT * FROM autodaysta" ;
					mCursor = dataBase.rawQuery(selectQueryRegNo, null);
			    	if (mCursor.moveToFirst()) {
			    		do{
			    			String dayss = mCursor.getString(mCursor
			                        .getColumnIndex("days"));
			    			if(dayss.equals("thursday")){
			    				String id = mCursor.getString(mCursor.getColumnIndex("id"));
				                String whereClauseId = "id" + "=" +id;
				                dataBase.delete("autodaysta", whereClauseId, null);
			    			}
			    		}while(mCursor.moveToNext());
			    	}
				}
				
				if(fri.isChecked()){
					ContentValues values = new ContentValues();
					values.put("days", "friday");
					dataBase.insert("autodaysta", null, values);
				}else{
					mHelper = new autodays(autmaticacallplann.this);
					dataBase = mHelper.getWritableDatabase();
					selectQueryRegNo = "SELECT * FROM autodaysta" ;
					mCursor = dataBase.rawQuery(selectQueryRegNo, null);
			    	if (mCursor.moveToFirst()) {
			    		do{
			    			String dayss = mCursor.getString(mCursor
			                        .getColumnIndex("days"));
			    			if(dayss.equals("friday")){
			    				String id = mCursor.getString(mCursor.getColumnIndex("id"));
				                String whereClauseId = "id" + "=" +id;
				                dataBase.delete("autodaysta", whereClauseId, null);
			    			}
			    		}while(mCursor.moveToNext());
			    	}
				}
				
				if(sat.isChecked()){
					ContentValues values = new ContentValues();
					values.put("days", "saturday");
					dataBase.insert("autodaysta", null, values);
				}else{
					mHelper = new autodays(autmaticacallplann.this);
					dataBase = mHelper.getWritableDatabase();
					selectQueryRegNo = "SELECT * FROM autodaysta" ;
					mCursor = dataBase.rawQuery(selectQueryRegNo, null);
			    	if (mCursor.moveToFirst()) {
			    		do{
			    			String dayss = mCursor.getString(mCursor
			                        .getColumnIndex("days"));
			    			if(dayss.equals("saturday")){
			    				String id = mCursor.getString(mCursor.getColumnIndex("id"));
				                String whereClauseId = "id" + "=" +id;
				                dataBase.delete("autodaysta", whereClauseId, null);
			    			}
			    		}while(mCursor.moveToNext());
			    	}
				}
				
				if(sun.isChecked()){
					ContentValues values = new ContentValues();
					values.put("days", "sunday");
					dataBase.insert("autodaysta", null, values);
				}else{
					mHelper = new autodays(autmaticacallplann.this);
					dataBase = mHelper.getWritableDatabase();
					selectQueryRegNo = "SELECT * FROM autodaysta" ;
					mCursor = dataBase.rawQuery(selectQueryRegNo, null);
			    	if (mCursor.moveToFirst()) {
			    		do{
			    			String dayss = mCursor.getString(mCursor
			                        .getColumnIndex("days"));
			    			if(dayss.equals("sunday")){
			    				String id = mCursor.getString(mCursor.getColumnIndex("id"));
				                String whereClauseId = "id" + "=" +id;
				                dataBase.delete("autodaysta", whereClauseId, null);
			    			}
			    		}while(mCursor.moveToNext());
			    	}
				}
				
				Context context = getApplicationContext();
				// Builds the confirmation toast from the fillallfield layout and reuses its
				// textView1 for the message.
				View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("Days planned successfully.");
				// Uses the typeface loaded in onCreate so the message matches the checkbox labels.
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				// Places the toast at the bottom of the screen with no offset.
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
				// Closes the screen once every day is saved, so the next visit reloads the boxes
				// from the table.
				finish();
			
			}
		});
		
	}
	/**
	 * Loaded in onCreate from fontPath and reused by the toast inside the click handler.
	 */
	Typeface tf;
	/**
	 * Asset-relative path passed to Typeface.createFromAsset; the font must exist at this path
	 * under the app's assets.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
}
