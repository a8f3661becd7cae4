/*
 * Refreshes the clean screen when its broadcast arrives, but only once a scan result exists and
 * neither a scan nor a clean is running; otherwise the broadcast is ignored.
 */
package lanbetra.toolbox.full.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {

	final AClean activity;

	RefreshReceiver(AClean activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.scanResult != null && activity.isScanning() == false
				&& activity.isCleaning() == false) {
			activity.refresh();
		}
	}
}
