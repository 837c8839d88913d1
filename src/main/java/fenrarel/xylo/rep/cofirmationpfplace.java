/*
 * Shows a confirmation screen for one doctor record, whose id is read from the "confmap"
 * preferences. It fetches that record's stored coordinates from the server and needs a network
 * location fix, closing the screen when there is none. The yes button works out the distance from
 * the current fix to the fetched coordinates, then after confirmation posts a visit, but only when
 * the planner date in "callplannerdate" equals today. The delete button posts a delete only when
 * that date is not today. Both background tasks share the one progress dialog field, and the
 * deletepoi flag tells deletedoc which endpoint and parameters to send.
 */
package fenrarel.xylo.rep;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class cofirmationpfplace extends FragmentActivity {
    TextView textView1;
    Typeface tf;
    /**
     * The one spinner that both background tasks share. Each task's onPreExecute replaces it with
     * a new dialog, so this field refers only to the spinner created last, and that is the one the
     * callbacks and onDestroy dismiss.
     */
    ProgressDialog mProgressDialog;
    String serverUrl;
    String fontPath = "fonts/Smoolthan Bold.otf";
    private String jsonResponse;
    Button yes, no, delete;
    /**
     * Chooses what deletedoc sends. With 0 it posts the visit endpoint with location and reason
     * parameters; with 1 it posts the delete endpoint with only wp_id. The yes path sets it back
     * to 0 and the delete path sets it to 1.
     */
    int deletepoi = 0;
    /**
     * These are filled from the coordinate response and stay null until it arrives. If yes is
     * tapped before then, parseDouble(null) throws, the catch swallows it, and the dialog reports
     * 0.0 km.
     */
    String drlatitude, drlongitude;
    /**
     * Holds the number of records in the coordinate response. A value of 0 makes
     * viewhomeworkretrieve.ShowAllContent show "not plotted" and close the screen.
     */
    int totallength1 = 0;
    LinearLayout lay;
    String fianldocotrid;
    /**
     * Holds the latest network fix. Each click overwrites it, and getParams reads it only when the
     * request is sent, turning it into text by string concatenation.
     */
    Double lati, longi;
    /**
     * Sent as drunavailablereason. It keeps this default unless the reason dialog stores typed
     * text.
     */
    String reasonforun = "no comment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_left_out_activity);
        setContentView(R.layout.confirmationmap);
        tf = Typeface.createFromAsset(getAssets(), fontPath);
        // Base address that endpoint file names are appended to by plain concatenation, so it has
        // to end with the path separator itself.
        serverUrl = getResources().getString(R.string.linkkk);
        textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setTypeface(tf);

        yes = (Button) findViewById(R.id.yes);
        yes.setTypeface(tf);
        no = (Button) findViewById(R.id.no);
        no.setTypeface(tf);
        delete = (Button) findViewById(R.id.delete);
        delete.setTypeface(tf);
        lay = (LinearLayout) findViewById(R.id.layo);
        SharedPreferences preff = getApplicationContext().getSharedPreferences(
                "confmap", Context.MODE_PRIVATE);
        // Falls back to "0" when no id was stored, and that value goes into the fetch URL as it
        // is.
        fianldocotrid = preff.getString("finaldoctorid", "0");
        // The coordinate fetch is started before the location check at the end of onCreate, so it
        // is already queued when that check finishes the activity; its answer is then ignored.
        new viewhomeworkretrieve().execute("");

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a fresh network fix on each tap. A null result is treated as location
                // being off, which closes the screen.
                MyLocation appLocationService =new MyLocation(getApplicationContext());
                Location nwLocation = appLocationService.getLocation("network");

                if (nwLocation != null) {

                    lati = nwLocation.getLatitude();
                    longi = nwLocation.getLongitude();

                    // Stays 0.0 when the doctor coordinates are missing or can't be parsed,
                    // because the catch leaves it unchanged.
                    double kmtr = 0.0;
                    try {
                        Double lat1 = Double.parseDouble(drlatitude);
                        Double lon1 = Double.parseDouble(drlongitude);

                        // Haversine great-circle distance. For example, a latitude difference of
                        // 0.01° at the same longitude gives dLat = 1.745e-4 rad and c ≈ 1.745e-4,
                        // so dist ≈ 1112 m. After the 0.005 is added, kmtr is about 1.117, and the
                        // dialog shows the value with full double precision.
                        double earthRadius = 6371000; //meters
                        double dLat = Math.toRadians(lat1 - lati);
                        double dLng = Math.toRadians(lon1 - longi);
                        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lati)) * Math.cos(Math.toRadians(lat1)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
                        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
                        double dist = earthRadius * c;
                        kmtr = dist / 1000;
                        kmtr = kmtr + 0.005;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set back to 0 so that the deletedoc run from this dialog posts a visit, even
                    // if an earlier delete tap left the flag at 1.
                    deletepoi = 0;
                    final Dialog viewdialog1;
                    viewdialog1 = new Dialog(
                            cofirmationpfplace.this);

                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    viewdialog1.setContentView(R.layout.confirmationbox);
                    // Cancelling or tapping outside only closes the dialog, and nothing is sent.
                    viewdialog1.setCancelable(true);
                    viewdialog1.setCanceledOnTouchOutside(true);
                    TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                    heading.setTypeface(tf);
                    TextView title = (TextView) viewdialog1.findViewById(R.id.title);
                    title.setTypeface(tf);
                    title.setText("You are "+kmtr+"KM  away from the hospital.Want to put attendance.");
                    Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                    ok.setTypeface(tf);
                    Button cancel = (Button) viewdialog1.findViewById(R.id.close);
                    cancel.setTypeface(tf);
                    cancel.setText("CANCEL");
                    ok.setText("YES");
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewdialog1.dismiss();
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferences pref = getApplicationContext()
                                    .getSharedPreferences("callplannerdate", 0);
                            // The "0" default never matches a formatted date, so a missing planner
                            // date counts as not today.
                            String datew = pref.getString("date", "0");

                            // The comparison is an exact string match with today's date in the
                            // device's default time zone. The stored value must therefore use the
                            // same zero-padded yyyy-MM-dd form to count as today.
                            String formattedDate = new SimpleDateFormat(
                                    "yyyy-MM-dd").format(new Date());
                            // A visit is posted only for today's planned calls. Any other date,
                            // earlier or later, gets the toast instead.
                            if (formattedDate.equals(datew)) {
                                new deletedoc().execute("");
                            }else{
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                                validate.setText("Call cannt be visited for future date...");
                                validate.setTypeface(tf);
                                validate.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(1000);
                                customtoast.show();
                            }
                            // Closes the dialog in both branches. When the visit was posted, the
                            // spinner is left on screen until the request finishes.
                            viewdialog1.dismiss();
                        }
                    });
                    viewdialog1.show();
                } else {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                    validate.setText("Turn your gps on...");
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
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending anything.
                finish();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLocation appLocationService =new MyLocation(getApplicationContext());
                Location nwLocation = appLocationService.getLocation("network");

                if (nwLocation != null) {
                    lati = nwLocation.getLatitude();
                    longi = nwLocation.getLongitude();

                    SharedPreferences pref = getApplicationContext()
                            .getSharedPreferences("callplannerdate", 0);
                    String datew = pref.getString("date", "0");

                    String formattedDate = new SimpleDateFormat(
                            "yyyy-MM-dd").format(new Date());

                    // Delete follows the opposite rule to visit: it is refused when the planned
                    // date is today and allowed for any other date.
                    if (formattedDate.equals(datew)) {
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                        validate.setText("CALL CANNOT BE DELETED ON THE SAME DAY.");
                        validate.setTypeface(tf);
                        validate.setTextColor(Color.WHITE);
                        Toast customtoast = new Toast(context);
                        customtoast.setView(customToastroot);
                        customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                        customtoast.setDuration(1000);
                        customtoast.show();
                    } else {
                        // Must be set before the task runs, because both getParams and the success
                        // toast read it later.
                        deletepoi = 1;
                        new deletedoc().execute("");
                    }


                } else {
                    Context context = getApplicationContext();
                    LayoutInflater inflater = getLayoutInflater();
                    View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                    TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                    validate.setText("Turn your gps on...");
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
        });


        // Location check at the end of onCreate, run after the listeners are attached. Without a
        // fix it shows the toast and finishes immediately.
        MyLocation appLocationService =new MyLocation(getApplicationContext());
        Location nwLocation = appLocationService.getLocation("network");

        if (nwLocation != null) {

            lati = nwLocation.getLatitude();
            longi = nwLocation.getLongitude();
        } else {
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
            validate.setText("Turn your gps on...");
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

    @Override
    protected void onDestroy() {
        // Dismissing a spinner that is still showing before the activity goes away prevents
        // Android from reporting a leaked window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Posts either the visit or the delete for the id stored under "finalid" in "confmap". The
     * flag is read when the URL is chosen, again when the parameters are built, and again in the
     * success toast.
     */
    class deletedoc extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner can't be cancelled by the user. Only the success or error callback
            // dismisses it.
            mProgressDialog = new ProgressDialog(
                    cofirmationpfplace.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... aurl) {

            // This only queues a Volley request, so the task returns at once. The real result
            // arrives later through the listeners below, not through onPostExecute.
            updateww();
            return null;
        }

        private void updateww() {
            String ur = "";
            // Picks the endpoint from deletepoi: the visit script for 0, the delete script for any
            // other value.
            if (deletepoi == 0) {

                ur = serverUrl + "callplannerappointmentwetdoctor.php";
            } else {
                ur = serverUrl + "appointmentdeletedoctor.php";
            }

            StringRequest postRequest = new StringRequest(Request.Method.POST,
                    ur, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Any successful reply counts as success, whatever its body contains.
                    ShowAllContent();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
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
            ) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    SharedPreferences pref = getApplicationContext()
                            .getSharedPreferences("confmap", 0);
                    String finalpincode = pref.getString("finalid", "0");
                    String updatedrun = pref.getString("drunav", "0");

                    if (deletepoi == 0) {

                        params.put("wp_id", finalpincode);
                        params.put("latitude", lati + "");
                        params.put("longitude", longi + "");
                        // The availability flag comes from "drunav" in preferences. The reason
                        // comes from reasonforun, which the reason dialog in viewhomeworkretrieve
                        // may have filled.
                        params.put("drunavailable", updatedrun);
                        params.put("drunavailablereason", reasonforun);
                    } else {
                        params.put("wp_id", finalpincode);
                    }
                    return params;
                }
            };
            // Access the RequestQueue through your singleton class.
            AppController.getInstance().addToRequestQueue(postRequest);
        }

        /**
         * Runs on a successful reply. It removes the spinner, shows a message chosen by deletepoi,
         * and closes the screen.
         */
        private void ShowAllContent() {
            mProgressDialog.dismiss();
            Context context = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();
            View customToastroot = inflater.inflate(R.layout.fillallfield, null);
            TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
            if (deletepoi == 1) {
                validate.setText("Doctor deleted successfully...");
            } else {
                validate.setText("Doctor visited successfully...");
            }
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

    // create a class and retrieve data from database
    class viewhomeworkretrieve extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared spinner field. If deletedoc runs later, it replaces this one in
            // turn.
            mProgressDialog = new ProgressDialog(
                    cofirmationpfplace.this);
            mProgressDialog.setMessage("Please wait.....");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... aurl) {
            SharedPreferences CheckPrefs = getApplicationContext()
                    .getSharedPreferences("logcheck", 0);
            // The id is appended to the query string without any encoding.
            String urlJsonArry = serverUrl + "gettingparticularlatitudeofdoctorto.php?id="
                    + fianldocotrid;

            try {

                JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                // Also covers the screen having closed through the no button or a
                                // finished post before this reply arrives.
                                if (isFinishing()) return;
                                // Parsing json array response
                                try {
                                    jsonResponse = "";
                                    // Only the last record's coordinates are kept, because each
                                    // pass of the loop overwrites the fields. With two records,
                                    // the second one's values are used. An empty array skips the
                                    // loop, and ShowAllContent still dismisses the spinner.
                                    totallength1 = response.length();
                                    for (int i = 0; i < response.length(); i++) {
                                        // get the doctor's location object for each index
                                        JSONObject person = (JSONObject) response
                                                .get(i);
                                        // A missing key throws JSONException, which leads to the
                                        // "Problem with internet" toast instead of ShowAllContent.
                                        drlatitude = person.getString("dr_latitude");
                                        drlongitude = person.getString("dr_longitude");

                                        mProgressDialog.dismiss();
                                    }

                                    ShowAllContent();

                                } catch (JSONException e) {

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
                        // The no-data message is shown for any request failure, and the coordinate
                        // fields stay null.
                        if (isFinishing()) return;
                        Context context = getApplicationContext();
                        LayoutInflater inflater = getLayoutInflater();
                        View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                        TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                        validate.setText("No data available...");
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

                // Adding request to request queue

                AppController.getInstance().addToRequestQueue(req);
            } catch (Exception e) {
                // Only failures while building or queueing the request reach this catch. Errors
                // from the network come through the error listener.
                System.out.println("Exception : "
                        + e.getMessage());
            }


            return null;
        }

        /**
         * Runs after a parsed reply. When the planner date is today and "drunav" is "1", it shows
         * a reason dialog that can't be cancelled. Close finishes the screen, while Ok requires
         * non-empty text. Otherwise the reason is reset to "no comment". The zero-record check
         * runs after the dialog is shown, so an empty response still closes the screen.
         */
        private void ShowAllContent() {

            mProgressDialog.dismiss();

            SharedPreferences pref = getApplicationContext()
                    .getSharedPreferences("callplannerdate", 0);
            String datew = pref.getString("date", "0");

            String formattedDate = new SimpleDateFormat(
                    "yyyy-MM-dd").format(new Date());
            if (formattedDate.equals(datew)) {

                SharedPreferences preff = getApplicationContext()
                        .getSharedPreferences("confmap", 0);

                String finalpincode = preff.getString("finalid", "0");
                String updatedrun = preff.getString("drunav", "0");
                // Only the exact text "1" asks for a reason, and any other stored value skips the
                // dialog.
                if(updatedrun.equals("1")){
                    final Dialog viewdialog1;
                    viewdialog1 = new Dialog(
                            cofirmationpfplace.this);

                    viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    viewdialog1.setContentView(R.layout.drunavailablereason);
                    viewdialog1.setCancelable(false);
                    viewdialog1.setCanceledOnTouchOutside(false);
                    TextView heading = (TextView) viewdialog1.findViewById(R.id.heading);
                    heading.setTypeface(tf);
                    final EditText title = (EditText) viewdialog1.findViewById(R.id.hosname);
                    heading.setTypeface(tf);
                    title.setTypeface(tf);

                    Button ok = (Button) viewdialog1.findViewById(R.id.ok);
                    ok.setTypeface(tf);
                    Button cancel = (Button) viewdialog1.findViewById(R.id.close);
                    cancel.setTypeface(tf);
                    cancel.setText("Close");
                    ok.setText("Ok");
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only completely empty input is rejected, so text made of spaces
                            // alone is accepted as a reason.
                            if(title.getText().toString().equals("")){
                                Context context = getApplicationContext();
                                LayoutInflater inflater = getLayoutInflater();
                                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                                TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                                validate.setText("Type doctor unavailable reason and click ok...");
                                validate.setTypeface(tf);
                                validate.setTextColor(Color.WHITE);
                                Toast customtoast = new Toast(context);
                                customtoast.setView(customToastroot);
                                customtoast.setGravity(Gravity.BOTTOM, 0, 0);
                                customtoast.setDuration(1000);
                                customtoast.show();
                            }else{
                                // Saved for the later visit post, where getParams sends it as
                                // drunavailablereason.
                                reasonforun = title.getText().toString();
                                viewdialog1.dismiss();
                            }
                        }
                    });

                    viewdialog1.show();
                }else{
                    // Resets the reason so that a value typed during an earlier fetch is not sent
                    // again.
                    reasonforun = "no comment";
                }

            }


            // No records means there are no coordinates to measure against, so the screen closes.
            if (totallength1 == 0) {
                Context context = getApplicationContext();
                LayoutInflater inflater = getLayoutInflater();
                View customToastroot = inflater.inflate(R.layout.fillallfield, null);
                TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
                validate.setText("Sorry this doctor place is not plotted...");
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


}
