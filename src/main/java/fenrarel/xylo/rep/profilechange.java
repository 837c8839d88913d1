/*
 * Lets the user view and edit their profile, prefilled from the repprofile and logcheck
 * preferences. Pressing the button runs updateprofilede, whose background step only queues a
 * Volley POST to the server's update script with the rep id and five field values. On success a
 * toast is shown, the edited values are written back to the same preference keys they were read
 * from, and the activity closes. On failure a toast is shown and the screen stays open for another
 * try.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class profilechange extends Activity {

Button updatedetails;
 
/**
 * prof_imei holds the joining date that is read from and saved to the doj key.
 */
EditText prof_name,prof_number,prof_mail,addres,prof_imei;
String serverUrl;

ProgressDialog mProgressDialog;
String stringprof_name, stringprof_number,stringprof_mail,stringprof_imei,stringaddres;
	
Typeface tf;
String fontPath = "fonts/Smoolthan Bold.otf";
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);  
  
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	WindowManager.LayoutParams.FLAG_FULLSCREEN);
	this.overridePendingTransition(R.anim.move_left_in_activity , R.anim.move_left_out_activity);
	setContentView(R.layout.prof_detail);
	tf = Typeface.createFromAsset(getAssets(), fontPath);
	prof_name = (EditText) findViewById(R.id.prof_name);
	prof_number = (EditText) findViewById(R.id.prof_number);
	prof_mail = (EditText) findViewById(R.id.prof_mail);
	prof_imei = (EditText) findViewById(R.id.prof_imei);
	addres = (EditText) findViewById(R.id.addresss);
	serverUrl = this.getResources().getString(R.string.linkkk);
	updatedetails = (Button) findViewById(R.id.updatedetails);

    // Missing keys default to "0", which the length checks below turn into placeholder text.
    SharedPreferences prefphonenumodet = getApplicationContext().getSharedPreferences("repprofile", 0);
	stringprof_number = prefphonenumodet.getString("mobile", "0");
	stringprof_mail = prefphonenumodet.getString("email", "0");
	stringprof_imei = prefphonenumodet.getString("doj", "0");
	stringaddres = prefphonenumodet.getString("address", "0");
	
	SharedPreferences prefphonenumodets = getApplicationContext().getSharedPreferences("logcheck", 0);
	// The name gets no placeholder check, so a missing name shows as "0".
	stringprof_name = prefphonenumodets.getString("repnamenow", "0");
	
	// Values under three characters, including the "0" default, become placeholders; these go into
	// the fields and are sent as typed if the user saves without editing them.
	if(stringprof_number.length()<3){ stringprof_number ="NO NUMBER";}
	if(stringprof_mail.length()<3){ stringprof_mail ="NO EMAIL GIVEN";}
	if(stringprof_imei.length()<3){ stringprof_imei ="NO JOINING DATE";}
	if(stringaddres.length()<3){ stringaddres ="NO ADDRESS";}
	
	
	prof_name.setText(stringprof_name);
	prof_number.setText(stringprof_number);
	prof_mail.setText(stringprof_mail);
	prof_imei.setText(stringprof_imei);
	addres.setText(stringaddres);
	
	
	updatedetails.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
	// Starts the upload; the field values are read later, when Volley builds the request body.
	new updateprofilede().execute("");
	}
	});
	
}

class updateprofilede extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// A non-cancelable spinner stays up until a Volley callback dismisses it.
			mProgressDialog = new ProgressDialog(profilechange.this);
			mProgressDialog.setMessage("Please wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
	
		@Override
		protected String doInBackground(String... f_url) {
			// Only queues the request; the listeners run later on the main thread, so this returns
			// null at once.
			update();
		    return null;
		}
			
	
	private void update() {
	   
	   StringRequest postRequest = new StringRequest(Request.Method.POST,serverUrl+"updaterepdetailss.php",
	   new Response.Listener<String>() {
	     @Override
	     public void onResponse(String response) {
	   
	    	 // Any response delivered to this listener counts as success; the body is not read.
	    	 ShowAllContent();	 
	     }

			private void ShowAllContent() {
				mProgressDialog.dismiss();
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
				validate.setText("Profile updated successfully...");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
			      
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
				
				// Saves the submitted values under the same keys onCreate reads, so reopening the
				// screen shows them; commit writes synchronously before finish closes the screen.
				SharedPreferences prefphonenumodet = getApplicationContext().getSharedPreferences("repprofile", 0);
				SharedPreferences.Editor editorphmodet = prefphonenumodet.edit();
				editorphmodet.putString("doj",prof_imei.getText().toString() );
				editorphmodet.putString("mobile",prof_number.getText().toString() );
				editorphmodet.putString("address",addres.getText().toString() );
				editorphmodet.putString("email",prof_mail.getText().toString() );
				editorphmodet.commit();
				
				SharedPreferences prefphonenumodets = getApplicationContext().getSharedPreferences("logcheck", 0);
				SharedPreferences.Editor editorphmodets = prefphonenumodets.edit();
				// The name lives in logcheck rather than repprofile, matching where onCreate reads
				// it.
				editorphmodets.putString("repnamenow",prof_name.getText().toString() );
				editorphmodets.commit();
				
				finish();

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
	// The spinner is dismissed but the activity stays open, so the user can press the button
	// again.
	mProgressDialog.dismiss();
}
}){
@Override
protected Map<String, String> getParams() {
// Volley calls getParams while encoding the POST body, so these are the field contents at send
// time. rep_id comes from logcheck and defaults to "0" if absent.
Map<String, String> params = new HashMap<String, String>();
              	
params.put("rep_id", getApplicationContext().getSharedPreferences("logcheck", 0).getString("id", "0"));
params.put("name", prof_name.getText().toString());
params.put("mobile", prof_number.getText().toString());
params.put("email", prof_mail.getText().toString());
params.put("address", addres.getText().toString());
params.put("doj", prof_imei.getText().toString());

return params;
       }
	};
	AppController.getInstance().addToRequestQueue(postRequest);
	}	
	}
}
