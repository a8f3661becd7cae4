/*
 * Bound to the main looper, so AppListAdapter.addItem always runs on the UI thread; message codes
 * other than 1 are ignored.
 */
package lanbetra.toolbox.full.appmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 carries one loaded AppInfo from LoadAppsTask to the adapter, on the main thread.
 */
class AppListHandler extends Handler {

	final AppUninstallActivity activity;

	AppListHandler(AppUninstallActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.adapter.addItem((AppInfo) msg.obj);
		}
	}
}
