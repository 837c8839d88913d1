package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Shared test support: the stand-in server in-process on the port of R.string.linkkk, the phone (device
 * id, permissions, a location fix), sign-in through the splash screen, and waiting for Volley and the
 * main looper. Screens are followed the way the app starts them, never started past the splash by hand.
 */
@RunWith(RepTestRunner.class)
public abstract class RepTestSupport {
	static final String DEVICE_ID = "358240051111110";
	static final double LATITUDE = 13.0418, LONGITUDE = 80.2341;

	protected StubServer server;
	protected Application app;
	private final AtomicInteger inFlight = new AtomicInteger();
	private RequestQueue watched;

	@Before
	public void startServerAndPhone() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = StubServer.start(new URL(app.getString(R.string.linkkk)).getPort());
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
				"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
				"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
				"android.permission.READ_EXTERNAL_STORAGE", "android.permission.SEND_SMS");
		setDeviceId(DEVICE_ID);
		setLocation(LATITUDE, LONGITUDE);
		settle(); // watches the request queue before the first screen queues anything
	}

	@After
	public void stopServer() throws Exception {
		settle();
		server.stop();
	}

	void setDeviceId(String id) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
	}

	void setLocation(double lat, double lng) {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			shadowOf(lm).setProviderEnabled(provider, true);
			Location l = new Location(provider);
			l.setLatitude(lat);
			l.setLongitude(lng);
			l.setAccuracy(5);
			l.setTime(System.currentTimeMillis());
			l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf(lm).simulateLocation(l);
		}
	}

	ShadowLocationManager locations() {
		return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
	}

	/** Opens a place screen for `id` with no network fix: it closes, and its fetch's answer shows nothing. */
	void placeClosesWithoutANetworkFix(Class<? extends Activity> screen, String id) {
		putPref("confmap", "finaldoctorid", id);
		locations().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		ActivityController<? extends Activity> place = Robolectric.buildActivity(screen).setup();
		settle();
		assertEquals("Turn your gps on...", toast());
		place.pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Runs the main looper until no Volley request is in flight and nothing is left to run. */
	void settle() {
		RequestQueue queue = AppController.getInstance().getRequestQueue();
		if (queue != watched) {
			watched = queue;
			queue.addRequestEventListener((request, event) -> {
				if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
					inFlight.incrementAndGet();
				} else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
					inFlight.decrementAndGet();
				}
			});
		}
		long end = System.currentTimeMillis() + 30000;
		int quiet = 0;
		while (quiet < 5) {
			shadowOf(Looper.getMainLooper()).idle();
			if (inFlight.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
				quiet++;
			} else {
				quiet = 0;
			}
			if (System.currentTimeMillis() > end) {
				fail("the app did not settle: " + inFlight.get() + " requests in flight");
			}
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	<T extends Activity> T launch(Class<T> screen) {
		return launch(screen, new Intent(app, screen));
	}

	<T extends Activity> T launch(Class<T> screen, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
		settle();
		return c.get();
	}

	/** Signs in on the splash screen with the phone's device id and takes its "online" choice. */
	NavigationActivity signIn() {
		splashscreenforparents splash = launch(splashscreenforparents.class);
		return (NavigationActivity) click(splash, R.id.poweredby);
	}

	/** Clicks a view of the activity and returns the screen it starts (null if none). */
	Activity click(Activity from, int id) {
		View v = from.findViewById(id);
		assertNotNull("view " + from.getResources().getResourceEntryName(id), v);
		v.performClick();
		settle();
		return next(from);
	}

	/** Starts the screen the activity asked for last, as Android would, or returns null. */
	@SuppressWarnings("unchecked")
	Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return launch(cls, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks a view of the latest dialog and returns the screen it starts from the activity. */
	Activity clickInDialog(Activity from, int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", d);
		View v = d.findViewById(id);
		assertNotNull("view " + from.getResources().getResourceEntryName(id) + " in the dialog", v);
		v.performClick();
		settle();
		return next(from);
	}

	/** The text of the latest toast: the app's custom toast layout (fillallfield) or a plain one. */
	String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null) {
			return null;
		}
		if (t.getView() != null) {
			TextView tv = t.getView().findViewById(R.id.textView1);
			if (tv != null) {
				return tv.getText().toString();
			}
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks a drawer menu entry (group and child of prepareListData) and returns nav: what it starts waits for next(nav). */
	Activity menu(NavigationActivity nav, int group, int child) {
		android.widget.ExpandableListView list = nav.findViewById(R.id.lvExp);
		list.expandGroup(group);
		list.performItemClick(null, list.getFlatListPosition(
				android.widget.ExpandableListView.getPackedPositionForChild(group, child)), child);
		settle();
		return nav;
	}

	String pref(String file, String key) {
		return app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}

	void putPref(String file, String key, String value) {
		SharedPreferences.Editor e = app.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		e.putString(key, value);
		e.commit();
	}

	List<Map<String, String>> rows(String sql, Object... params) throws Exception {
		return server.query(sql, params);
	}
}
