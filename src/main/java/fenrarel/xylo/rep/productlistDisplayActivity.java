/*
 * Shows every row of the user table from productlistDbHelper as an id with fname and lname, and
 * deletes a row once the user confirms in a dialog. displayData reloads three parallel lists and
 * sets a new adapter; onResume calls it, and the delete handler calls it again after removing the
 * row. The delete handler uses the dataBase field that displayData opens, so it depends on
 * displayData having run first, which onResume ensures before the list can be tapped.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class productlistDisplayActivity extends Activity {

	private productlistDbHelper mHelper;
	private ListView userList;
	/**
	 * Parallel lists for the id, fname and lname columns; the same index refers to the same row in
	 * all three.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_fName = new ArrayList<String>();
	private ArrayList<String> user_lName = new ArrayList<String>();
	private SQLiteDatabase dataBase;
	private Builder build;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView textView1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		this.overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.productlistdisplay_activity);
		userList = (ListView) findViewById(R.id.List);
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setTypeface(tf);
		// Created here so the first displayData call in onResume has a helper to open.
		mHelper = new productlistDbHelper(this);

		userList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
					long arg3) {

				// A confirmation dialog is built per tap; position is final so the button handler
				// deletes the row that was tapped.
				final Dialog viewdialog = new Dialog(productlistDisplayActivity.this);
				viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewdialog.setContentView(R.layout.confirmationbox);
				viewdialog.setCancelable(true);
				viewdialog.setCanceledOnTouchOutside(true);
				TextView heading = (TextView) viewdialog
						.findViewById(R.id.heading);
				heading.setTypeface(tf);
				TextView title = (TextView) viewdialog
						.findViewById(R.id.title);
				Button yes = (Button) viewdialog.findViewById(R.id.ok);
				Button no = (Button) viewdialog.findViewById(R.id.close);

				yes.setTypeface(tf);
				no.setTypeface(tf);
				title.setTypeface(tf);
				title.setText("Are you sure want to delete?");
				yes.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Deletes by the id at the tapped position, with the where clause built by
						// string concatenation; if that id no longer exists, no row is removed.
						dataBase.delete("user", "id="
								+ userId.get(position), null);
						// Reloading drops the deleted row and shifts later rows down one position,
						// keeping positions aligned with the lists.
						displayData();
						viewdialog.dismiss();
					}
				});
				no.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						viewdialog.dismiss(); 
					}
				});
				viewdialog.show();
			}
		});
	}
	@Override
	protected void onResume() {
		// Refreshes on every return to this screen.
		displayData();
		super.onResume();
	}
	/**
	 * Clears the three lists, refills them in cursor order, sets a new adapter and closes the
	 * cursor; an empty table shows an empty list.
	 */
	private void displayData() {
		dataBase = mHelper.getWritableDatabase();
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM user", null);
		userId.clear();
		user_fName.clear();
		user_lName.clear();
		if (mCursor.moveToFirst()) {
			do {
				userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
				user_fName.add(mCursor.getString(mCursor
						.getColumnIndex("fname")));
				user_lName.add(mCursor.getString(mCursor
						.getColumnIndex("lname")));
			} while (mCursor.moveToNext());
		} 

		productlistDisplayAdapter disadpt = new productlistDisplayAdapter(productlistDisplayActivity.this,
				userId, user_fName, user_lName);
		userList.setAdapter(disadpt);

		mCursor.close();
	}

	/**
	 * Row count is the size of the id list; getItem always returns null and getItemId always 0, so
	 * rows are identified only by position.
	 */
	public class productlistDisplayAdapter extends BaseAdapter {

		private Context mContext;
		private ArrayList<String> id;
		private ArrayList<String> firstName;
		private ArrayList<String> lastName;

		public productlistDisplayAdapter(Context c, ArrayList<String> id,
				ArrayList<String> fname, ArrayList<String> lname) {
			mContext = c;
			this.id = id;
			this.firstName = fname;
			this.lastName = lname;

		}

		public int getCount() {
			return id.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int pos, View child, ViewGroup parent) {
			Holder mHolder;
			LayoutInflater layoutInflater;
			// Inflates a row only when none is recycled and caches its TextViews in a Holder kept
			// in the view's tag.
			if (child == null) {
				layoutInflater = (LayoutInflater) mContext
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				child = layoutInflater.inflate(R.layout.productlistlistcell, null);
				mHolder = new Holder();

				mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);

				mHolder.txt_fName = (TextView) child
						.findViewById(R.id.txt_fName);

				mHolder.txt_lName = (TextView) child
						.findViewById(R.id.txt_lName);

				child.setTag(mHolder);

			} else {
				mHolder = (Holder) child.getTag();
			}

			// All three texts are reset on each bind so recycled rows show current data; only the
			// fname field gets the custom typeface.
			mHolder.txt_id.setText(id.get(pos));
			mHolder.txt_fName.setText(firstName.get(pos));
			mHolder.txt_lName.setText(lastName.get(pos));
			mHolder.txt_fName.setTypeface(tf);
			return child;
		}

		public class Holder {
			TextView txt_id;
			TextView txt_fName;
			TextView txt_lName;
		}
	}
}
