/*
 * Lists every row of the prossductaddtable table through the pobproductadd helper and lets the
 * user set a row's paid and free quantity. displayData reads all rows into eight parallel string
 * lists, one per column, so index i in each list describes the same row, and hands them to the
 * inner adapter. Tapping a row opens a dialog; confirming writes qty, fqty and the recomputed
 * totals back by the row's id, then calls displayData again so the list shows the stored values.
 * onResume also calls displayData, so the lists are filled before any tap can read them.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class pobproductlistactivity extends Activity {

	/**
	 * Opens the database for displayData; onCreate creates it before onResume first calls
	 * displayData.
	 */
	private pobproductadd mHelper;
	private ListView userList;
	/**
	 * Parallel lists filled by displayData, all indexed by list position; the adapter keeps these
	 * same list objects, so clearing and refilling them changes what it shows. userId holds the id
	 * column that the update's where clause uses.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	/**
	 * user_fName holds the productname column and user_lName the qty column.
	 */
	private ArrayList<String> user_fName = new ArrayList<String>();
	private ArrayList<String> user_lName = new ArrayList<String>();
	private SQLiteDatabase dataBase;
	private Builder build;
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	TextView textView1;
	/**
	 * user_mrp holds the fqty column, user_tve the ptr column, user_pts the pts column, and
	 * user_tptr and user_tpts the stored totals.
	 */
	private ArrayList<String> user_mrp = new ArrayList<String>();
	private ArrayList<String> user_tve = new ArrayList<String>();
	private ArrayList<String> user_pts = new ArrayList<String>();
	private ArrayList<String> user_tptr = new ArrayList<String>();
	private ArrayList<String> user_tpts = new ArrayList<String>();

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
		// One typeface loaded from assets, shared by the header, every dialog widget and the
		// adapter's rows.
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setTypeface(tf);

		textView1.setText("Product list");
		mHelper = new pobproductadd(this);

		// position indexes all eight parallel lists, so the handler reads the tapped row's prices
		// and id from them.
		userList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
					long arg3) {

				// A fresh dialog is built on every tap, so no input from an earlier tap carries
				// over.
				final Dialog viewdialog = new Dialog(pobproductlistactivity.this);
				viewdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewdialog.setContentView(R.layout.pobquadd);
				viewdialog.setCancelable(true);
				viewdialog.setCanceledOnTouchOutside(true);
				TextView heading = (TextView) viewdialog
						.findViewById(R.id.heading);
				heading.setTypeface(tf);
				final EditText qty = (EditText) viewdialog.findViewById(R.id.qty);
				final EditText fqty = (EditText) viewdialog.findViewById(R.id.fqty);
				Button yes = (Button) viewdialog.findViewById(R.id.ok);
				Button no = (Button) viewdialog.findViewById(R.id.close);

				yes.setTypeface(tf);
				no.setTypeface(tf);
				qty.setTypeface(tf);
				fqty.setTypeface(tf);
				yes.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Both fields must be non-empty before anything is parsed; otherwise the
						// else branch shows a toast and the dialog stays open.
						if(!qty.getText().toString().equals("")&&!fqty.getText().toString().equals(""))
						{
							String sqty =""+qty.getText().toString();
							String sfqty =""+fqty.getText().toString();

							// Non-numeric or out-of-range text makes Integer.parseInt throw
							// NumberFormatException, which nothing here catches.
							int qty1 = Integer.parseInt(sqty);
							int fqty1 = Integer.parseInt(sfqty);
							// Example: qty 10, fqty 2, ptr 5.5 and pts 4.0 give addqy 12, tptr 12
							// × 5.5 = 66.0 and tpts 12 × 4.0 = 48.0.
							int addqy =qty1+fqty1;

							// ptr comes from user_tve, which displayData fills from the ptr
							// column.
							String ptr =""+user_tve.get(position);
							String pts =""+user_pts.get(position);

							float ptrr = Float.parseFloat(ptr);
							float ptss = Float.parseFloat(pts);

							// totals are computed over paid plus free quantity
							float tptr =addqy*ptrr;
							float tpts =addqy*ptss;

							mHelper = new pobproductadd(pobproductlistactivity.this);
							dataBase = mHelper.getWritableDatabase();
							ContentValues values = new ContentValues();
							// qty and fqty are stored separately even though both totals are based
							// on their sum.
							values.put("qty", qty1);
							values.put("fqty", fqty1);
							values.put("tptr", tptr);
							values.put("tpts", tpts);
							// The where clause is built from the id at the tapped position, so
							// only that row is updated.
							dataBase.update("prossductaddtable", values,"id="+userId.get(position), null);
							// Reloading before dismissing makes the list show the saved quantities
							// and totals as soon as the dialog closes.
							displayData();
							viewdialog.dismiss();
						}
						else
						{
							// Custom toast inflated from fillallfield, with its text set here and
							// shown at the bottom of the screen.
							Context context = getApplicationContext();
							LayoutInflater inflater = getLayoutInflater();
							View customToastroot = inflater.inflate(
									R.layout.fillallfield, null);

							TextView validate = (TextView) customToastroot
									.findViewById(R.id.textView1);

							validate.setText("Type quantity and free quantity...");
							validate.setTypeface(tf);
							validate.setTextColor(Color.WHITE);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(Gravity.BOTTOM, 0, 0);
							customtoast.setDuration(1000);
							customtoast.show();
						}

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
		// Runs on every return to this screen, so rows changed elsewhere while it was hidden are
		// reloaded.
		displayData();
		super.onResume();
	}
	/**
	 * Clears all eight lists, refills them in cursor order, then sets a new adapter over them and
	 * closes the cursor; an empty table leaves every list empty and the ListView shows no rows.
	 */
	private void displayData() {
		dataBase = mHelper.getWritableDatabase();
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM prossductaddtable", null);
		userId.clear();
		user_fName.clear();
		user_lName.clear();
		user_mrp.clear();
		user_tve.clear();
		user_pts.clear();
		user_tptr.clear();
		user_tpts.clear();
		// moveToFirst returns false for an empty result, which skips the loop entirely.
		if (mCursor.moveToFirst()) {
			do {
				userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
				user_fName.add(mCursor.getString(mCursor
						.getColumnIndex("productname")));
				user_lName.add(mCursor.getString(mCursor
						.getColumnIndex("qty")));
				user_mrp.add(mCursor.getString(mCursor
						.getColumnIndex("fqty")));
				user_tve.add(mCursor.getString(mCursor
						.getColumnIndex("ptr")));
				user_pts.add(mCursor.getString(mCursor
						.getColumnIndex("pts")));
				user_tptr.add(mCursor.getString(mCursor
						.getColumnIndex("tptr")));
				user_tpts.add(mCursor.getString(mCursor
						.getColumnIndex("tpts")));
			} while (mCursor.moveToNext());
		} 

		productlistDisplayAdapter disadpt = new productlistDisplayAdapter(pobproductlistactivity.this,
				userId, user_fName, user_lName,user_mrp, user_tve, user_pts, user_tptr, user_tpts);
		userList.setAdapter(disadpt);

		mCursor.close();
	}

	/**
	 * Row count comes from the id list; getItem always returns null and getItemId always 0, so row
	 * data is read only by position from the parallel lists. As an inner class it uses the
	 * activity's typeface.
	 */
	public class productlistDisplayAdapter extends BaseAdapter {

		private Context mContext;
		private ArrayList<String> id;
		private ArrayList<String> firstName;
		private ArrayList<String> lastName;
		private ArrayList<String> mrp;
		private ArrayList<String> tv;
		private ArrayList<String> pts;
		private ArrayList<String> tptr;
		private ArrayList<String> tpts;
		public productlistDisplayAdapter(Context c, ArrayList<String> id,
				ArrayList<String> fname, ArrayList<String> lname, ArrayList<String> mrp, ArrayList<String> tv, ArrayList<String> pts, ArrayList<String> tptr, ArrayList<String> tpts) {
			mContext = c;
			this.id = id;
			this.firstName = fname;
			this.lastName = lname;
			this.mrp = mrp;
			this.tv = tv;
			this.pts = pts;
			this.tptr =tptr;
			this.tpts =tpts;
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
			// A row view is inflated only when no recycled view is passed in; its TextViews are
			// cached in a Holder stored as the view's tag, and later calls read them back from the
			// tag.
			if (child == null) {
				layoutInflater = (LayoutInflater) mContext
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				child = layoutInflater.inflate(R.layout.popbpobadaptre, null);
				mHolder = new Holder();

				mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);

				mHolder.txt_fName = (TextView) child
						.findViewById(R.id.txt_fName);

				mHolder.txt_lName = (TextView) child
						.findViewById(R.id.txt_lName);

				mHolder.mrp = (TextView) child
						.findViewById(R.id.mrp);
				mHolder.totalvalue = (TextView) child
						.findViewById(R.id.totalvalue);

				mHolder.pts = (TextView) child.findViewById(R.id.pts);
				mHolder.tptr = (TextView) child.findViewById(R.id.tptr);
				mHolder.tpts = (TextView) child.findViewById(R.id.tpts);


				child.setTag(mHolder);

			} else {
				mHolder = (Holder) child.getTag();
			}

			// Every field is set on each bind because a recycled view still shows the previous
			// row's text; each value except the id gets a label prefix.
			mHolder.txt_id.setText(id.get(pos));
			mHolder.txt_fName.setText("Product name:"+firstName.get(pos));
			mHolder.txt_lName.setText("Quantity:"+lastName.get(pos));
			mHolder.mrp.setText("FQTY:"+mrp.get(pos));
			mHolder.totalvalue.setText("PTR:"+tv.get(pos));
			mHolder.pts.setText("PTS:"+pts.get(pos));
			mHolder.tptr.setText("TPTR:"+tptr.get(pos));
			mHolder.tpts.setText("TPTS:"+tpts.get(pos));

			mHolder.txt_fName.setTypeface(tf);
			mHolder.txt_lName.setTypeface(tf);
			mHolder.mrp.setTypeface(tf);
			mHolder.totalvalue.setTypeface(tf);
			mHolder.pts.setTypeface(tf);
			mHolder.tptr.setTypeface(tf);
			mHolder.tpts.setTypeface(tf);
			return child;
		}

		public class Holder {
			TextView txt_id;
			TextView txt_fName;
			TextView txt_lName;
			TextView mrp;
			TextView totalvalue;
			TextView pts;
			TextView tptr;
			TextView tpts;
		}
	}
}
