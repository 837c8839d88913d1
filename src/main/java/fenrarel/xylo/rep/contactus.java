/*
 * Shows a support phone number read from preferences and offers two actions on it: placing a call,
 * or sending a fixed help SMS that includes the stored rep name. The number is read once in
 * onCreate and shared by both click handlers through phno.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

public class contactus extends Activity {
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	TextView headin,content,phonenumber,call,msg;
String phno;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(getWindow().FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.contactuss);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		headin=(TextView) findViewById(R.id.headin);
		headin.setTypeface(tf);
		content=(TextView) findViewById(R.id.content);
		content.setTypeface(tf);
		phonenumber=(TextView) findViewById(R.id.phonenumber);
		phonenumber.setTypeface(tf);
		call=(TextView) findViewById(R.id.call);
		call.setTypeface(tf);
		msg=(TextView) findViewById(R.id.msg);
		msg.setTypeface(tf);
		SharedPreferences pref=getApplicationContext().getSharedPreferences("support", 0);
		// Defaults to "0" when no number is stored, so both actions would then target the number
		// 0.
		phno=pref.getString("suportnu","0");
		
		phonenumber.setText("MOBILE:"+phno);
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ACTION_CALL places the call directly instead of opening the dialer, and it needs
				// the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:"+phno));
				startActivity(intent);
			}
		});


		msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				SharedPreferences pref=getApplicationContext().getSharedPreferences("logcheck", 0);
				String name=pref.getString("repnamenow","0");

				// Sent with null sent and delivery intents, so no result is reported back. The
				// toast appears as soon as the call returns, and the name falls back to "0" when
				// none is stored.
				SmsManager smsManager = SmsManager.getDefault();
				smsManager.sendTextMessage(phno, null, "NEED YOUR HELP BY ACME REP "+name, null, null);

				Context context = getApplicationContext();
				LayoutInflater inflater =	getLayoutInflater();
				View customToastroot =	inflater.inflate(R.layout.fillallfield, null);
				TextView validate=(TextView)customToastroot.findViewById(R.id.textView1);
				validate.setText("MESSAGE SENT");
				validate.setTypeface(tf);
				validate.setTextColor(Color.WHITE);
				Toast customtoast = new Toast(context);
				customtoast.setView(customToastroot);
				customtoast.setGravity(Gravity.BOTTOM, 0, 0);
				customtoast.setDuration(1000);
				customtoast.show();
			}
		});
	}
}
