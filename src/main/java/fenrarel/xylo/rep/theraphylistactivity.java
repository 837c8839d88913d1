/*
 * Lists the rows of the therapy table "theraphytsywpetsable" and reloads them on every resume.
 * Rows added or deleted on other screens therefore appear on return. Each row has three buttons.
 * Add and view save the row's fname under "name" in the "theraphyname" preferences, then open the
 * composition entry form or the composition display. Delete asks for confirmation, removes the row
 * by its id, and rebuilds the list. The row views and the activity share three parallel lists that
 * displayData refills.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

public class theraphylistactivity extends Activity
{
    TextView textView1;
    Typeface tf;
    private AlertDialog.Builder build;
    private SQLiteDatabase dataBase;
    private theraphytypeDBHELPER mHelper ;
    private ListView userList;
    /**
     * userId, user_fName and user_lName are kept in step: index i of each comes from the same
     * cursor row, and button positions index all three.
     */
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<String> user_fName = new ArrayList<String>();
    private ArrayList<String> user_lName = new ArrayList<String>();
    String fontPath = "fonts/Smoolthan Bold.otf";
    String serverUrl;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super .onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout. productlistdisplay_activity);
        serverUrl=getResources().getString(R.string.linkkk);
        userList = (ListView) findViewById(R.id. List);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        textView1=(TextView)findViewById(R.id.textView1);
        textView1.setTypeface(tf);
        textView1.setText("Competitor products");
        mHelper = new theraphytypeDBHELPER(this);
    }
    @Override
    protected void onResume()
    {
        // Reloading here instead of in onCreate makes the list current after returning from the
        // add or display screens.
        displayData();
        super.onResume();
    }
    private void displayData()
    {
        // The opened database is kept in the field because the delete confirmation uses it later;
        // that click can only happen after this has run at least once.
        dataBase= mHelper.getWritableDatabase();
        Cursor mCursor = dataBase.rawQuery("SELECT * FROM theraphytsywpetsable" , null);
        // The lists are cleared before refilling because the adapter holds these same list
        // objects; appending without clearing would duplicate every row.
        userId.clear();
        user_fName.clear();
        user_lName.clear();
        // With an empty table moveToFirst returns false, the lists stay empty, and an empty
        // adapter is still set so that deleted rows disappear.
        if (mCursor.moveToFirst())
        {
            do{
                userId.add(mCursor.getString(mCursor. getColumnIndex("id")));
                user_fName.add(mCursor.getString(mCursor. getColumnIndex("fname")));
                user_lName.add(mCursor.getString(mCursor. getColumnIndex("lname")));
            } while (mCursor.moveToNext());
        }
        productlistDisplayAdapter disadpt = new productlistDisplayAdapter(this, userId, user_fName, user_lName);
        userList.setAdapter( disadpt );
        mCursor.close();
    }
    public class productlistDisplayAdapter extends BaseAdapter
    {
        private Context mContext;
        private ArrayList<String> id;
        private ArrayList<String> firstName;
        private ArrayList<String> lastName;
        /**
         * Stores the references it is given, so later changes to the activity's lists show up in
         * getCount and getView.
         */
        public productlistDisplayAdapter(Context c , ArrayList<String> id , ArrayList<String> fname , ArrayList<String> lname) 
        {
            mContext = c;
            this.id = id;
            this.firstName = fname;
            this.lastName = lname;
        }
        public int getCount() 
        {
            return id.size();
        }
        public Object getItem(int position) 
        {
            return null;
        }
        public long getItemId(int position) 
        {
            return 0;
        }
        public View getView(final int pos, View child, ViewGroup parent)
        {
            Holder mHolder;
            LayoutInflater layoutInflater;
            // Listeners are attached only when a row view is first inflated. Each one reads the
            // row position from its button's tag at click time rather than capturing pos.
            if (child == null) 
            {
                layoutInflater = (LayoutInflater) mContext .getSystemService(Context. LAYOUT_INFLATER_SERVICE);
                child = layoutInflater.inflate(R.layout. theraphylistcell , null);
                mHolder = new Holder();
                mHolder.txt_id = (TextView) child.findViewById(R. id.txt_id );
                mHolder.txt_fName = (TextView) child.findViewById(R. id.txt_fName );
                mHolder.txt_lName = (TextView) child.findViewById(R. id.txt_lName );
                mHolder.delete=(Button)child.findViewById(R.id.delete );
                mHolder.add=(Button)child.findViewById(R.id.add );
                mHolder.view=(Button)child.findViewById(R.id.view );
                mHolder.add.setOnClickListener(new View.OnClickListener() 
                {
					public void onClick(View arg0) 
					{
						// For a tap on the third row the tag is 2, so user_fName.get(2) becomes
						// the therapy name that the entry form shows as its heading.
						int position = (Integer) arg0.getTag();
						SharedPreferences pref = getApplicationContext().getSharedPreferences("theraphyname", 0); // 0 - for private mode
			 			Editor editor = pref.edit();
			 			editor.putString("name", ""+user_fName.get(position));
			 			editor.commit();
			 			Intent in=new Intent(theraphylistactivity.this,theraphyaddinside.class);
			 			startActivity(in);
					}
				});
                mHolder.view.setOnClickListener(new View.OnClickListener() 
                {
					public void onClick(View arg0) 
					{
						// Uses the same preference key as the add button, so the display screen
						// sees the name of the row that was tapped.
						int position = (Integer) arg0.getTag();
						SharedPreferences pref = getApplicationContext().getSharedPreferences("theraphyname", 0); // 0 - for private mode
			 			Editor editor = pref.edit();
			 			editor.putString("name", ""+user_fName.get(position));
			 			editor.commit();
			 			Intent in=new Intent(theraphylistactivity.this,particularcompostiondisplay.class);
			 			startActivity(in);
					}
				});
                 mHolder.delete.setOnClickListener(new View.OnClickListener() 
	                 {
	 					public void onClick(View arg0) 
	 					{
	 								// The position is read when the button is tapped, and the yes
	 								// handler captures it as final for the confirmation dialog.
	 								final int position = (Integer) arg0.getTag();
		    						final Dialog viewdialog1=new Dialog(theraphylistactivity.this);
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
		    								// The row is deleted by its id, not its position.
		    								// displayData then rebuilds the lists so the positions
		    								// match the table again.
		    								dataBase.delete("theraphytsywpetsable","id=?", new String[]{userId.get(position)});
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
                 // The holder is stored on the row view so a recycled view can reuse its looked-up
                 // children without calling findViewById again.
                 child.setTag(mHolder );
            }
            else 
            {
                mHolder = (Holder) child.getTag();
            }
            // rows are recycled, so the buttons carry the row they currently show
            mHolder.add.setTag(pos);
            mHolder.view.setTag(pos);
            mHolder.delete.setTag(pos);
            mHolder.txt_id.setText(id .get(pos));
            mHolder.txt_fName.setText(firstName .get(pos));
            mHolder.txt_lName.setText(lastName .get(pos));
            mHolder.txt_fName.setTypeface(tf);
            return child;
        }
        /**
         * Caches a row's three labels and three buttons; one instance is created per inflated row
         * view.
         */
        public class Holder 
        {
            TextView txt_id , txt_fName , txt_lName;
            Button delete,view,add;
        }
    }
}
