/*
 * A started-only service with no work of its own.
 */
package fenrarel.xylo.rep;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the splash screen and NavigationActivity start on every pass. No endpoint or
 * preference names what it updates, so each start does nothing and asks not to be restarted;
 * starting it again while it runs only delivers another start.
 */
public class updateplaceservice extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Nothing calls stopSelf, so the service stays started until the system or a stopService
		// call ends it.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
