/*
 * One click handler drives five outcomes from the typed text, the stored password and the unlock
 * extra: an empty field, setting a first password, confirming for a caller that asked to unlock,
 * removing the stored password, and a wrong entry. The heading and button label are chosen once in
 * onCreate, but the handler reads the stored value again on each click. Every branch ends by
 * showing a toast with its message, even the branches that have already called finish().
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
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

/**
 * EXTRA › LOCK MY APP: sets a password in the "passwordlock" preferences, or removes it when the
 * same password is typed again. Started by the splash screen with "unlock", it asks for that password
 * and answers RESULT_OK for the right one.
 */
public class passwordlocksc extends Activity {
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	TextView heading;
	EditText password;
	Button ok;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.passwordlocksc);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		heading=(TextView) findViewById(R.id.heading);
		heading.setTypeface(tf);
		password=(EditText) findViewById(R.id.password);
		password.setTypeface(tf);
		ok=(Button) findViewById(R.id.ok);
		ok.setTypeface(tf);
		// An empty value, the default, means no password is set.
		final SharedPreferences pref=getApplicationContext().getSharedPreferences("passwordlock", 0);
		// false when the extra is missing, so a plain launch can only set or remove the password,
		// never unlock.
		final boolean unlock=getIntent().getBooleanExtra("unlock", false);
		if(pref.getString("password","").equals(""))
		{
			heading.setText("LOCK MY APP");
			ok.setText("SET PASSWORD");
		}
		else
		{
			heading.setText("APP LOCKED");
			ok.setText(unlock ? "UNLOCK" : "REMOVE PASSWORD");
		}
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String typed=password.getText().toString();
				String stored=pref.getString("password","");
				String message;
				// Checked first, so an empty field never sets, matches or removes anything.
				if(typed.equals(""))
				{
					message="TYPE PASSWORD";
				}
				else if(stored.equals(""))
				{
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("password", typed);
					// commit writes synchronously, so the password is stored before the activity
					// closes.
					editor.commit();
					message="PASSWORD SET";
					finish();
				}
				else if(stored.equals(typed) && unlock)
				{
					message="APP UNLOCKED";
					// The caller gets RESULT_OK only here. Leaving by back gives the default
					// RESULT_CANCELED.
					setResult(RESULT_OK);
					finish();
				}
				else if(stored.equals(typed))
				{
					SharedPreferences.Editor editor = pref.edit();
					// After the key is removed, the stored value reads back as "", the same state
					// as never having set a password.
					editor.remove("password");
					editor.commit();
					message="PASSWORD REMOVED";
					finish();
				}
				else
				{
					// The screen stays open so the user can try again.
					message="WRONG PASSWORD";
				}
				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				View customToastroot = inflater.inflate(R.layout.fillallfield, null);
				TextView validate = (TextView)customToastroot.findViewById(R.id.textView1);
				validate.setText(message);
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
