/*
 * Builds a multi-choice list from the folder's file names, in the order listFiles returns them. A
 * tap on the button copies the ticked names into the user table one at a time, skipping names
 * already there. Checked positions index straight into imageNames, because the adapter shows that
 * list unchanged.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files of the zinniavisualid folder on external storage. The ticked ones are stored as
 * fname rows of DbHelper's user table, unless a row with that name is already there; then the
 * screen closes. viewaddedfullimage shows only the files stored here.
 */
public class addproduct extends Activity {
	ListView list;
	Button add;
	/**
	 * Font loaded from assets in onCreate and applied to the button and to every row.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	File[] listFile;
	ArrayList<String> imageNames = new ArrayList<String>();
	DbHelper mHelper;
	private SQLiteDatabase dataBase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.addproductlay);
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		list = (ListView) findViewById(R.id.list);
		add = (Button) findViewById(R.id.add);
		add.setTypeface(tf);

		// visvieweslide starts this screen only when the folder holds files.
		File file = new File(Environment.getExternalStorageDirectory(), "/zinniavisualid/");
		// listFiles returns entries in no set order, so the rows follow the file system's order.
		listFile = file.listFiles();
		for (int i = 0; i < listFile.length; i++) {
			imageNames.add(listFile[i].getName());
		}

		// Multiple-choice mode makes the list remember a tick for each position, read back later
		// with getCheckedItemPositions.
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(new ArrayAdapter<String>(addproduct.this, R.layout.addproductitem, imageNames) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The cast holds only while the root of the addproductitem layout is a TextView.
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setTypeface(tf);
				return row;
			}
		});

		add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The helper and the database are opened on each tap and closed at its end.
				mHelper = new DbHelper(addproduct.this);
				dataBase = mHelper.getWritableDatabase();
				SparseBooleanArray checked = list.getCheckedItemPositions();
				for (int i = 0; i < imageNames.size(); i++) {
					// SparseBooleanArray.get returns false for positions never touched, so rows
					// never ticked are skipped.
					if (checked.get(i)) {
						// The name is stored as it is, because viewaddedfullimage matches fname
						// with the file name exactly.
						Cursor mCursor = dataBase.rawQuery("SELECT * FROM user WHERE fname=?", new String[] { imageNames.get(i) });
						// A name already stored is left alone, so tapping with the same ticks
						// again still stores each name only once.
						if (mCursor.getCount() == 0) {
							ContentValues values = new ContentValues();
							values.put(DbHelper.KEY_FNAME, imageNames.get(i));
							dataBase.insert(DbHelper.TABLE_NAME, null, values);
						}
						mCursor.close();
					}
				}
				dataBase.close();
				// Closes this screen and returns to the one that started it.
				finish();
			}
		});
	}
}
