package fenrarel.xylo.rep;

import android.support.v4.app.Fragment;

/**
 * The fragment NavigationActivity's drawer item listener puts in content_frame for position
 * 2. That listener is never registered, so nothing shows it; it has no view of its own.
 */
public class EarthFragment extends Fragment {
}
