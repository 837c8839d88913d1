/*
 * Lists the doctors a rep can schedule for the planned date, lets the user tick some, and posts
 * the ticked ids to the server as appointments. onCreate wipes the local selection database and
 * starts approveddoctor, which queues a JSON array request; its response turns each record into a
 * scheduleItemBean in arrlistItems and shows them through ItemAdapter. Each tick inserts or
 * deletes the doctor id in the local table sendloctab. The Done button reads those rows, joins the
 * ids with commas, saves them in SharedPreferences and, after a Yes in a confirmation dialog, runs
 * cuinsertrep, which posts them. Both tasks share mProgressDialog, and every failure path shows a
 * toast and finishes the activity.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class schedulingmisseddrsfortheday extends Activity implements View.OnClickListener {
    private ItemAdapter adapter;

    private ListView listview;
    /**
     * Backing list for the screen; the adapter keeps this same list object as its shown data, so
     * filter() rewrites it in place while the adapter's own copy keeps the full set.
     */
    private ArrayList<scheduleItemBean> arrlistItems = new ArrayList<scheduleItemBean>();
    private Button btnDone;
    int selectionCount = 0;

    /**
     * Assigned in onClick and in the insert branch of the tick handler; the delete branch uses
     * whichever database was assigned last.
     */
    private SQLiteDatabase dataBase;
    /**
     * Helper for the local table sendloctab, which holds one row per ticked doctor, keyed by the
     * server id in column fname.
     */
    private sendingdoctorlisloc mHelper;
    private EditText editsearch;
    ProgressDialog mProgressDialog;
    String serverUrl;
    String jsonResponse;
    Typeface typeface;
    /**
     * Asset font loaded once in onCreate and applied to the text views, toasts and dialogs built
     * here.
     */
    String fontPath = "fonts/Smoolthan Bold.otf";
    /**
     * Number of records in the last server response; zero takes the "not found" path that closes
     * the screen.
     */
    int totallength1 = 0;
    /**
     * Accumulator for the comma-joined ids built on each Done press; reset to empty before every
     * use.
     */
    String dridd = "";
    LinearLayout wrongappro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // animation for screen come
        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
        setContentView(R.layout.schedulimisseddrlay);

        // Base server address; each request appends its endpoint name and, for the list, the query
        // string.
        serverUrl = getResources().getString(R.string.linkkk);
        typeface = Typeface.createFromAsset(getAssets(), fontPath);

        mHelper = new sendingdoctorlisloc(this);
        // Deleting the selection database on each creation means the Done count starts at zero for
        // the fresh list; the helper above is only used later, when a tick or Done opens the table
        // again.
        deleteDatabase(sendingdoctorlisloc.DATABASE_NAME);

        initializeViews();

        // Loading starts after initializeViews because the response handler needs listview and
        // editsearch to be bound.
        new approveddoctor().execute("");

    }

    void initializeViews() {
        wrongappro = (LinearLayout) findViewById(R.id.wrongappro);

        listview = (ListView) findViewById(R.id.listview);
        editsearch = (EditText) findViewById(R.id.edtSearch);
        btnDone = (Button) findViewById(R.id.btnDone);

        editsearch.setTypeface(typeface);
        btnDone.setTypeface(typeface);

        btnDone.setOnClickListener(this);

        // Filtering runs after every edit. Before the data arrives the adapter is null, so the
        // edit is skipped here and the current text is applied once loading finishes, in
        // ShowAllContent.
        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // filter your list from your input
                String text = editsearch.getText().toString().toLowerCase();
                if (adapter != null) {
                    adapter.filter(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnDone:
                dridd = "";
                mHelper = new sendingdoctorlisloc(this);
                // The row count equals the number of ticked doctors, because each tick inserts one
                // row and each untick deletes it.
                int profile_counts = mHelper.getProfilesCount();
                dridd = "";

                // With nothing ticked, only a toast is shown; no preference is written and no
                // request is sent.
                if (profile_counts == 0) {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(
                            R.layout.fillallfield, null);
                    TextView validate = (TextView) customToastroot
                            .findViewById(R.id.textView1);
                    validate.setText("Please select your schedule to continue");
                    validate.setTypeface(typeface);
                    validate.setTextColor(Color.WHITE);
                    Toast customtoast = new Toast(context);
                    customtoast.setView(customToastroot);
                    int verticalOffset = 0;
                    customtoast.setGravity(Gravity.BOTTOM, 0, verticalOffset);
                    customtoast.setDuration(1000);
                    customtoast.show();
                } else {
                    dataBase = mHelper.getWritableDatabase();
                    Cursor mCursor = dataBase.rawQuery("SELECT * FROM sendloctab", null);


                    if (mCursor.moveToFirst()) {

                        // Each row adds a leading comma, so ids 12 and 15 give ",12,15".
                        do {
                            dridd = dridd + "," + mCursor.getString(mCursor
                                    .getColumnIndex("fname"));
                        } while (mCursor.moveToNext());
                    }

                    // Drops the leading comma, so ",12,15" becomes "12,15". This branch runs only
                    // when getProfilesCount returned a non-zero count.
                    String wpid = dridd.substring(1, dridd.length());
                    SharedPreferences addlist = getApplicationContext()
                            .getSharedPreferences("listofdoctorsadded", 0);
                    SharedPreferences.Editor addeditor = addlist.edit();
                    // The joined ids are saved under "add" and committed synchronously, because
                    // cuinsertrep reads that key when it builds its POST body; "addname" is reset
                    // to "0".
                    addeditor.putString("add", wpid);
                    addeditor.putString("addname", "0");
                    addeditor.commit();

                    final Dialog viewdialog1 = new Dialog(this);
                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1.getWindow()
                            .setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                    viewdialog1.setContentView(R.layout.confirmationbox);
                    // The dialog cannot be dismissed by back or an outside touch, so only the Yes
                    // and No buttons close it.
                    viewdialog1.setCancelable(false);
                    viewdialog1.setCanceledOnTouchOutside(false);

                    TextView heading = (TextView) viewdialog1
                            .findViewById(R.id.heading);
                    heading.setTypeface(typeface);
                    TextView title = (TextView) viewdialog1
                            .findViewById(R.id.title);
                    heading.setTypeface(typeface);

                    heading.setText("CONFIRMATION");
                    title.setText("Want to continue with your schedule?");
                    title.setTypeface(typeface);

                    Button ok = (Button) viewdialog1
                            .findViewById(R.id.ok);

                    ok.setTypeface(typeface);
                    Button cancel = (Button) viewdialog1
                            .findViewById(R.id.close);
                    cancel.setTypeface(typeface);
                    cancel.setText("No");
                    ok.setText("Yes");
                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            viewdialog1.dismiss();
                        }
                    });

                    ok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            viewdialog1.dismiss();
                            // Yes closes the dialog before starting the post, so only the progress
                            // spinner is showing while the request runs.
                            new cuinsertrep().execute("");

                        }
                    });

                    viewdialog1.show();

                }


                break;

            default:
                break;
        }
    }

    /**
     * Shows the beans with two lists: arraylistData, the list passed to the constructor, which is
     * what the rows show, and arraylist, a full copy taken at construction that filter() draws
     * from.
     */
    public class ItemAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater inflater;
        public List<scheduleItemBean> arraylistData = null;
        private ArrayList<scheduleItemBean> arraylist;

        public ItemAdapter(Context context, List<scheduleItemBean> listbean) {
            mContext = context;
            this.arraylistData = listbean;
            inflater = LayoutInflater.from(mContext);
            this.arraylist = new ArrayList<scheduleItemBean>();
            // The copy is taken once, so beans added to the passed list after construction are not
            // in it and would be dropped by the next filter().
            this.arraylist.addAll(listbean);
        }

        @Override
        public int getCount() {
            return arraylistData.size();
        }

        @Override
        public scheduleItemBean getItem(int position) {
            return arraylistData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow the filtered order rather than the
            // doctor.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // Row views are recycled: a new one is inflated and its children cached in a
            // ViewHolder only when no old view is offered.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.schedulingmisseddrlayadapter, null);
                holder.txtItemName = (TextView) convertView
                        .findViewById(R.id.txtItemName);
                holder.txtItemName.setTypeface(typeface);
                holder.txtItemName2 = (TextView) convertView
                        .findViewById(R.id.txtItemName2);
                holder.txtItemName2.setTypeface(typeface);
                holder.txtItemName0 = (TextView) convertView
                        .findViewById(R.id.txtItemName0);
                holder.txtItemName0.setTypeface(typeface);
                holder.imgvCheck = (ImageView) convertView
                        .findViewById(R.id.imgvCheck);
                holder.favouriteIcon = (ImageView) convertView
                        .findViewById(R.id.hid);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Any exception while binding is printed, and the row is returned with whatever values
            // it held before.
            try {
                scheduleItemBean bean = arraylistData.get(position);
                // The check icon's selected state mirrors the bean, so a recycled row never keeps
                // the tick of the bean it showed before.
                if (bean.isSelected) {
                    holder.imgvCheck.setSelected(true);
                } else {
                    holder.imgvCheck.setSelected(false);
                }
                holder.txtItemName.setText(bean.getItemName());
                holder.txtItemName2.setText(bean.getItemName1());
                holder.txtItemName0.setText(bean.getItemName2());
                // A favourite flag of exactly "1" shows the icon. INVISIBLE keeps its space, so
                // rows line up whether or not the icon shows.
                if (bean.getItemName1().equals("1")) {
                    holder.favouriteIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.favouriteIcon.setVisibility(View.INVISIBLE);
                }

                // The listener is replaced on every bind so that it captures this row's current
                // position.
                holder.imgvCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mHelper = new sendingdoctorlisloc(
                                schedulingmisseddrsfortheday.this);
                        // The body acts only when i equals position, so one click toggles exactly
                        // one bean; notifyDataSetChanged runs on each pass of the loop.
                        for (int i = 0; i < arraylistData.size(); i++) {
                            scheduleItemBean invoiceItem = arraylistData.get(position);
                            if (i == position) {

                                // Unticking deletes every row whose fname equals the bean's id,
                                // and ticking inserts one row with that id. The id comes from
                                // getItemName2, which holds the server "id" field.
                                if (invoiceItem.isSelected()) {

                                    invoiceItem.setSelected(false);

                                    dataBase.delete(
                                            "sendloctab",
                                            "fname=?",
                                            new String[]{"" + invoiceItem.getItemName2()});
                                } else {

                                    invoiceItem.setSelected(true);
                                    // The database is opened here so that the insert and any later
                                    // delete have a handle.
                                    dataBase = mHelper.getWritableDatabase();
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put(
                                            "fname",
                                            ""
                                                    + invoiceItem.getItemName2());
                                    dataBase.insert(
                                            "sendloctab", null,
                                            contentValues);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }

                });


                // The bean is tagged on the icon so the view carries the item it currently shows.
                holder.imgvCheck.setTag(bean);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Rebuilds the shown list in place from the full copy. An empty query restores every bean.
         * Otherwise it keeps the beans whose whole display text (name, pincode, qualification,
         * phone, days and time) contains the query, ignoring case, so a query of "5600" keeps any
         * row whose pincode or phone holds those digits. Selection lives on the shared bean
         * objects, so ticks survive filtering.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            arraylistData.clear();
            if (charText.length() == 0) {
                arraylistData.addAll(arraylist);
            } else {
                for (scheduleItemBean contact : arraylist) {
                    if (contact.getItemName().toLowerCase().contains(charText)) {
                        arraylistData.add(contact);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Caches the row's child views, so a recycled row skips the findViewById lookups.
         */
        public class ViewHolder {
            TextView txtItemName;
            ImageView imgvCheck;
            ImageView favouriteIcon;
            TextView txtItemName0;
            TextView txtItemName2;
        }
    }

    /**
     * Shows a blocking spinner, then builds the list URL and hands a JSON array request to the
     * app's queue. doInBackground returns once the request is queued, so the spinner stays up
     * until a response or error callback dismisses it.
     */
    class approveddoctor extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(
                    schedulingmisseddrsfortheday.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String urlJsonArry1 = "";
            // The list mode, rep id and planned date come from three preference files, each
            // defaulting to "0" when missing.
            SharedPreferences missedorvisited = getApplicationContext()
                    .getSharedPreferences("visited", 0);
            String missedorvisited1 = missedorvisited
                    .getString("missedvisted", "0");
            SharedPreferences repshareid = getApplicationContext()
                    .getSharedPreferences("logcheck", 0);
            String repid = repshareid.getString("id", "0");
            SharedPreferences repshareiddate = getApplicationContext()
                    .getSharedPreferences("callplannerdate", 0);
            String repiddate = repshareiddate.getString("date", "0");
            // Mode "0", "1" and "2" each pick a different list endpoint with the same query
            // string; any other value leaves the URL as the empty string it started as.
            if (missedorvisited1.equals("0")) {
                urlJsonArry1 = serverUrl + "displaymissedandnotvisited.php"
                        + "?rep_id=" + repid+"&date="+repiddate;
                System.out.println("-------->" + urlJsonArry1);
            } else if (missedorvisited1.equals("1")) {
                urlJsonArry1 = serverUrl + "notviistedddddisplayyynew.php"
                        + "?rep_id=" + repid+"&date="+repiddate;
                System.out.println("-------->" + urlJsonArry1);
            } else if (missedorvisited1.equals("2")) {
                urlJsonArry1 = serverUrl + "viewfulldrlisttttfff.php"
                        + "?rep_id=" + repid+"&date="+repiddate;
                System.out.println("-------->" + urlJsonArry1);
            }

            try {

                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry1,
                        new Response.Listener<JSONArray>() {

                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    jsonResponse = "";
                                    // Every record must carry each field read below; one missing
                                    // field throws a JSONException, which closes the whole screen.
                                    totallength1 = response.length();
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject person = (JSONObject) response.get(i);

                                        String sectioid = person.getString("id");

                                        String jsonResponse2 = "";
                                        String jsonResponse3 = "";
                                        String jsonResponse5 = "";
                                        String jsonResponse6 = "";

                                        String mob = person.getString("doc_contact_no");
                                        // A contact number shorter than 2 characters is shown as
                                        // "MOB NUMBER NOT GIVEN".
                                        if (mob.length() < 2) {
                                            jsonResponse2 = "MOB NUMBER NOT GIVEN";
                                        } else {
                                            jsonResponse2 = "" + person.getString("doc_contact_no");
                                        }
                                        // Display text has the form "DR:name(pincode)", then
                                        // qualification and specialist id, then the phone line;
                                        // the days and time lines are appended below.
                                        jsonResponse3 = "DR:" + person.getString("doctor_name") + "("
                                                + person.getString("doc_pincode") + ")" + "\n"
                                                + person.getString("doc_qualification") + " "
                                                + person.getString("doc_specilist_id") + "\n"
                                                + jsonResponse2;

                                        // value is unused, but a missing field still throws
                                        person.getString("doc_hospital_clinic_name");

                                        // A days value shorter than 4 characters is shown as "No
                                        // days specified", so a 3-character value is hidden.
                                        if (person.getString("doc_specific").length() < 4) {
                                            jsonResponse5 = "No days specified";
                                        } else {
                                            jsonResponse5 = "Days-" + person.getString("doc_specific");
                                        }


                                        // A time value shorter than 3 characters is shown as "No
                                        // time specified". Otherwise its first character is
                                        // dropped, so a 5-character value shows its last 4
                                        // characters after "Time-".
                                        if (person.getString("time_specific").length() < 3) {
                                            jsonResponse6 = "No time specified";
                                        } else {
                                            jsonResponse6 = "Time-" + person.getString("time_specific").substring(1, person.getString("time_specific").length());
                                        }

                                        String fav = person.getString("favourite");

                                        jsonResponse3 = jsonResponse3 + "\n" + jsonResponse5 +"\n" +jsonResponse6;

                                        scheduleItemBean schedulebean = new scheduleItemBean();

                                        // ItemName holds the display text, ItemName1 the favourite
                                        // flag, and ItemName2 the server id, which becomes the key
                                        // stored in sendloctab.
                                        schedulebean.setItemName(jsonResponse3);
                                        schedulebean.setItemName1(fav);
                                        schedulebean.setItemName2(sectioid);

                                        arrlistItems.add(schedulebean);

                                    }

                                    // An empty array shows "No doctor has been found...", closes
                                    // the screen and returns before ShowAllContent, so no adapter
                                    // is ever created.
                                    if (totallength1 == 0) {
                                        Context context = getApplicationContext();
                                        LayoutInflater inflater = getLayoutInflater();
                                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                        TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                                        validate.setText("No doctor has been found...");
                                        validate.setTypeface(typeface);
                                        validate.setTextColor(Color.WHITE);
                                        Toast customtoast = new Toast(context);
                                        customtoast.setView(customToastroot);
                                        int verticalOffset = 0;
                                        customtoast.setGravity(Gravity.CENTER, 0, verticalOffset);
                                        customtoast.setDuration(1000);
                                        customtoast.show();
                                        mProgressDialog.dismiss();
                                        finish();
                                        return;
                                    }


                                    ShowAllContent();


                                } catch (JSONException e) {
                                    // A malformed record is handled the same way as a network
                                    // failure: a toast, then the spinner is dismissed and the
                                    // activity finished.
                                    Context context = getApplicationContext();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                    TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                                    validate.setText("Problem with internet...");
                                    validate.setTypeface(typeface);
                                    validate.setTextColor(Color.WHITE);
                                    Toast customtoast = new Toast(context);
                                    customtoast.setView(customToastroot);
                                    int verticalOffset = 0;
                                    customtoast.setGravity(Gravity.BOTTOM, 0, verticalOffset);
                                    customtoast.setDuration(1000);
                                    customtoast.show();
                                    mProgressDialog.dismiss();
                                    finish();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On any Volley error the spinner is dismissed and the activity
                                // closes, so the user returns to the previous screen.
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                                validate.setText("Problem with internet...");
                                validate.setTypeface(typeface);
                                validate.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                int verticalOffset = 0;
                                customtoast.setGravity(Gravity.BOTTOM, 0, verticalOffset);
                                customtoast.setDuration(1000);
                                customtoast.show();
                                mProgressDialog.dismiss();
                                finish();

                            }
                        });
                // The shared request queue from AppController runs the request; the callbacks
                // above fire when it completes.
                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                // This catch covers only building and queuing the request; failures while it runs
                // arrive in the error listener.
                System.out.println("Exception : " + e.getMessage());
            }

            return null;
        }

        /**
         * Shows the loaded list: dismisses the spinner, binds a new adapter to arrlistItems and
         * applies any text already typed into the search box.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            adapter = new ItemAdapter(schedulingmisseddrsfortheday.this, arrlistItems);
            listview.setAdapter(adapter);
            adapter.filter(editsearch.getText().toString());
        }
    }


    /**
     * Posts the ticked doctor ids saved by onClick as appointments for the planned date, behind a
     * blocking spinner.
     */
    class cuinsertrep extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(
                    schedulingmisseddrsfortheday.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            update();
            return null;
        }

        /**
         * Queues a form POST; on success the local ShowAllContent confirms and navigates away, and
         * on an error the screen shows a toast and closes.
         */
        private void update() {
            StringRequest postRequest = new StringRequest(Request.Method.POST,
                    serverUrl + "currentappointmentinsertfordrforloopppp.php",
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
                            TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                            validate.setText("Problem with internet...");
                            validate.setTypeface(typeface);
                            validate.setTextColor(Color.WHITE);
                            Toast customtoast = new Toast(context);
                            customtoast.setView(customToastroot);
                            int verticalOffset = 0;
                            customtoast.setGravity(Gravity.BOTTOM, 0, verticalOffset);
                            customtoast.setDuration(1000);
                            customtoast.show();
                            mProgressDialog.dismiss();
                            finish();
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("UP", "P");
                    SharedPreferences callplannerdate = getApplicationContext().getSharedPreferences("callplannerdate", 0);
                    String call_planner_date = callplannerdate.getString("date", "0");
                    params.put("wp_date", call_planner_date);
                    params.put("wp_pin_id", "");
                    params.put("wp_dc", "D");
                    SharedPreferences callplannerdate1 = getApplicationContext().getSharedPreferences("listofdoctorsadded", 0);
                    String call_planner_date1 = callplannerdate1.getString("add", "0");
                    params.put("wp_dc_id", call_planner_date1);
                    SharedPreferences repshareid = getApplicationContext().getSharedPreferences("logcheck", 0);
                    String repid = repshareid.getString("id", "0");
                    params.put("wp_rep_id", repid);
                    params.put("morningevening", "1");
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(postRequest);
        }

        /**
         * On success the spinner is dismissed, a confirmation toast is shown and
         * NavigationActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which clears any activities
         * above an existing NavigationActivity in the task.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
            validate.setText("Appointment scheduled successfully...");
            validate.setTypeface(typeface);
            validate.setTextColor(Color.WHITE);
            Toast customtoast = new Toast(context);
            customtoast.setView(customToastroot);
            int verticalOffset = 0;
            customtoast.setGravity(Gravity.BOTTOM, 0, verticalOffset);
            customtoast.setDuration(1000);
            customtoast.show();


            Intent ii = new Intent(getApplicationContext(), NavigationActivity.class);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ii);
        }
    }
}
