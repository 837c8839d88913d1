/*
 * Every onResume reads the id and fname columns of the stockist table again into two parallel
 * lists and sets a fresh adapter over them. Each cell shows fname with a delete button. The
 * button's tag carries the row position, and the confirm dialog deletes by that row's id and then
 * repeats the same reload. The title text is set in code, replacing whatever the layout holds in
 * textView1.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
 * Lists the stockists stored in patienttypetable by stockistadd, each with a delete button. Back
 * returns to stockistadd.
 */
public class patienttypedisplayactivity extends Activity
{
	TextView textView1;
	Typeface tf;
	private SQLiteDatabase dataBase;
	/**
	 * Created in onCreate and used by every reload and every delete.
	 */
	private patienttypeDBHELPER mHelper;
	private ListView userList;
	/**
	 * Row ids are kept as text so they can be passed straight as the id=? argument.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_fName = new ArrayList<String>();
	String fontPath = "fonts/Smoolthan Bold.otf";
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.productlistdisplay_activity);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		userList = (ListView) findViewById(R.id.List);
		textView1=(TextView)findViewById(R.id.textView1);
		textView1.setTypeface(tf);
		textView1.setText("Stockists added");
		mHelper = new patienttypeDBHELPER(this);
	}
	@Override
	protected void onResume()
	{
		// Reloading on resume picks up stockists that were added before the user returned here.
		displayData();
		super.onResume();
	}
	/**
	 * Both lists are refilled in the same loop, so index i in each belongs to the same row.
	 */
	private void displayData()
	{
		dataBase= mHelper.getWritableDatabase();
		// Only id and fname are read. lname, the stockist id, is not needed for this list.
		Cursor mCursor = dataBase.rawQuery("SELECT id, fname FROM patienttypetable", null);
		userId.clear();
		user_fName.clear();
		// An empty table leaves both lists empty, so getCount returns 0 and no rows are shown.
		if (mCursor.moveToFirst())
		{
			do{
				userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
				user_fName.add(mCursor.getString(mCursor.getColumnIndex("fname")));
			} while (mCursor.moveToNext());
		}
		mCursor.close();
		userList.setAdapter(new patienttypeDisplayAdapter(this));
	}
	public class patienttypeDisplayAdapter extends BaseAdapter
	{
		private Context mContext;
		public patienttypeDisplayAdapter(Context c)
		{
			mContext = c;
		}
		public int getCount()
		{
			// userId fixes the row count, and user_fName is always filled alongside it.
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
			// On first use a cell is inflated, its views are stored in a Holder kept as the tag,
			// and the delete listener is attached once. Recycled cells skip all of this.
			if (child == null)
			{
				LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				child = layoutInflater.inflate(R.layout.patienttypedisplaycell, null);
				mHolder = new Holder();
				mHolder.txt_fName = (TextView) child.findViewById(R.id.txt_fName);
				mHolder.delete=(Button)child.findViewById(R.id.delete);
				mHolder.delete.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View arg0)
					{
						// The position is read from the tag written by the latest getView, so a
						// recycled cell deletes the row it shows now.
						final int position = (Integer) arg0.getTag();
						final Dialog viewdialog1=new Dialog(patienttypedisplayactivity.this);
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
								// Deletes by id, not by position, so the other rows keep their
								// data even though positions shift after the reload.
								dataBase.delete("patienttypetable","id=?", new String[]{userId.get(position)});
								// Runs before dismiss, so the row is already gone from the list
								// when the dialog closes.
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
			mHolder.txt_fName.setText(user_fName.get(pos));
			mHolder.txt_fName.setTypeface(tf);
			return child;
		}
		public class Holder
		{
			TextView txt_fName;
			Button delete;
		}
	}
}
