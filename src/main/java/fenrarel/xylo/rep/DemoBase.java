package fenrarel.xylo.rep;

import android.app.Activity;

/**
 * Base Activity of the chart screen (performancechart). It adds nothing: it neither overrides
 * onCreate nor sets content, so the subclass can still request window features after
 * super.onCreate.
 */
public abstract class DemoBase extends Activity {
}
