/*
 * Shows a full-screen tab container with two tabs, BIRTHDAY and ANNIVERSARY, each hosting a
 * separate activity named by an explicit component. onCreate loads the custom font, then pairs
 * each entry of TAB_NAMES with its activity and a tab header built by getTabIndicator, and finally
 * selects the first tab.
 */
package fenrarel.xylo.rep;

import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

public class tabforbirtan extends TabActivity {
    TabHost objTabHost;
    public String TAB_NAMES[] = {"BIRTHDAY", "ANNIVERSARY"};
    String fontPath = "fonts/Smoolthan Bold.otf";
    Typeface typeface;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
        setContentView(R.layout.tabforbirth);
        // Loaded before the loop because each tab header applies it.
        typeface = Typeface.createFromAsset(getAssets(), fontPath);
        // pls check XML file of TabActivity containing TabWidget and FrameLayout
        objTabHost = getTabHost();
        // Index 0 maps to birthanni and index 1 to annivsercal; the bound of 1 matches the two
        // entries of TAB_NAMES.
        for (int i = 0; i <= 1; i++) {
            TabHost.TabSpec objTabSpec = objTabHost.newTabSpec(TAB_NAMES[i]);

            Intent objIntent = null;
            ComponentName objComponentName = null;
            if (i == 0) {
                objComponentName = new ComponentName("fenrarel.xylo.rep", "fenrarel.xylo.rep.birthanni");
            } else {
                objComponentName = new ComponentName("fenrarel.xylo.rep", "fenrarel.xylo.rep.annivsercal");
            }
            objIntent = new Intent().setComponent(objComponentName);
            objTabSpec.setContent(objIntent);

            objTabSpec.setIndicator(getTabIndicator(objTabHost.getContext(), TAB_NAMES[i]));

            objTabHost.addTab(objTabSpec);

        }
        objTabHost.setCurrentTab(0);
    }

    /**
     * Inflates tab_layout and sets its text view to the title in the custom font; the returned
     * view becomes the tab's header.
     */
    View getTabIndicator(Context context, String title) {
        View objView = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);

        TextView tView = (TextView) objView.findViewById(R.id.textView);
        tView.setText(title);
        tView.setTypeface(typeface);
        return objView;
    }
}
