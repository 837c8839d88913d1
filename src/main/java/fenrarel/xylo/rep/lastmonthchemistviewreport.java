/*
 * Fetches chemist reports from the server for the logged-in id and shows them as a list with a
 * checkbox on each row. onCreate deletes the local report database and starts the approveddoctor
 * task. That task's doInBackground only queues a Volley JSON array request. The response listener
 * turns each JSON object into a row of a SQLite table. ShowAllContent then reads the table back
 * into parallel arrays, rebuilds the shared products list and binds it through
 * doctorapprovalListAdapter. The spinner shown in onPreExecute is dismissed by the empty-result,
 * JSON-error, network-error and display paths.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class lastmonthchemistviewreport extends Activity {
    /**
     * Shared by ShowAllContent, which clears and refills it, and the adapter, which keeps this
     * same list reference as objects. Checkbox changes made in the list are therefore stored in
     * these items.
     */
    ArrayList<managerdoctorapprovalProduct> products=new ArrayList<managerdoctorapprovalProduct>();
    String fontPath= "fonts/Smoolthan Bold.otf";
    Typeface tf;
    ProgressDialog mProgressDialog;
    ListView lvMain;
    boolean mIsScrollingUp;
    int mLastFirstVisibleItem=0;
    Animation slideUp;
    TextView textView1;
    lastmonthchemistviewreport.doctorapprovalListAdapter boxAdapter;
    int totallength1;
    /**
     * serverUrl is the base address read from a string resource. urlJsonArry1 is that base plus
     * the script path and the doctorid query built in doInBackground.
     */
    String serverUrl,urlJsonArry1,jsonResponse;
    private SQLiteDatabase dataBase;
    private DbHelperreportview mHelper;
    String finalpincode;
    /**
     * Parallel arrays: index j in each one describes the same table row. ShowAllContent allocates
     * and fills them.
     */
    String   pid[],pname[],hospitalname[],docotrid,doctorname,repnameby[],mobilear[],locaddress[],specalist[];

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.lastmonthchemistviewreportlayout);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        // Base prefix only; doInBackground appends the script name and the query to it.
        serverUrl=getResources().getString(R.string.linkkk);

        textView1=(TextView) findViewById(R.id.textView1);
        lvMain = (ListView) findViewById(R.id.lvMain);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        textView1.setTypeface(tf);

        textView1.setText("Reports");

        // start from an empty local report cache
        this.deleteDatabase(DbHelperreportview.DATABASE_NAME);

        // The database is deleted just above, so the table read in ShowAllContent holds only rows
        // inserted by this run's response.
        new approveddoctor().execute("");

    }
    /**
     * No network work happens on the background thread itself: doInBackground just enqueues the
     * request. Results arrive later through the Volley listeners, which Volley delivers on the
     * main thread, so they can show toasts and touch views.
     */
    class approveddoctor extends AsyncTask<String, String, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(lastmonthchemistviewreport.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the screen stays blocked until one of the listener paths
            // dismisses the dialog.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0);

            // Takes id from the logcheck preferences and falls back to "0" when it is missing. For
            // example, id 12 gives serverUrl followed by xylochemistviewfortyfive.php?doctorid=12.
            urlJsonArry1 = serverUrl+"xylochemistviewfortyfive.php?doctorid="+pref.getString("id", "0");
            try
            {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response)
                            {
                                try
                                {
                                    jsonResponse = "";
                                    mHelper = new DbHelperreportview(lastmonthchemistviewreport.this);
                                    // Kept so the code after the loop can choose between the
                                    // empty-result toast and ShowAllContent.
                                    totallength1 = response.length();
                                    for (int i = 0; i < response.length(); i++)
                                    {
                                        JSONObject person = (JSONObject) response.get(i);
                                        // secname, hname and locaddresss are built from the same
                                        // three keys and always hold the same text. For example,
                                        // shop_name A, owner_name B and drunavailablereason C give
                                        // "SHOP NAME:A\nOwner:B\nFeedback:C".
                                        String secname = "SHOP NAME:"+person.getString("shop_name")+"\nOwner:"+person.getString("owner_name")+"\nFeedback:"+person.getString("drunavailablereason");
                                        String hname = "SHOP NAME:"+person.getString("shop_name")+"\nOwner:"+person.getString("owner_name")+"\nFeedback:"+person.getString("drunavailablereason");
                                        String locaddresss = "SHOP NAME:"+person.getString("shop_name")+"\nOwner:"+person.getString("owner_name")+"\nFeedback:"+person.getString("drunavailablereason");
                                        String specalis =person.getString("reporteddate")+"\n"+"Reported time:"+person.getString("reportedtime");

                                        dataBase = mHelper.getWritableDatabase();
                                        ContentValues values = new ContentValues();

                                        // The combined text goes into the proname, comment and
                                        // typeofcall columns. ShowAllContent reads those three
                                        // columns back into pname, hospitalname and locaddress.
                                        values.put("proname", secname);
                                        values.put("comment", hname);
                                        values.put("typeofcall", locaddresss);

                                        // Stored as received; the adapter later prefixes it with
                                        // "Reported date:".
                                        values.put("date", person.getString("reporteddate"));
                                        values.put("drid", "SHOP NAME:"+person.getString("shop_name")+"\nOwner:"+person.getString("owner_name")+"\nFeedback:"+person.getString("drunavailablereason"));

                                        // SQLiteDatabase.insert reports failure by returning -1
                                        // instead of throwing. Such a row simply does not appear,
                                        // and nothing here checks the return value.
                                        dataBase.insert("reportvvihshvvewtable", null, values);
                                    }
                                    // An empty array shows the toast and never calls
                                    // ShowAllContent, so no adapter is set and the list stays
                                    // empty.
                                    if(totallength1==0)
                                    {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                                        validate.setText("No recent report...");
                                        validate.setTypeface(tf);
                                        validate.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                    }
                                    else
                                    {
                                        ShowAllContent();
                                    }
                                }
                                catch (JSONException e)
                                {
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                                    validate.setText("Problem with internet...");
                                    validate.setTypeface(tf);
                                    validate.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener()
                {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
                        validate.setText("Problem with internet...");
                        validate.setTypeface(tf);
                        validate.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();
                    }
                });
                AppController.getInstance().addToRequestQueue(req);
            }
            catch(Exception e)
            {
                // Only exceptions thrown while building or queuing the request land here. They are
                // printed to standard output, and the method still returns null.
                System.out.println("Exception : " + e.getMessage());
            }

            // The return value is ignored because the task does not override onPostExecute.
            return null;
        }
        /**
         * Called from onResponse on the main thread after the rows are inserted. It rebuilds the
         * whole list from the table rather than from the JSON.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();

            DbHelperreportview mHelper45 = new DbHelperreportview(lastmonthchemistviewreport.this);
            mHelper45.getWritableDatabase();
            // op sets the length of every array and the bound of the product loop below. The
            // cursor fills the arrays at index j, which rises by one per row.
            int op =  mHelper45.getProfilesCount();
            pid = new String[op];
            pname = new String[op];
            hospitalname = new String[op];
            repnameby = new String[op];
            mobilear = new String[op];
            locaddress = new String[op];
            specalist = new String[op];
            int j = 0;
            mHelper = new DbHelperreportview(lastmonthchemistviewreport.this);
            dataBase = mHelper.getWritableDatabase();
            // Reads every row of the table that onResponse filled during this run.
            Cursor mCursor = dataBase.rawQuery("SELECT * FROM reportvvihshvvewtable",  null);
            if (mCursor.moveToFirst())
            {
                do
                {
                    pname[j] = mCursor.getString(mCursor.getColumnIndex("proname"));
                    // The response supplies no value for pid, repnameby or mobilear here, so they
                    // are set to empty text. The rows therefore show "MOB NO:" and "BY:" with
                    // nothing after them.
                    pid[j] ="";
                    hospitalname[j] = mCursor.getString(mCursor.getColumnIndex("comment"));
                    repnameby[j] = "";
                    locaddress[j] = mCursor.getString(mCursor.getColumnIndex("typeofcall"));
                    mobilear[j] = "";
                    specalist[j]=mCursor.getString(mCursor.getColumnIndex("date"));;
                    j=j+1;
                }
                while (mCursor.moveToNext());
            }
            products.clear();
            for(int i = 0; i<op; i++)
            {
                // Each product gets the launcher drawable and false, so every checkbox starts
                // unchecked after a reload.
                products.add(new  managerdoctorapprovalProduct( "" + pname[i] ,"" +pid[i], "" +hospitalname[i], "" +mobilear[i], "" +repnameby[i], "" +locaddress[i], "" +specalist[i],R.drawable.ic_launcher,false));
            }
            // A new adapter is created on every reload, wrapping the same products list.
            boxAdapter = new lastmonthchemistviewreport.doctorapprovalListAdapter(lastmonthchemistviewreport.this, products);
            boxAdapter.notifyDataSetChanged();
            lvMain.setAdapter((ListAdapter) boxAdapter);
        }
    }


    /**
     * Adapts the products list to rows of lastmonthchemistviewadpter. It also records checkbox
     * state back into each item's box field.
     */
    public class doctorapprovalListAdapter extends BaseAdapter
    {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<managerdoctorapprovalProduct> objects;
        doctorapprovalListAdapter(Context context, ArrayList<managerdoctorapprovalProduct> products)
        {
            ctx = context;
            objects = products;
            lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount()
        {
            // Follows the live list size, so clearing products is reflected the next time the list
            // asks for its count.
            return objects.size();
        }
        @Override
        public Object getItem(int position)
        {
            return objects.get(position);
        }
        @Override
        public long getItemId(int position)
        {
            // Position doubles as the row id; the list is never reordered here.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A recycled row view is reused, so every field below is overwritten on each call to
            // avoid showing text left over from another position.
            View view = convertView;
            if (view == null)
            {
                view = lInflater.inflate(R.layout.lastmonthchemistviewadpter, parent, false);
            }
            managerdoctorapprovalProduct p = getProduct(position);

            ((TextView) view.findViewById(R.id.tvDescr)).setText(""+p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText(p.price+"");
            ((TextView) view.findViewById(R.id.hospitalname)).setText(""+p.hname);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:"+p.mobileno);
            ((TextView) view.findViewById(R.id.repname)).setText("BY:"+p.repname);
            ((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress + " review.");
            ((TextView) view.findViewById(R.id.specilist)).setText("Reported date:"+p.specialist);


            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

             // The order matters on a recycled row: the tag is updated before setChecked. If
             // setChecked fires the listener, it then writes the box value to the current
             // position's item, which already holds that same value, and not to the item the view
             // showed before.
             CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            cbBuy.setTag(position);
            cbBuy.setChecked(p.box);
            return view;
        }
        managerdoctorapprovalProduct getProduct(int position)
        {
            return ((managerdoctorapprovalProduct)getItem(position));
        }
        /**
         * Returns a new list of the items whose box is true, in list order. It is empty when
         * nothing is checked.
         */
        ArrayList<managerdoctorapprovalProduct> getBox()
        {
            ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
            for (managerdoctorapprovalProduct p : objects)
            {
                if (p.box)
                {
                    box.add(p);
                }
            }
            return box;
        }
        OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The Integer tag set in getView maps the toggled box back to its item. This keeps
                // the state in the data, not in the recycled view.
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
}
