/*
 * Shows a list of recent doctor reports for the signed-in user, fetched as a JSON array from a
 * server and staged in a local SQLite table before display. onCreate deletes that database, then
 * starts an AsyncTask that shows a blocking spinner and queues a Volley request. The response
 * callback writes one row per JSON object and then calls ShowAllContent. ShowAllContent reads the
 * rows back into parallel arrays, wraps each in a product object and binds them to the ListView
 * through an inner BaseAdapter. Every outcome (rows shown, empty result, bad JSON, network error)
 * ends with the spinner dismissed and, except for the first, a custom bottom toast.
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
import android.graphics.Paint;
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

/**
 * Single screen; its inner task and adapter share the activity's fields, such as the font, the
 * dialog, the product list and the arrays filled during display.
 */
public class lastmonthreportview extends Activity {
    /**
     * Helper for the report table; it is replaced with a new instance on each response and on each
     * display.
     */
    private DbHelperreportview mHelper;
    private SQLiteDatabase dataBase;
    /**
     * Parallel arrays, one slot per stored row, filled by ShowAllContent and read only when
     * building the product list.
     */
    String[] pname;
    String[] pid;
    String[] hospitalname;
    String[] locaddress;
    /**
     * Number of objects in the last response; zero selects the "No recent report" path.
     */
    int totallength1;
    String docotrid, doctorname, finalpincode;
    String jsonResponse, serverUrl;
    String urlJsonArry1;
    String[] repnameby;
    String[] mobilear;
    ListView lvMain;
    Typeface tf;

    boolean mIsScrollingUp;
    int mLastFirstVisibleItem = 0;
    String[] specalist;

    /**
     * Spinner shown from onPreExecute until a Volley callback or ShowAllContent dismisses it.
     */
    ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Applies the enter and exit animations for this screen's transition.
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);


        setContentView(R.layout.lastmonthlayout);
        // Loads the typeface from assets via fontPath, a field initialised at declaration, so it
        // already holds its value here; every label and toast on this screen uses it.
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        // Base address that the report endpoint name is appended to in doInBackground.
        serverUrl = getResources().getString(R.string.linkkk);

        textView1 = (TextView) findViewById(R.id.textView1);
        commentheading = (TextView) findViewById(R.id.commentheading);
        commentheading.setTypeface(tf);
        commentheading.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        lvMain = (ListView) findViewById(R.id.lvMain);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        textView1.setTypeface(tf);
        textView1.setText("Reports");
        // Deleting the database on each creation empties the report table, so rows inserted on an
        // earlier visit are not shown again next to the new ones.
        deleteDatabase(DbHelperreportview.DATABASE_NAME);
        // The argument is not read by doInBackground.
        new approveddoctor().execute("");

    }

    /**
     * Shows the spinner, then builds and queues the report request; the work after that happens in
     * the Volley callbacks, not in onPostExecute.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(lastmonthreportview.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back cannot close the dialog, so the screen stays blocked until one of the callbacks
            // dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Reads the stored id from the private "logcheck" preferences; when none is stored the
            // request is sent with doctorid=0.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode

            // For an id of 17 this gives serverUrl + "lastfortyfivedaysreport.php?doctorid=17";
            // the id is appended as stored.
            urlJsonArry1 = serverUrl + "lastfortyfivedaysreport.php?"
                    + "doctorid=" + pref.getString("id", "0");
            try {

                // doInBackground only builds and queues this request; Volley delivers onResponse
                // and onErrorResponse on the main thread, which is why the callbacks can touch
                // views and the dialog directly.
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    // Each object becomes one row in the table; a missing key
                                    // makes getString throw JSONException, which ends the loop and
                                    // shows the internet toast, leaving rows already inserted in
                                    // the table.
                                    jsonResponse = "";
                                    mHelper = new DbHelperreportview(lastmonthreportview.this);
                                    totallength1 = response.length();
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response.get(i);
                                        // For doctor_name "ABC", doc_pincode "560001",
                                        // qualification "MBBS", address "Main St" and feedback
                                        // "Away" this builds "DR:ABC(560001)
                                        // Qualifi:MBBS\nAddress:Main St\nFeedback:Away"; the same
                                        // text goes into proname, comment, typeofcall and drid.
                                        String secname = "DR:" + person.getString("doctor_name") + "(" + person.getString("doc_pincode") + ")" + " Qualifi:" + person.getString("doc_qualification")
                                                + "\nAddress:" + person.getString("doctor_addrs") + "\nFeedback:" + person.getString("drunavailablereason");

                                        String hname = "DR:" + person.getString("doctor_name") + "(" + person.getString("doc_pincode") + ")" + " Qualifi:" + person.getString("doc_qualification")
                                                + "\nAddress:" + person.getString("doctor_addrs") + "\nFeedback:" + person.getString("drunavailablereason");
                                        String locaddresss = "DR:" + person.getString("doctor_name") + "(" + person.getString("doc_pincode") + ")" + " Qualifi:" + person.getString("doc_qualification")
                                                + "\nAddress:" + person.getString("doctor_addrs") + "\nFeedback:" + person.getString("drunavailablereason");

                                        String specialistt = person.getString("reporteddate") + "\n" + "Reported time:" + person.getString("reportedtime") + "";

                                        dataBase = mHelper.getWritableDatabase();
                                        ContentValues values = new ContentValues();
                                        values.put("proname", secname);
                                        values.put("comment", hname);
                                        values.put("typeofcall", locaddresss);
                                        // Only the date column holds a separate value;
                                        // ShowAllContent later reads it as the reported date.
                                        values.put("date", person.getString("reporteddate"));

                                        values.put("drid", "DR:" + person.getString("doctor_name") + "(" + person.getString("doc_pincode") + ")" + " Qualifi:" + person.getString("doc_qualification")
                                                + "\nAddress:" + person.getString("doctor_addrs") + "\nFeedback:" + person.getString("drunavailablereason"));
                                        // Rows accumulate across the loop; the table is emptied
                                        // only by the deleteDatabase call in onCreate.
                                        dataBase.insert("reportvvihshvvewtable", null, values);

                                    }

                                    // An empty array ends here with its own toast and returns
                                    // before ShowAllContent, so the list gets no adapter on this
                                    // path.
                                    if (totallength1 == 0) {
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

                                        // Returning skips ShowAllContent; the dialog was dismissed
                                        // just above.
                                        return;
                                    }

                                    // Runs only after every object was inserted; the list is built
                                    // from the table, not from the JSON directly.
                                    ShowAllContent();

                                } catch (JSONException e) {
                                    // Bad or incomplete JSON is reported with the same text as a
                                    // network failure.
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
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Any Volley failure shows the "Problem with internet..." toast and
                        // dismisses the dialog; the list is left as it was.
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
                });
                // Adding request to volley request queue
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                // Only the message is printed; no toast is shown from here.
                System.out.println("Exception : " + e.getMessage());
            }
            // The result is not used, as the task defines no onPostExecute.
            return null;

        }

        /**
         * Rebuilds the list from every row now in the table, so it reflects all inserts made by
         * the current response.
         */
        private void ShowAllContent() {

            // The dialog is dismissed first; the reads below run on the main thread inside the
            // Volley callback.
            mProgressDialog.dismiss();
            DbHelperreportview mHelper4 = new DbHelperreportview(lastmonthreportview.this);
            mHelper4.getWritableDatabase();
            // The row count reported by the helper sizes all seven arrays; the cursor below then
            // fills them in row order through index j.
            int op = mHelper4.getProfilesCount();
            pid = new String[op];
            pname = new String[op];
            hospitalname = new String[op];
            repnameby = new String[op];
            mobilear = new String[op];
            locaddress = new String[op];
            specalist = new String[op];
            mHelper = new DbHelperreportview(lastmonthreportview.this);
            // j advances once per cursor row, so slot j holds the j-th row returned by the query.
            int j = 0;
            dataBase = mHelper.getWritableDatabase();
            Cursor mCursor = dataBase.rawQuery("SELECT * FROM reportvvihshvvewtable", null);
            if (mCursor.moveToFirst()) {
                do {
                    pname[j] = mCursor.getString(mCursor.getColumnIndex("proname"));
                    // pid, repnameby and mobilear have no source column here and are set to empty
                    // strings.
                    pid[j] = "";
                    hospitalname[j] = mCursor.getString(mCursor.getColumnIndex("comment"));
                    repnameby[j] = "";
                    locaddress[j] = mCursor.getString(mCursor.getColumnIndex("typeofcall"));
                    mobilear[j] = "";
                    // The date column fills specalist, which the adapter shows after "Reported
                    // date:".
                    specalist[j] = mCursor.getString(mCursor.getColumnIndex("date"));

                    j++;

                } while (mCursor.moveToNext());
            }


            // The adapter keeps this same list object, so clearing and refilling it changes what a
            // bound adapter displays.
            products.clear();
            // Each product starts unchecked (false) with the launcher icon; the "" + prefix turns
            // a null cell into the text "null".
            for (int i = 0; i < op; i++)
                products.add(new managerdoctorapprovalProduct("" + pname[i], "" + pid[i], "" + hospitalname[i],
                        "" + mobilear[i], "" + repnameby[i], "" + locaddress[i], "" + specalist[i], R.drawable.ic_launcher, false));


            // create BoxAdapter
            boxAdapter = new doctorapprovalListAdapter(lastmonthreportview.this, products);
            // Called before setAdapter; setting the adapter is what makes the ListView draw the
            // rows.
            boxAdapter.notifyDataSetChanged();
            lvMain.setAdapter(boxAdapter);


        }
    }


    /**
     * Shared product list, created once with the activity and refilled by ShowAllContent.
     */
    ArrayList<managerdoctorapprovalProduct> products = new ArrayList<managerdoctorapprovalProduct>();

    doctorapprovalListAdapter boxAdapter;
    /**
     * Asset path of the font loaded in onCreate.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    TextView textView1, commentheading;
    Animation slideUp;

    /**
     * Binds each product to a row of the lastfortyfivadapter layout and keeps each row's checkbox
     * state in the product itself.
     */
    public class doctorapprovalListAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;
        ArrayList<managerdoctorapprovalProduct> objects;

        /**
         * Keeps a reference to the given list, not a copy, so later changes to products are seen
         * by getCount and getView.
         */
        doctorapprovalListAdapter(Context context,
                                  ArrayList<managerdoctorapprovalProduct> products) {
            ctx = context;
            objects = products;
            lInflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // кол-во элементов
        @Override
        public int getCount() {
            // Size of the shared list, so rows added by ShowAllContent count at once.
            return objects.size();
        }

        // элемент по позиции
        @Override
        public Object getItem(int position) {
            return objects.get(position);
        }

        // id по позиции
        @Override
        public long getItemId(int position) {
            // The position doubles as the id; the list has no separate key.
            return position;
        }

        // пункт списка
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused; only a missing one is inflated, without attaching it
            // to the parent.
            View view = convertView;
            if (view == null) {
                view = lInflater.inflate(R.layout.lastfortyfivadapter, parent,
                        false);
            }

            // All seven labels are rewritten on every call, so text left over in a recycled view
            // never survives.
            managerdoctorapprovalProduct p = getProduct(position);

            // заполняем View в пункте списка данными из товаров
            ((TextView) view.findViewById(R.id.tvDescr)).setText("" + p.name);
            ((TextView) view.findViewById(R.id.tvPrice)).setText(""
                    + p.price);
            ((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
            ((TextView) view.findViewById(R.id.mobilenoo)).setText("MOB NO:" + p.mobileno);
            ((TextView) view.findViewById(R.id.repname)).setText("BY:" + p.repname);
            ((TextView) view.findViewById(R.id.docaddress)).setText(p.docaddress + " review.");
            ((TextView) view.findViewById(R.id.specilist)).setText("Reported date:"
                    + p.specialist);
            ((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.hospitalname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.mobilenoo)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.repname)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.docaddress)).setTypeface(tf);
            ((TextView) view.findViewById(R.id.specilist)).setTypeface(tf);

            // The order matters: the listener is set and the tag updated before setChecked, so if
            // setChecked fires the listener on a recycled view it writes to this row's product,
            // which gets its own value back, instead of to the row the view showed before.
            CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
            // присваиваем чекбоксу обработчик
            cbBuy.setOnCheckedChangeListener(myCheckChangList);
            // пишем позицию
            cbBuy.setTag(position);
            // заполняем данными из товаров: в корзине или нет
            cbBuy.setChecked(p.box);
            return view;
        }

        // товар по позиции
        managerdoctorapprovalProduct getProduct(int position) {
            // Cast is required because getItem returns Object.
            return ((managerdoctorapprovalProduct) getItem(position));
        }

        // содержимое корзины
        ArrayList<managerdoctorapprovalProduct> getBox() {
            // Builds a new list of the products whose box flag is set; an empty list means nothing
            // is checked.
            ArrayList<managerdoctorapprovalProduct> box = new ArrayList<managerdoctorapprovalProduct>();
            for (managerdoctorapprovalProduct p : objects) {
                // если в корзине
                if (p.box)
                    box.add(p);
            }
            return box;
        }

        // обработчик для чекбоксов
        OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
            // The tag holds the row position set in getView, so a tap updates the box flag of the
            // product at that position.
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // меняем данные товара (в корзине или нет)
                getProduct((Integer) buttonView.getTag()).box = isChecked;
            }
        };
    }
}
