/*
 * Builds a grid of thumbnail URLs from the files in a fixed folder on external storage. onCreate
 * lists and sorts that folder, takes each file's name, prefixes it with the server base URL and
 * "thumbiage/", and hands the resulting array to playallgalLazyImageLoadAdapter for the GridView;
 * onDestroy detaches the adapter.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import java.io.File;
import java.util.Arrays;

public class playallgalMainActivity extends Activity 
{
	GridView list;
	playallgalLazyImageLoadAdapter adapter;
	String serverUrl;
	File targetDirector;
	String[]mStrings;
	/**
	 * Counters for the array size and the fill index; both start at zero for each new activity
	 * instance, and onCreate runs its two loops once per instance.
	 */
	int i=0,j=0;
     public void onCreate(Bundle savedInstanceState)
     {
    	 super.onCreate(savedInstanceState);
    	 requestWindowFeature(Window.FEATURE_NO_TITLE);
         getWindow().setFlags(
         WindowManager.LayoutParams.FLAG_FULLSCREEN, 
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	 overridePendingTransition(R.anim.move_left_in_activity,R.anim.move_left_out_activity);
    	 setContentView(R.layout.lazyplayallgalmain);
    	 serverUrl=getResources().getString(R.string.linkkk);
    	 String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    	    String targetPath=ExternalStorageDirectoryPath + "/zinniaevisulid/";
    	  targetDirector = new File(targetPath);
    	    // listFiles returns null when the folder is missing or unreadable; the empty array
    	    // then gives an empty grid rather than a crash in the loops.
    	    File[] files = targetDirector.listFiles();
    	    if (files == null)
    	    {
    	    	files = new File[0];
    	    }
    	    System.out.println("------>"+files);
    	    Arrays.sort(files);


    	    for (File file : files)
    	    {
    	    	i=i+1;
    	    }
    	    mStrings=new String[i];
    	    for (File file : files)
    	    {
    	    	String[] splits = file.getAbsolutePath().split("/");

    	        System.out.println("splits.size: " + splits.length);

    	        // The last path segment is the file name, e.g. ".../zinniaevisulid/a.jpg" gives
    	        // serverUrl + "thumbiage/a.jpg".
    	        int sd=splits.length-1;
    	       
    	        mStrings[j]=serverUrl+"thumbiage/"+splits[sd];
    	        System.out.println("------>"+mStrings[j]);
    	        j=j+1;

    	    }
    

    	    list=(GridView)findViewById(R.id.list);
    	  
    	    
    	    adapter=new playallgalLazyImageLoadAdapter(playallgalMainActivity.this,mStrings);

    	    list.setAdapter(adapter);
    	    
    	
         
     }
     public void onDestroy()
 	{
 	    // Detaching the adapter before super.onDestroy lets the grid drop its reference to the
 	    // adapter.
 	    list.setAdapter(null);
 	  
 	    super.onDestroy();
 	}
    
}
