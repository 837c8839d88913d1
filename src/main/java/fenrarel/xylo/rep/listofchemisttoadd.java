/*
 * Lets the user pick chemists from a server list and link them to the doctor whose id and name are
 * stored in the "listofchemistdoctorwisereport" preferences. Each onResume clears the pending
 * picks and starts getdoctoradded, which collects the ids of chemists already linked to that
 * doctor into a comma-delimited string. Only after that does approveddoctor fetch the full chemist
 * list and label each row by checking that string. Rows are held in parallel arrays, which are
 * copied into parallel lists that the search box filters and bsAdapter renders by shared index.
 * Tapping a row's label appends its id to the "add" preference, and the send button confirms and
 * runs insertrep, which posts the ids and closes the activity.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListActivity whose rows come from bsAdapter. Its fields hold all the state shared between the
 * three network tasks, the search watcher and the row click handlers.
 */
public class listofchemisttoadd extends ListActivity {
    /**
     * Source arrays with one slot per chemist from the xylochemistlist.php response. All are sized
     * to totallength1 and kept index-aligned, so slot i of each array describes the same chemist.
     */
    private String[] doctornamewithpincode;
    private String[] hosname;
    private String[] docyorid;
    private String[] address;
    private String[] oldlat;
    /**
     * As filled in approveddoctor, oldlat holds the customer address, and newlat and approval both
     * hold the mobile number. datetime holds the row's action label.
     */
    private String[] newlat;
    private String[] datetime;
    private String[] approval;
    TextView heading;
    /**
     * Filtered copies of the source arrays, and the only data bsAdapter reads. The text watcher
     * clears and refills all of them together, so their sizes stay equal and an index means the
     * same chemist in each list.
     */
    private ArrayList<Integer> image_sort;
    private ArrayList<String> doctornamewithpincodearray;
    private ArrayList<String> hosnamearray;
    private ArrayList<String> docyoridarray;
    private ArrayList<String> addressarray;
    private ArrayList<String> oldlatarray;
    private ArrayList<String> newlatarray;
    private ArrayList<String> datetimearray;
    private ArrayList<String> approvalarray;
    private ListView lv;
    private EditText et;
    /**
     * approveddoctor replaces this with an array holding one entry per chemist, because the search
     * loop indexes it with the same i as the source arrays.
     */
    private int[] listview_images = new int[]{
            R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
            R.drawable.ic_launcher};

    Button send;

    Typeface tf;
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Row count of the last chemist list response; ShowAllContent in approveddoctor uses it to
     * size image_sort.
     */
    int totallength1 = 0;
    /**
     * Number of already-linked rows returned by getdoctoradded; a value of zero sends that task
     * down its empty-result branch.
     */
    int gettingaddeddoccount = 0;
    /**
     * Chemists picked during this visit. The count is shown on the send button and in the
     * confirmation text, and it is reset on each onResume together with the "add" preference.
     */
    int addcount = 0;
    /**
     * Comma-delimited ids of chemists already linked to the doctor, for example "0,12,34," after
     * getdoctoradded finishes. approveddoctor searches it for ",id," to choose each row's label.
     */
    String storingdocadded = "0";

    String jsonResponse;
    ProgressDialog mProgressDialog;
    int textlength = 0;

    /**
     * Request values for insertrep. The confirmation dialog's Yes handler sets them just before
     * the task starts, and getParams reads them.
     */
    String doctoridstore;
    String chemistidstore;

    /**
     * True for 2000 ms after a first back press; a second press inside that window leaves the
     * activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Base URL read from a string resource. Each endpoint name is appended to it directly, with no
     * separator added.
     */
    String serverUrl;

    /**
     * Only sets up the window and layout. Views, listeners and data loading are handled in
     * onResume, so they are redone each time the activity returns to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why these calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.listofchemistaddlayout);
        // Prefix for all three endpoints used below.
        serverUrl = getResources().getString(R.string.linkkk);
    }

    /**
     * Installs a fresh bsAdapter, which reads the filtered lists directly from the fields. The
     * watcher passes those same fields here, so the list ends up showing the filtered rows.
     */
    public void AppendList(ArrayList<String> doctornamewithpincodearray, ArrayList<String> hosnamearray,
                           ArrayList<Integer> image_sort, ArrayList<String> docyoridarray, ArrayList<String> addressarray, ArrayList<String> oldlatarray,
                           ArrayList<String> newlatarray, ArrayList<String> datetimearray, ArrayList<String> approvalarray) {

        setListAdapter(new bsAdapter(this));
    }

    /**
     * Runs on every return to the front: binds views and listeners, clears any pending picks, and
     * restarts the two-step load that begins with getdoctoradded.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The typeface loaded here is applied to these views and to every custom toast and dialog
        // below.
        tf = Typeface.createFromAsset(getAssets(), fontPath);

        lv = (ListView) findViewById(android.R.id.list);
        et = (EditText) findViewById(R.id.EditText01);
        heading = (TextView) findViewById(R.id.heading);
        send = (Button) findViewById(R.id.send);
        send.setTypeface(tf);
        // Zeroed together with the "add" preference reset further down, so the button shows 0 each
        // time the screen returns.
        addcount = 0;
        send.setText("" + addcount);

        heading.setTypeface(tf);
        et.setTypeface(tf);

        // The doctor's name and id come from this preferences file; both default to "0" when
        // missing.
        SharedPreferences prefss = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0);
        heading.setText("Dr:" + prefss.getString("listofchemistdoctorwisereportdname", "0"));

        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An "add" value of "0" means nothing has been picked since the last reset. Any
                // pick turns it into a comma-wrapped id list.
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
                if (prefs.getString("add", "0").equals("0")) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView validate = (TextView) customToastroot
                            .findViewById(R.id.textView1);
                    validate.setText("No chemist has been scheduled...");
                    validate.setTypeface(tf);
                    validate.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);

                    customtoast.setView(customToastroot);
                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                    customtoast.setDuration(1000);
                    customtoast.show();
                } else {
                    // Confirmation dialog. Neither back nor an outside touch can dismiss it, so
                    // only Yes or No closes it.
                    final Dialog viewdialog1 = new Dialog(listofchemisttoadd.this);
                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    viewdialog1.setContentView(R.layout.confirmationbox);
                    viewdialog1.setCancelable(false);
                    viewdialog1.setCanceledOnTouchOutside(false);

                    TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                    heading.setTypeface(tf);
                    TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                    heading.setTypeface(tf);
                    heading.setText("CONFIRMATION");
                    // addcount counts the picks made since the last onResume.
                    title.setText(addcount + " chemist has been added want to continue.");
                    title.setTypeface(tf);
                    Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                    ok.setTypeface(tf);
                    Button cancel = (Button) viewdialog1.findViewById(R.id.close);
                    cancel.setTypeface(tf);
                    cancel.setText("No");
                    ok.setText("Yes");
                    cancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1.dismiss();
                        }
                    });
                    // Stores both ids in fields before starting insertrep, because its getParams
                    // reads them later, when the request body is built.
                    ok.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1.dismiss();
                            addcount = 0;

                            SharedPreferences preff = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
                            // Drops the first and last character of the pick list, so ",12,34,"
                            // becomes "12,34". The outer check guarantees the value is not "0"
                            // here, and every pick list starts and ends with a comma.
                            chemistidstore = ""+preff.getString("add", "0").substring(1, preff.getString("add", "0").length() - 1);
                            SharedPreferences pref = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0);
                            doctoridstore = ""+pref.getString("listofchemistdoctorwisereportdid", "0");
                            new insertrep().execute("");

                        }
                    });
                    viewdialog1.show();
                }
            }
        });

        // Order matters here. storingdocadded must be back to "0" before getdoctoradded appends to
        // it, or ids from an earlier visit would be mixed in. The "add" preference is cleared so
        // that picks made before leaving do not carry over.
        totallength1 = 0;
        gettingaddeddoccount = 0;
        storingdocadded = "0";
        SharedPreferences pref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("add", "0");
        editor.commit();
        // Starts the load. getdoctoradded starts approveddoctor itself once its own response is
        // handled, so the two requests run one after the other.
        new getdoctoradded().execute("");
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Live search that rebuilds every filtered list from the source arrays on each
            // keystroke. It expects approveddoctor to have filled those arrays first.
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Raw length, spaces included; it only decides which labels are tested below.
                textlength = et.getText().length();
                // All nine lists are cleared and refilled in the same loop, so they stay the same
                // length and index-aligned for bsAdapter.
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
                    // A label shorter than the typed text cannot contain it, so it is skipped
                    // without searching.
                    if (textlength <= doctornamewithpincode[i].length()) {
                        // Case-insensitive substring match of the trimmed text against the full
                        // label built in approveddoctor. For example, typing "care" keeps a row
                        // whose label starts "City Care(560001)". Empty text keeps every row.
                        if (doctornamewithpincode[i].toLowerCase().contains(et.getText().toString().toLowerCase().trim())) {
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

                // Redraws the list from the lists just refilled.
                AppendList(doctornamewithpincodearray, hosnamearray, image_sort, docyoridarray,
                        addressarray, oldlatarray, newlatarray, datetimearray, approvalarray);
            }

        });

    }

    /**
     * Null-tolerant, case-insensitive substring test in which a null source or pattern counts as
     * "". With the id-list format, contains("0,12,34,", ",12,") is true but contains("0,12,34,",
     * ",1,") is false, because the commas stop one id from matching inside another.
     */
    public boolean contains(String source, String subItem) {
        String pattern = subItem == null ? "" : subItem;
        pattern = pattern.toLowerCase();

        source = source == null ? "" : source;

        return source.toLowerCase().contains(pattern);
    }

    @Override
    public void onBackPressed() {
        // Second press within the window: normal back handling closes the activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;

            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

            TextView validate = (TextView) customToastroot
                    .findViewById(R.id.textView1);
            validate.setText("DOUBLE TAP IN ORDER TO EXIT");
            validate.setTypeface(tf);
            validate.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);

            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();

            // Clears the flag after 2000 ms, so two presses further apart only show the toast
            // again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;

                }
            }, 2000);
        }

    }

    /**
     * Second load step. Fetches every chemist for the logged-in id, fills the source arrays,
     * labels each row against storingdocadded, and shows the list. It is started only from
     * getdoctoradded, after storingdocadded has its final value.
     */
    class approveddoctor extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task writes its own dialog into the shared mProgressDialog field. The tasks
            // here run one after another, and the previous task dismisses its dialog before this
            // one is created.
            mProgressDialog = new ProgressDialog(listofchemisttoadd.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        /**
         * Only builds the request and hands it to AppController's queue, then returns null at
         * once. The result is handled later in the listeners, not in onPostExecute.
         */
        @Override
        protected String doInBackground(String... params) {
            JsonArrayRequest req;


            // The id stored in the "logcheck" preferences (default "0") is sent as pid.
            SharedPreferences pref3 = getApplicationContext().getSharedPreferences("logcheck", 0);
            String restore1 = pref3.getString("id", "0");

            String urlJsonArry1 = serverUrl + "xylochemistlist.php?pid=" + restore1;
            try {
                req = new JsonArrayRequest(urlJsonArry1, new Response.Listener<JSONArray>() {


                    @Override
                    public void onResponse(JSONArray response) {

                        try {
                            jsonResponse = "";
                            // Every source array and listview_images is reallocated to this size,
                            // which replaces any list from an earlier load.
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

                                JSONObject person = (JSONObject) response.get(i);
                                String sectioid = person.getString("id");


                                // Display label laid out as shop_name(pincode) Owner:owner_name,
                                // then a line break, then Address:customer_address
                                // Mobile:mobile_no. The search box matches against this text, and
                                // the row shows it after "SHOP:".
                                String docid = person.getString("shop_name") + "(" + person.getString("pincode") + ")" + " " + "Owner:" +
                                        person.getString("owner_name") + "\n" + "Address:" + person.getString("customer_address") + " " +
                                        "Mobile:" + person.getString("mobile_no");

                                String secname = person.getString("shop_name");
                                String hname = person.getString("customer_address");


                                String dayspecific = "";
                                String timepecific = "";


                                listview_images[i] = R.drawable.ic_launcher;
                                doctornamewithpincode[i] = docid;

                                // Names shorter than two characters are replaced: "" or "A"
                                // becomes "NO NAME", while "AB" is kept.
                                if (secname.length() < 2) {
                                    hosname[i] = "NO NAME";
                                } else {
                                    hosname[i] = secname;
                                }
                                docyorid[i] = sectioid;
                                // Both extra parts are empty, so the stored address ends with two
                                // line breaks.
                                address[i] = hname + "\n" + dayspecific + "\n" + timepecific;

                                oldlat[i] = person.getString("customer_address");
                                newlat[i] = person.getString("mobile_no");


                                // Wrapping the id in commas makes the test match whole ids only,
                                // for example ",12," against "0,12,34,". A match labels the row as
                                // already linked; otherwise the row offers the add action.
                                String gy = "," + sectioid + ",";
                                if (contains(storingdocadded, gy)) {

                                    datetime[i] = "Chemist added";

                                } else {

                                    datetime[i] = "Add chemist";

                                }


                                approval[i] = person.getString("mobile_no");
                            }

                            // An empty list leaves nothing to pick, so the user is told, the
                            // spinner is closed and the activity finishes.
                            if (totallength1 == 0) {

                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                                TextView validate = (TextView) customToastroot
                                        .findViewById(R.id.textView1);
                                validate.setText("No chemist has been found...");
                                validate.setTypeface(tf);
                                validate.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);

                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(1000);
                                customtoast.show();

                                mProgressDialog.dismiss();
                                finish();

                            } else {
                                ShowAllContent();
                            }
                        } catch (JSONException e) {

                            // Reached when an element is not a JSON object or lacks one of the
                            // keys read above. It is handled like a network failure and closes the
                            // activity.
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                            TextView validate = (TextView) customToastroot
                                    .findViewById(R.id.textView1);
                            validate.setText("Problem with internet...");
                            validate.setTypeface(tf);
                            validate.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);

                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();
                            mProgressDialog.dismiss();
                            finish();

                        }
                    }
                }, new Response.ErrorListener() {

                    // Network or server failure: shows a toast, closes the spinner and finishes,
                    // since the list cannot be built.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                        TextView validate = (TextView) customToastroot
                                .findViewById(R.id.textView1);
                        validate.setText("Problem with internet...");
                        validate.setTypeface(tf);
                        validate.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);

                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();
                        finish();
                    }
                });

                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                // Failures while building or queueing the request are only printed, and the method
                // still returns null.
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        /**
         * Called only for a non-empty response; turns the arrays into the lists that bsAdapter
         * reads.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();

            // Arrays.asList returns a fixed-size view, so each one is copied into a new ArrayList.
            // The text watcher needs lists it can clear and add to.
            doctornamewithpincodearray = new ArrayList<String>(Arrays.asList(doctornamewithpincode));
            hosnamearray = new ArrayList<String>(Arrays.asList(hosname));
            docyoridarray = new ArrayList<String>(Arrays.asList(docyorid));
            addressarray = new ArrayList<String>(Arrays.asList(address));
            oldlatarray = new ArrayList<String>(Arrays.asList(oldlat));
            newlatarray = new ArrayList<String>(Arrays.asList(newlat));
            datetimearray = new ArrayList<String>(Arrays.asList(datetime));
            approvalarray = new ArrayList<String>(Arrays.asList(approval));

            // One image entry per row, matching the length of the other lists.
            image_sort = new ArrayList<Integer>();
            for (int index = 0; index < totallength1; index++) {
                image_sort.add(listview_images[0]);
            }
            // Set only after every list exists, because getCount and getView read them as soon as
            // the adapter is attached.
            setListAdapter(new bsAdapter(listofchemisttoadd.this));

        }

    }

    /**
     * Renders one row per entry of the filtered lists, reading each list at the same position, and
     * wires the row's edit and add actions.
     */
    public class bsAdapter extends BaseAdapter {

        Activity cntx;

        public bsAdapter(Activity context) {
            this.cntx = context;
        }

        @Override
        public int getCount() {
            // All filtered lists have this same length, so this one sizes the list for all of
            // them.
            return doctornamewithpincodearray.size();
        }

        @Override
        public Object getItem(int position) {
            return doctornamewithpincodearray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return doctornamewithpincodearray.size();
        }

        /**
         * Each call inflates a fresh row. The click handlers read the filtered lists at the
         * captured position when they are tapped.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = cntx.getLayoutInflater();
            View row = inflater.inflate(R.layout.listofchemistaddapter, null);

            final TextView hospitalname = (TextView) row.findViewById(R.id.hospitalname);
            final TextView doctorid = (TextView) row.findViewById(R.id.doctorid);
            final TextView doctorname = (TextView) row.findViewById(R.id.doctorname);
            final TextView address = (TextView) row.findViewById(R.id.address);
            final TextView oldlat = (TextView) row.findViewById(R.id.oldlat);
            final TextView oldlong = (TextView) row.findViewById(R.id.oldlong);
            final TextView datetime = (TextView) row.findViewById(R.id.datetime);
            final TextView oldlocation = (TextView) row.findViewById(R.id.oldlocation);
            final TextView editch = (TextView) row.findViewById(R.id.editch);
            editch.setTypeface(tf);

            hospitalname.setTypeface(tf);
            doctorid.setTypeface(tf);
            doctorname.setTypeface(tf);
            address.setTypeface(tf);
            oldlat.setTypeface(tf);
            oldlong.setTypeface(tf);
            datetime.setTypeface(tf);
            oldlocation.setTypeface(tf);


            ImageView view = (ImageView) row.findViewById(R.id.imageview);

            hospitalname.setText("SHOP:" + doctornamewithpincodearray.get(position));
            doctorname.setText("Shop name-" + hosnamearray.get(position));
            doctorid.setText(docyoridarray.get(position));
            address.setText("Address:" + addressarray.get(position));
            // The oldlat and oldlong views show the address and the mobile number held in
            // oldlatarray and newlatarray.
            oldlat.setText(oldlatarray.get(position));
            oldlong.setText(newlatarray.get(position));
            datetime.setText(datetimearray.get(position));

            // Edit action: stores the chemist's id in "listofdoctorsaddeds" and its shop name,
            // address and mobile in "editchemdetails". It then starts editforchemist with no
            // extras, so these preferences are the only data handed over here.
            editch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences addpref = getApplicationContext().getSharedPreferences("listofdoctorsaddeds", 0);
                    SharedPreferences.Editor addeditor = addpref.edit();
                    addeditor.putString("updatedoctord", "" + docyoridarray.get(position));
                    addeditor.commit();

                    SharedPreferences addpref1 = getApplicationContext().getSharedPreferences("editchemdetails", 0);
                    SharedPreferences.Editor addeditor1 = addpref1.edit();
                    addeditor1.putString("shopname", "" + hosnamearray.get(position));
                    addeditor1.putString("addresss", "" + oldlatarray.get(position));
                    addeditor1.putString("mobno", "" + newlatarray.get(position));

                    addeditor1.commit();


                    Intent in = new Intent(listofchemisttoadd.this, editforchemist.class);
                    startActivity(in);
                }

            });


            // Add action, driven by the label text in this row's datetime view.
            datetime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label was set from storingdocadded in approveddoctor, so rows already
                    // linked on the server are refused here.
                    if (datetime.getText().toString().equals("Chemist added")) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                        TextView validate = (TextView) customToastroot
                                .findViewById(R.id.textView1);
                        validate.setText("Chemist added already to the doctor");
                        validate.setTypeface(tf);
                        validate.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);

                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                    } else {


                        // Pending picks are kept in the "add" preference, not in the labels, which
                        // still read "Add chemist" after a pick. Duplicates are caught by the
                        // comma-wrapped id test below.
                        SharedPreferences addmore = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
                        String com = "," + docyoridarray.get(position) + ",";
                        String old = addmore.getString("add", "0");
                        String oldname = addmore.getString("addname", "0");
                        // Three cases: with nothing picked yet ("0"), the list starts as ",id,";
                        // an id already in the list shows a warning; otherwise the id and a
                        // trailing comma are appended.
                        if (addmore.getString("add", "0").equals("0")) {

                            SharedPreferences addpref = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
                            SharedPreferences.Editor addeditor = addpref.edit();
                            // A first pick of id 12 stores ",12,".
                            addeditor.putString("add", "," + docyoridarray.get(position) + ",");
                            // addname collects the picked rows' labels for the toast text.
                            addeditor.putString("addname", "" + "Owner name:" + doctornamewithpincodearray.get(position) + ",");
                            addeditor.commit();

                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                            TextView validate = (TextView) customToastroot
                                    .findViewById(R.id.textView1);
                            validate.setText(addpref.getString("addname", "0"));
                            validate.setTypeface(tf);
                            validate.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);

                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();

                            // Counts picks for the button and the confirmation text; a refused
                            // duplicate never reaches this line.
                            addcount = addcount + 1;
                            send.setText("" + addcount);


                        } else if (contains(old, com)) {
                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                            TextView validate = (TextView) customToastroot
                                    .findViewById(R.id.textView1);
                            validate.setText("Chemist has been scheduled already");
                            validate.setTypeface(tf);
                            validate.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);

                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();
                        } else {
                            SharedPreferences.Editor addmoreeditor = addmore.edit();
                            // Appending "34," to ",12," gives ",12,34,". This keeps the leading
                            // and trailing commas that both the duplicate test and the send
                            // handler's trim depend on.
                            addmoreeditor.putString("add", "" + old + docyoridarray.get(position) + ",");
                            addmoreeditor.putString("addname", "" + oldname + "," + "Owner name:" + doctornamewithpincodearray.get(position) + ",");
                            addmoreeditor.commit();


                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                            TextView validate = (TextView) customToastroot
                                    .findViewById(R.id.textView1);
                            validate.setText(addmore.getString("addname", "0"));
                            validate.setTypeface(tf);
                            validate.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);

                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();

                            addcount = addcount + 1;
                            send.setText("" + addcount);
                        }

                    }

                }
            });

            return row;
        }
    }

    /**
     * First load step. Fetches the chemists already linked to the doctor named in the preferences,
     * collects their ids into storingdocadded, then starts approveddoctor. Both the empty and the
     * non-empty branch hand over to approveddoctor; only errors stop the chain.
     */
    class getdoctoradded extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(listofchemisttoadd.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            JsonArrayRequest req;


            // The doctor id (default "0") is sent as dcid; insertrep later posts the same value.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("listofchemistdoctorwisereport", 0);
            String restore = pref.getString("listofchemistdoctorwisereportdid", "0");

            String urlJsonArry1 = serverUrl + "alreadyaddedchemist.php?dcid=" + restore;
            try {
                req = new JsonArrayRequest(urlJsonArry1, new Response.Listener<JSONArray>() {


                    @Override
                    public void onResponse(JSONArray response) {

                        try {
                            jsonResponse = "";
                            // Recorded so that the zero case below can take its own branch.
                            gettingaddeddoccount = response.length();

                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = (JSONObject) response.get(i);
                                // Starting from "0" (set in onResume), ids 12 and 34 give
                                // "0,12,34". ShowAllContent then adds the closing comma.
                                storingdocadded = storingdocadded + "," + person.getString("chemist_id");
                            }

                            if (gettingaddeddoccount == 0) {
                                // With nothing linked, the string becomes ",0,", and addcount is
                                // zeroed again before the chemist list loads.
                                storingdocadded = "," + "0" + ",";
                                mProgressDialog.dismiss();
                                addcount = 0;
                                // The dialog is dismissed first because approveddoctor puts a new
                                // one into mProgressDialog.
                                new approveddoctor().execute("");


                            } else {
                                ShowAllContent();
                            }
                        } catch (JSONException e) {

                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                            TextView validate = (TextView) customToastroot
                                    .findViewById(R.id.textView1);
                            validate.setText("Problem with internet...");
                            validate.setTypeface(tf);
                            validate.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);

                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();
                            mProgressDialog.dismiss();
                            finish();

                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                        TextView validate = (TextView) customToastroot
                                .findViewById(R.id.textView1);
                        validate.setText("Problem with internet...");
                        validate.setTypeface(tf);
                        validate.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);

                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                        mProgressDialog.dismiss();
                        finish();
                    }
                });

                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                System.out.println("Exception : " + e.getMessage());
            }
            return null;
        }

        private void ShowAllContent() {
            mProgressDialog.dismiss();
            // The closing comma lets the last id match too: "0,12,34" becomes "0,12,34,", so
            // ",34," is found.
            storingdocadded = storingdocadded + ",";
            new approveddoctor().execute("");


        }

    }

    /**
     * Posts the pending picks for the doctor and finishes the activity on success. On failure it
     * only closes the spinner and leaves the picks in place.
     */
    class insertrep extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(listofchemisttoadd.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        /**
         * update only queues the POST, so the task returns null straight away and the outcome
         * arrives in the listeners.
         */
        @Override
        protected String doInBackground(String... params) {
            update();
            return null;
        }
        private void update() {

            // Any non-error response counts as success; the response body is not inspected.
            StringRequest postRequest = new StringRequest(Request.Method.POST, serverUrl + "updatechemistidtodoctor.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ShowAllContent();
                        }


                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            Context context = getApplicationContext();
                            LayoutInflater inflater = getLayoutInflater();
                            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

                            TextView validate = (TextView) customToastroot
                                    .findViewById(R.id.textView1);
                            validate.setText("Problem with internet...");
                            validate.setTypeface(tf);
                            validate.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);

                            customtoast.setView(customToastroot);
                            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                            customtoast.setDuration(1000);
                            customtoast.show();
                            // The activity stays open and the "add" preference is left as it was,
                            // so pressing send again submits the same ids.
                            mProgressDialog.dismiss();


                        }
                    }
            ) {
                // Body fields: rep_id is the "logcheck" id that is also sent as pid when listing
                // chemists. dcid and chemistid come from the fields set in the Yes handler, for
                // example chemistid "12,34".
                @Override
                protected Map<String, String> getParams() {
                    SharedPreferences pref2 = getApplicationContext().getSharedPreferences("logcheck", 0);
                    String restore = pref2.getString("id", "0");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("rep_id", restore);
                    params.put("dcid", doctoridstore);
                    params.put("chemistid", chemistidstore);


                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(postRequest);

        }

        /**
         * Success path: closes the spinner, shows a confirmation toast, then finishes the
         * activity.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();


            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);

            TextView validate = (TextView) customToastroot
                    .findViewById(R.id.textView1);
            validate.setText("Chemist added to doctor successfully....");
            validate.setTypeface(tf);
            validate.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);

            customtoast.setView(customToastroot);
            customtoast.setGravity(Gravity.BOTTOM, 0, 0);
            customtoast.setDuration(1000);
            customtoast.show();

            finish();

        }
    }
}
