/*
 * Fetches a stockist list from a server as JSON, shows it in a searchable list, and lets the user
 * add a stockist to a local SQLite table. onCreate starts an AsyncTask whose background step only
 * queues a Volley request; the response callback fills parallel arrays, then ShowAllContent copies
 * them into lists and installs the adapter. The search box listener set in onResume rebuilds those
 * lists from the arrays on each keystroke, and the adapter reads the lists straight from the
 * activity fields. Tapping a row's "Add" label inserts that stockist unless a row with its id
 * already exists, then opens the display screen.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class stockistadd extends ListActivity {
    String serverUrl;
    /**
     * Row icons kept parallel to the name array; the response handler replaces it with one entry
     * per stockist, so index i here matches index i of the other arrays.
     */
    private int[] listview_images = new int[]{
            R.drawable.ic_launcher,
            R.drawable.ic_launcher,
            R.drawable.ic_launcher,
            R.drawable.ic_launcher,
            R.drawable.ic_launcher};
    /**
     * Each array below holds the full server result, one slot per stockist at the same index, and
     * the ArrayList beside it is the filtered copy the adapter shows; this array holds the
     * stockist_name values and docyorid holds the stockist_id values.
     */
    private String[] doctornamewithpincode;
    private ArrayList<String> doctornamewithpincodearray;
    private String[] hosname;
    private ArrayList<String> hosnamearray;
    private String[] docyorid;
    private ArrayList<String> docyoridarray;
    private String[] address;
    private ArrayList<String> addressarray;
    private String[] oldlat;
    private ArrayList<String> oldlatarray;
    private String[] newlat;
    private ArrayList<String> newlatarray;
    /**
     * Every slot is set to "Add", which becomes the clickable label on each row.
     */
    private String[] datetime;
    private ArrayList<String> datetimearray;
    private String[] approval;
    private ArrayList<String> approvalarray;
    private ArrayList<Integer> image_sort;
    private ListView listView;
    String jsonResponse;
    ProgressDialog mProgressDialog;
    Typeface typeface;
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Number of stockists in the last response; ShowAllContent uses it to size image_sort.
     */
    int totallength1 = 0;
    int gettingaddeddoccount = 0;
    String storingdocadded = "0";
    /**
     * Length of the search text at the last keystroke, compared against each name's length by the
     * filter.
     */
    int textlength = 0;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        this.setContentView(R.layout.stockistlayout);
        // Base URL from resources; the loader appends "mst_stoclist.php" directly to this string.
        serverUrl = getResources().getString(R.string.linkkk);
        // Loading starts here, once per creation; the progress dialog it shows stays up until one
        // of the response paths dismisses it.
        approveddoctor getdoctor = new approveddoctor();
        getdoctor.execute("");
    }

    /**
     * Rebuilds the adapter so the list shows the current filtered lists; the adapter reads the
     * activity's list fields, so callers must have refilled those fields before calling.
     */
    public void AppendList(ArrayList<String> str, ArrayList<String> str1, ArrayList<Integer> str13, ArrayList<String> str12, ArrayList<String> str1r, ArrayList<String> str14, ArrayList<String> str15, ArrayList<String> str16, ArrayList<String> str17) {
        setListAdapter(new bsAdapter(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded on each resume; the toasts and every row view apply this typeface.
        typeface = Typeface.createFromAsset(getAssets(), fontPath);
        listView = (ListView) findViewById(android.R.id.list);

        editText = (EditText) findViewById(R.id.EditText01);
        // Each time the screen comes back the counters are reset and "0" is stored under "add" in
        // the private "listofdoctorsadded" preferences; commit writes synchronously before the
        // listener is attached.
        totallength1 = 0;
        gettingaddeddoccount = 0;
        storingdocadded = "0";
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences("listofdoctorsadded", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("add", "0");
        editor.commit();
        // Filters on every change of the search text; all the work is in onTextChanged, the other
        // two callbacks are empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // All filtered lists are cleared together and refilled in the same loop, so index
                // i still refers to the same stockist in each of them.
                textlength = editText.getText().length();
                image_sort.clear();
                doctornamewithpincodearray.clear();
                hosnamearray.clear();
                docyoridarray.clear();
                addressarray.clear();
                oldlatarray.clear();
                newlatarray.clear();
                datetimearray.clear();
                approvalarray.clear();

                for (int i = 0; i < doctornamewithpincode.length; i++) {

                    // A name shorter than the typed text cannot contain it, so it is skipped; the
                    // match is then case-insensitive on the trimmed text. For example, typing "ph"
                    // keeps "Pharma Co" and drops "Delta", and an empty box keeps every name
                    // because every string contains "".
                    if (textlength <= doctornamewithpincode[i].length()) {
                        if (doctornamewithpincode[i].toLowerCase().contains(editText.getText().toString().toLowerCase().trim())) {
                            // Each match adds exactly one entry to each list, keeping them all the
                            // same length as the adapter's count.
                            image_sort.add(listview_images[i]);
                            doctornamewithpincodearray.add(doctornamewithpincode[i]);
                            hosnamearray.add(hosname[i]);
                            docyoridarray.add(docyorid[i]);
                            addressarray.add(address[i]);
                            oldlatarray.add(oldlat[i]);
                            newlatarray.add(newlat[i]);
                            datetimearray.add(datetime[i]);
                            approvalarray.add(approval[i]);
                        }
                    }
                }

                // Re-installs the adapter so the list redraws with the filtered entries.
                AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray, addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
            }

        });
    }

    public boolean contains(String str, String searchStr) {
        if (searchStr == null) {
            searchStr = "";
        }
        if (str == null) {
            str = "";
        }
        return str.toLowerCase().contains(searchStr.toLowerCase());
    }

    /**
     * Runs the load in three phases: onPreExecute shows a non-cancelable spinner, doInBackground
     * queues the request and returns at once, and the Volley callbacks later fill the data and
     * close the spinner.
     */
    class approveddoctor extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(stockistadd.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Endpoint is the configured base URL with the stockist script name appended.
            String urlJsonArry1 = serverUrl + "mst_stoclist.php";
            try {
                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    // Every array is reallocated to the response size, so a second
                                    // load replaces the previous data rather than extending it.
                                    jsonResponse = "";
                                    totallength1 = response.length();
                                    doctornamewithpincode = new String[totallength1];
                                    hosname = new String[totallength1];
                                    docyorid = new String[totallength1];
                                    address = new String[totallength1];
                                    oldlat = new String[totallength1];
                                    newlat = new String[totallength1];
                                    datetime = new String[totallength1];
                                    approval = new String[totallength1];
                                    listview_images = new int[totallength1];

                                    for (int i = 0; i < response.length(); i++) {
                                        // Each element must be an object with "stockist_id" and
                                        // "stockist_name"; a missing key throws JSONException and
                                        // sends control to the internet error toast below.
                                        JSONObject person = (JSONObject) response.get(i);
                                        String sectioid = person.getString("stockist_id");
                                        String docid = person.getString("stockist_name");
                                        listview_images[i] = R.drawable.ic_launcher;
                                        doctornamewithpincode[i] = docid;
                                        docyorid[i] = sectioid;
                                        // Fields not read from the response are set to empty
                                        // strings so the row views can prefix or show them without
                                        // null checks; datetime gets the "Add" label.
                                        hosname[i] = "";
                                        address[i] = "";
                                        oldlat[i] = "";
                                        newlat[i] = "";
                                        datetime[i] = "Add";
                                        approval[i] = "";
                                    }
                                    // An empty response means nothing to show: a toast says so,
                                    // the spinner is dismissed and the screen closes.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                                        validate.setText("No stockist has been found...");
                                        validate.setTypeface(typeface);
                                        validate.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                        stockistadd.this.finish();
                                    } else {
                                        // Otherwise the lists and the adapter are built from the
                                        // filled arrays.
                                        ShowAllContent();
                                    }
                                } catch (JSONException e) {
                                    //Toast for internet
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                                    validate.setText("Problem with internet...");
                                    validate.setTypeface(typeface);
                                    validate.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                    stockistadd.this.finish();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //Toast for internet
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                        validate.setText("Problem with internet...");
                        validate.setTypeface(typeface);
                        validate.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();
                        stockistadd.this.finish();
                    }
                });

                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(req);

            } catch (Exception e) {
                // Only exceptions raised while building or queuing the request are caught here;
                // failures of the request itself go to the error listener.
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        /**
         * Must run after the arrays are filled: it dismisses the spinner, copies each array into a
         * new mutable ArrayList that the filter can clear and refill, and adds one icon entry per
         * stockist before attaching the adapter.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
            hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
            docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
            addressarray = new ArrayList<String>(Arrays.asList(address));
            oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<String>(Arrays.asList(newlat));
            datetimearray = new ArrayList<String>(Arrays.asList(datetime));
            approvalarray = new ArrayList<String>(Arrays.asList(approval));
            image_sort = new ArrayList<Integer>();
            for (int i = 0; i < totallength1; i++) {
                image_sort.add(listview_images[0]);
            }

            setListAdapter(new bsAdapter(stockistadd.this));

        }
    }

    /**
     * Adapter over the activity's filtered lists; it holds no data itself, so every list must have
     * at least getCount() entries whenever a row is drawn.
     */
    public class bsAdapter extends BaseAdapter {
        Activity cntx;

        public bsAdapter(Activity context) {
            cntx = context;
        }

        /**
         * The name list drives the count; the other lists are filled in step with it.
         */
        public int getCount() {
            return doctornamewithpincodearray.size();
        }

        public Object getItem(int position) {
            return doctornamewithpincodearray.get(position);
        }

        public long getItemId(int position) {
            return doctornamewithpincodearray.size();
        }

        /**
         * Inflates a fresh row on each call without reusing convertView, applies the custom font
         * to all eight text views, and binds the entry at this position from each list.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Inflate the views from XML
            View rowView = cntx.getLayoutInflater().inflate(R.layout.stockistadapter, null);
            TextView hospitalname = (TextView) rowView.findViewById(R.id.hospitalname);
            TextView doctorid = (TextView) rowView.findViewById(R.id.doctorid);
            TextView doctorname = (TextView) rowView.findViewById(R.id.doctorname);
            TextView address = (TextView) rowView.findViewById(R.id.address);
            TextView oldlat = (TextView) rowView.findViewById(R.id.oldlat);
            TextView oldlong = (TextView) rowView.findViewById(R.id.oldlong);
            TextView datetime = (TextView) rowView.findViewById(R.id.datetime);
            TextView oldlocation = (TextView) rowView.findViewById(R.id.oldlocation);
            hospitalname.setTypeface(typeface);
            doctorid.setTypeface(typeface);
            doctorname.setTypeface(typeface);
            address.setTypeface(typeface);
            oldlat.setTypeface(typeface);
            oldlong.setTypeface(typeface);
            datetime.setTypeface(typeface);
            oldlocation.setTypeface(typeface);
            ImageView img1 = (ImageView) rowView.findViewById(R.id.imageview);

            // Set the text for textView
            hospitalname.setText(doctornamewithpincodearray.get(position) + "");
            doctorname.setText("Hos name-" + hosnamearray.get(position));
            doctorid.setText(docyoridarray.get(position));
            address.setText("Address:" + addressarray.get(position));
            oldlat.setText(oldlatarray.get(position));
            oldlong.setText(newlatarray.get(position));
            // The "Add" label doubles as the button for adding this stockist.
            datetime.setText(datetimearray.get(position));
            datetime.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // A new helper and writable database are opened on each tap.
                    final patienttypeDBHELPER mHelper1;
                    final SQLiteDatabase dataBase1;
                    mHelper1 = new patienttypeDBHELPER(stockistadd.this);
                    dataBase1 = mHelper1.getWritableDatabase();

                    String queryType = "SELECT * FROM patienttypetable";
                    Cursor mCursor = dataBase1.rawQuery(queryType, null);

                    // Counts existing rows whose lname equals this stockist's id; any match means
                    // it was already added.
                    int cv = 0;
                    if (mCursor.moveToFirst()) {
                        do {

                            String last = mCursor.getString(mCursor.getColumnIndex("lname"));
                            if ((docyoridarray.get(position).equals(last))) {
                                cv++;
                            }

                        } while (mCursor.moveToNext());
                    }
                    // With no match, the name goes into fname and the id into lname, then the
                    // display screen opens.
                    if (cv == 0) {
                        ContentValues values = new ContentValues();
                        values.put("fname", "" + doctornamewithpincodearray.get(position));
                        values.put("lname", "" + docyoridarray.get(position));
                        dataBase1.insert("patienttypetable", null, values);

                        Intent in = new Intent(stockistadd.this, patienttypedisplayactivity.class);
                        startActivity(in);
                    } else {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                        validate.setText("Already stockist with same name added...");
                        validate.setTypeface(typeface);
                        validate.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                    }
                }
            });

            return rowView;
        }

    }
}
