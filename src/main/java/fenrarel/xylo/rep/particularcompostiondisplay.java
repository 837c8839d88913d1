/*
 * Reads a therapy name from preferences once in onCreate. On every onResume it queries the
 * compositions table for rows whose first equals that name and fills six parallel lists, which the
 * inner adapter reads by position. Each row's delete button opens a confirmation dialog, and
 * confirming deletes by the stored id and rebuilds the lists and adapter through displayData. The
 * add button hands over to theraphyaddinside and finishes this screen.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the compositions stored under the therapy named in "theraphyname" (rows of
 * particulartheraphyaddtable whose first is that name), each with a delete button, and opens
 * theraphyaddinside to add another.
 */
public class particularcompostiondisplay extends Activity
{
	TextView heading;
	Button add;
	Typeface tf;
	private SQLiteDatabase dataBase;
	/**
	 * Created in onCreate. displayData and the delete handler both work on the database it
	 * returns.
	 */
	private particularthraphyadd mHelper;
	private ListView userList;
	/**
	 * The therapy name is used both as the heading and as the WHERE value, and it stays fixed for
	 * the life of the screen.
	 */
	String name;
	/**
	 * Row ids are kept as text so a delete can pass userId.get(position) straight back as the id=?
	 * argument.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	/**
	 * user_second to user_sixth hold the values shown as Composition, Brand, Company, Qty and
	 * Value in each cell.
	 */
	private ArrayList<String> user_second = new ArrayList<String>();
	private ArrayList<String> user_third = new ArrayList<String>();
	private ArrayList<String> user_fourth = new ArrayList<String>();
	private ArrayList<String> user_fifth = new ArrayList<String>();
	private ArrayList<String> user_sixth = new ArrayList<String>();
	String fontPath = "fonts/Smoolthan Bold.otf";
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.particularcompostiondisplay);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		userList = (ListView) findViewById(R.id.List);
		heading=(TextView)findViewById(R.id.heading);
		add=(Button)findViewById(R.id.add);
		heading.setTypeface(tf);
		add.setTypeface(tf);
		// The same default as theraphyaddinside, which stores the heading it shows as "first".
		SharedPreferences pref = getApplicationContext().getSharedPreferences("theraphyname", 0);
		// A missing key gives "0", so the query then looks for rows whose first is "0".
		name = ""+pref.getString("name", "0");
		heading.setText(name);
		mHelper = new particularthraphyadd(this);
		add.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				// theraphyaddinside reads the same "theraphyname" and, after adding, opens a new
				// display and finishes; this one is closed so that only that one stays.
				Intent in=new Intent(particularcompostiondisplay.this,theraphyaddinside.class);
				startActivity(in);
				finish();
			}
		});
	}
	@Override
	protected void onResume()
	{
		// Called on every resume, so the list is re-read from the table each time the screen comes
		// back.
		displayData();
		super.onResume();
	}
	/**
	 * The lists are refilled in the same loop, so index i in each belongs to the same row.
	 */
	private void displayData()
	{
		dataBase= mHelper.getWritableDatabase();
		// The name is bound as a ? argument, so quotes in a therapy name don't change the query
		// text.
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM particulartheraphyaddtable WHERE first=?", new String[]{name});
		userId.clear();
		user_second.clear();
		user_third.clear();
		user_fourth.clear();
		user_fifth.clear();
		user_sixth.clear();
		// moveToFirst is false for an empty result, which leaves all lists empty and the list view
		// blank.
		if (mCursor.moveToFirst())
		{
			do{
				userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
				user_second.add(mCursor.getString(mCursor.getColumnIndex("second")));
				user_third.add(mCursor.getString(mCursor.getColumnIndex("third")));
				user_fourth.add(mCursor.getString(mCursor.getColumnIndex("fourth")));
				user_fifth.add(mCursor.getString(mCursor.getColumnIndex("fifth")));
				user_sixth.add(mCursor.getString(mCursor.getColumnIndex("sixth")));
			} while (mCursor.moveToNext());
		}
		mCursor.close();
		// A new adapter is set each time instead of notifying the old one. It reads the lists
		// through the outer instance.
		userList.setAdapter(new compostionDisplayAdapter(this));
	}
	public class compostionDisplayAdapter extends BaseAdapter
	{
		private Context mContext;
		public compostionDisplayAdapter(Context c)
		{
			mContext = c;
		}
		public int getCount()
		{
			// userId decides the row count. The other five lists have the same length because they
			// are filled in the same loop.
			return userId.size();
		}
		public Object getItem(int position)
		{
			return null;
		}
		public long getItemId(int position)
		{
			return 0;
		}
		public View getView(int pos, View child, ViewGroup parent)
		{
			Holder mHolder;
			// A new cell inflates the layout, caches its views in a Holder stored as the cell's
			// tag, and gets its delete listener once. A recycled cell reuses all three.
			if (child == null)
			{
				LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				child = layoutInflater.inflate(R.layout.particularcompostioncell, null);
				mHolder = new Holder();
				mHolder.txt_second = (TextView) child.findViewById(R.id.txt_second);
				mHolder.txt_third = (TextView) child.findViewById(R.id.txt_third);
				mHolder.txt_fourth = (TextView) child.findViewById(R.id.txt_fourth);
				mHolder.txt_fifth = (TextView) child.findViewById(R.id.txt_fifth);
				mHolder.txt_sixth = (TextView) child.findViewById(R.id.txt_sixth);
				mHolder.delete=(Button)child.findViewById(R.id.delete);
				mHolder.delete.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View arg0)
					{
						// The position comes from the button's tag, rewritten on every getView,
						// not from the position at which this listener was attached.
						final int position = (Integer) arg0.getTag();
						final Dialog viewdialog1=new Dialog(particularcompostiondisplay.this);
						viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
						viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						viewdialog1.setContentView(R.layout.confirmationbox);
						viewdialog1.setCancelable(true);
						viewdialog1.setCanceledOnTouchOutside(true);
						TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
						heading.setTypeface(tf);
						TextView title=(TextView)viewdialog1.findViewById(R.id.title);
						Button yes=(Button)viewdialog1.findViewById(R.id.ok);
						Button no=(Button)viewdialog1.findViewById(R.id.close);
						yes.setTypeface(tf);
						no.setTypeface(tf);
						title.setTypeface(tf);
						title.setText("Are you sure want to delete?");
						yes.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View arg0)
							{
								// Deletes by the id saved at that position. The position is still
								// valid here because the lists are only rebuilt after the delete.
								dataBase.delete("particulartheraphyaddtable","id=?", new String[]{userId.get(position)});
								// Rebuilding replaces the adapter, so the deleted row is gone
								// before the dialog closes.
								displayData();
								viewdialog1.dismiss();
							}
						});
						no.setOnClickListener(new View.OnClickListener()
						{
							public void onClick(View arg0)
							{
								viewdialog1.dismiss();
							}
						});
						viewdialog1.show();
					}
				});
				child.setTag(mHolder);
			}
			else
			{
				mHolder = (Holder) child.getTag();
			}
			// rows are recycled, so the button carries the row it currently shows
			mHolder.delete.setTag(pos);
			// Each label is put in front of the stored text, so a null column shows as, e.g.,
			// "Qty: null".
			mHolder.txt_second.setText("Composition: "+user_second.get(pos));
			mHolder.txt_third.setText("Brand: "+user_third.get(pos));
			mHolder.txt_fourth.setText("Company: "+user_fourth.get(pos));
			mHolder.txt_fifth.setText("Qty: "+user_fifth.get(pos));
			mHolder.txt_sixth.setText("Value: "+user_sixth.get(pos));
			mHolder.txt_second.setTypeface(tf);
			mHolder.txt_third.setTypeface(tf);
			mHolder.txt_fourth.setTypeface(tf);
			mHolder.txt_fifth.setTypeface(tf);
			mHolder.txt_sixth.setTypeface(tf);
			return child;
		}
		public class Holder
		{
			TextView txt_second, txt_third, txt_fourth, txt_fifth, txt_sixth;
			Button delete;
		}
	}
}
