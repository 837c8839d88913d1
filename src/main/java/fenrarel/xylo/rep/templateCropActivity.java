/*
 * Hands rx pad cropping to a separate app. onCreate uses appInstalledOrNot to check whether the
 * package named there is installed. If it is, onCreate launches that app with the doctor id and
 * image value stored in the "rxpadatta" preferences, then closes itself. Otherwise it shows a
 * dialog offering to open the package's store listing or to close.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class templateCropActivity extends Activity 
{		
		public static final int MEDIA_GALLERY = 1;
	    public static final int TEMPLATE_SELECTION = 2;
	    public static final int DISPLAY_IMAGE = 3;
	    private static final int IMG_MAX_SIZE_MDPI = 400;
	    private static final int IMG_MAX_SIZE = 1000;
	    static String fname;
		String fontPath = "fonts/Smoolthan Bold.otf";
		/**
		 * Static, so the typeface loaded in onCreate is shared by every instance of this class.
		 */
		static Typeface tf;
		String uploadFilePath,uploadFileName;
		int serverResponseCode = 0;
		ProgressDialog dialog = null;
		private int mSelectedVersion;
		private ScaleGestureDetector mScaleDetector;
	    private RotateGestureDetector mRotateDetector;
	    private MoveGestureDetector mMoveDetector;
		private Matrix mMatrix = new Matrix();
	    private float mScaleFactor = .8f;
	    private float mRotationDegrees = 0.f;
	    private float mFocusX = 0.f;
	    private float mFocusY = 0.f;
	    private int mImageWidth;
	    private int mImageHeight;
	    private int mScreenWidth;
	    private int mScreenHeight;
	    private ImageView mImg;
	    private ImageView mTemplateImg;
	    String upLoadServerUri = null;
	    String serverUrl;
	    String drid="";
	    private static ProgressDialog mProgressDialog;
	   @Override
	    protected void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
	        setContentView(R.layout.templateactivity_crop);
			tf = Typeface.createFromAsset(getAssets(),fontPath);

	        // If the package is missing, the install dialog is shown instead of launching the app.
	        boolean installed =appInstalledOrNot("com.yalantis.ucrop.micandmac");
	        
	    	 if(installed)
	  		 {
	  				 // Both values default to "0" when nothing is stored under these keys. They
	  				 // are passed to the crop app as the extras "sendingid" and "sendingty".
	  				 SharedPreferences pref = getApplicationContext().getSharedPreferences("rxpadatta",Context.MODE_PRIVATE);
	  				 String dfgid=pref.getString("dridrx", "0");  
	  				 String dfg=pref.getString("drimagerx", "0");  

	  				 Intent LaunchIntent =getPackageManager().getLaunchIntentForPackage("com.yalantis.ucrop.micandmac");
	  		    		LaunchIntent.putExtra("sendingid",dfgid);
	  			       	LaunchIntent.putExtra("sendingty",dfg);
	  					startActivity(LaunchIntent);
	  					// Finishing right after the launch removes this screen, so returning from
	  					// the crop app does not land here.
	  					finish();
	  		
	  		 }
	  		 else
	  		 {
	  			// With both cancelable and outside-touch cancel turned off, only the dialog's two
	  			// buttons can close it.
	  			final Dialog viewdialog1=new Dialog(this);
	  			viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  			viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	  			viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); 
	  			viewdialog1.setContentView(R.layout.confirmationbox);
	  			viewdialog1.setCancelable(false);
	  			viewdialog1.setCanceledOnTouchOutside(false);
	  			TextView heading=(TextView)viewdialog1.findViewById(R.id.heading);
	  			heading.setTypeface(tf);
	  		    TextView title=(TextView)viewdialog1.findViewById(R.id.title);
	  		    heading.setTypeface(tf);
	  		    heading.setText("ACME CROP");
	  		    title.setText("PLEASE INSTALL THIS APP FOR CROPPING RX PAD");
	  		    title.setTypeface(tf);
	  			Button ok=(Button)viewdialog1.findViewById(R.id.ok);
	  			ok.setTypeface(tf);
	  			Button cancel=(Button)viewdialog1.findViewById(R.id.close);
	  			cancel.setTypeface(tf);
	  			cancel.setText("CLOSE");
	  			ok.setText("INSTALL");
	  			cancel.setOnClickListener(new OnClickListener()
	  			{
	  				@Override
	  				public void onClick(View v)
	  				{
	  					viewdialog1.dismiss();
	    				// Close dismisses the dialog and ends this activity.
	    				finish();
	  				}
	  			});
	  			ok.setOnClickListener(new OnClickListener()
	  			{
	  				@Override
	  				public void onClick(View v)
	  				{
	  					// Install opens the package's store page with an ACTION_VIEW intent, but
	  					// leaves this activity running behind it.
	  					viewdialog1.dismiss();
	  					Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri
								.parse("https://play.google.com/store/apps/details?id=com.yalantis.ucrop.micandmac&hl=en"));
						startActivity(i);
	  				}
	  			});
	  			viewdialog1.show();
	  		}
	    }
	    
	    /**
	     * getPackageInfo throws NameNotFoundException for a package that is not installed, and
	     * that exception becomes a false result; any other outcome returns true.
	     */
	    private boolean appInstalledOrNot(String uri) 
	    {

	        PackageManager packageManager =getPackageManager();
	        boolean app_installed;
	        try 
	        {
	            packageManager.getPackageInfo(uri,PackageManager.GET_ACTIVITIES);
	            app_installed = true;
	        } 
	        catch (NameNotFoundException e) 
	        {
	            app_installed = false;
	        }
	        return app_installed;

	}

	    
}
