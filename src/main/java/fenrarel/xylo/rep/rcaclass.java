/*
 * On creation it deletes four helper database files, so those helpers rebuild empty tables on
 * their next open, and it shows reportdoctorname as the heading. One button opens the disease
 * screen. The other refuses an empty average; otherwise it copies two ids and the typed average
 * into rcpapage1detail and moves on.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * RCPA page 1 for the chemist stored in "reportnowdetails". It starts a new RCPA with empty local
 * tables, takes the average patients per visit and stores it, with the chemist id and the visit id,
 * in "rcpapage1detail", which rcpapage4 sends. Diseases are added through dieseadeadd; rcpapage2
 * is the next page.
 */
public class rcaclass extends Activity
{
	Typeface tf;
	TextView heading;
	EditText floating;
	Button adddisease,next;
	/**
	 * Asset path read once in onCreate; every view on this screen and its toast use that typeface.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.rcaclass);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		// The tables are emptied only when the page is created, so the diseases and compositions
		// added through dieseadeadd are still there when the user comes back to this page.
		deleteDatabase(overallrcatable.DATABASE_NAME);
		// deleteDatabase removes the file, and returns false without error if the file does not
		// exist.
		deleteDatabase(particularthraphyadd.DATABASE_NAME);
		deleteDatabase(theraphytypeDBHELPER.DATABASE_NAME);
		deleteDatabase(patienttypeDBHELPER.DATABASE_NAME);
		heading=(TextView)findViewById(R.id.heading);
		floating=(EditText)findViewById(R.id.floating);
		adddisease=(Button)findViewById(R.id.adddisease);
		next=(Button)findViewById(R.id.next);
		heading.setTypeface(tf);
		floating.setTypeface(tf);
		adddisease.setTypeface(tf);
		next.setTypeface(tf);
		SharedPreferences pref = getApplicationContext().getSharedPreferences("reportnowdetails", 0);
		// A missing reportdoctorname shows "0".
		heading.setText(""+pref.getString("reportdoctorname", "0"));
		adddisease.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				Intent in=new Intent(rcaclass.this,dieseadeadd.class);
				startActivity(in);
			}
		});
		next.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				// Only an empty field is refused; spaces or non-numeric text pass and are stored
				// exactly as typed.
				if(floating.getText().toString().equals(""))
				{
					Context context = getApplicationContext();
					LayoutInflater inflater = getLayoutInflater();
					View customToastroot = inflater.inflate(R.layout.fillallfield, null);
					TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
					validate.setText("Type average patients per visit...");
					validate.setTypeface(tf);
					validate.setTextColor(Color.WHITE);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					customtoast.setDuration(1000);
					customtoast.show();
				}
				else
				{
					// Read again at tap time, so the ids copied are the ones stored at that
					// moment.
					SharedPreferences pref = getApplicationContext().getSharedPreferences("reportnowdetails", 0);
					// commit() writes before rcpapage2 starts; rcpapage4 reads these keys when it
					// sends the RCPA.
					SharedPreferences prefr = getApplicationContext().getSharedPreferences("rcpapage1detail", 0);
					Editor editor = prefr.edit();
					// rcpadocid takes doctorid and wpid takes reportdoctorid; a missing key is
					// stored as "0".
					editor.putString("rcpadocid", ""+pref.getString("doctorid", "0"));
					editor.putString("wpid", ""+pref.getString("reportdoctorid", "0"));
					editor.putString("rcpafloating", ""+floating.getText().toString());
					editor.commit();
					// This screen is not finished, so Back from rcpapage2 returns here with the
					// typed average.
					Intent in=new Intent(rcaclass.this,rcpapage2.class);
					startActivity(in);
				}
			}
		});
	}
}
