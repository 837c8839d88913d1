/*
 * Keeps the running Application in a static field from onCreate on. It makes the Volley queue on
 * first use from the application context, so the queue is not tied to any one screen.
 */
package fenrarel.xylo.rep;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application class the manifest names. It holds the one Volley queue every screen's
 * requests go through.
 */
public class AppController extends Application {
	private RequestQueue mRequestQueue;
	private static AppController mInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	public static synchronized AppController getInstance() {
		// Null until onCreate has run.
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		// The queue is made on the first call, so none exists until a request is added or asked
		// for.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		getRequestQueue().add(req);
	}
}
