/*
 * Runs off the main thread and reaches WhitelistUserFragment only through its handler, so the list
 * itself is built on the handler's thread. It reads the stored whitelist and every installed app,
 * keeps the apps whose system flag matches isSystemList, and for each one sends a progress message
 * and an entry already marked as whitelisted or not.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import base.util.LogUtil;

import lanbetra.android.os.ModernAsyncTask;

import java.util.List;

/**
 * Lists the installed apps of the fragment's kind (user or system), checked where the whitelist
 * holds them, and hands them to the fragment's handler: 3 clear, 5 progress, 1 each entry, 4 sort.
 */
class WhitelistLoadTask extends ModernAsyncTask<Void, Void, Void> {
	final WhitelistUserFragment fragment;

	WhitelistLoadTask(WhitelistUserFragment whitelistUserFragment) {
		super();
		fragment = whitelistUserFragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Context context = fragment.getContext();
			PackageManager pm = context.getPackageManager();
			List<String> whitelist = WhitelistDatabaseHelper.getInstance(context).getPackageNames();
			List<ApplicationInfo> apps = pm.getInstalledApplications(0);

			fragment.handler.sendEmptyMessage(3);
			// Cancellation is checked per app; a cancelled run still sends the final progress and
			// sort messages.
			for (int i = 0; i < apps.size() && !isCancelled(); i++) {
				ApplicationInfo app = apps.get(i);
				boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
				// The app itself is always whitelisted and is not offered.
				if (system != fragment.isSystemList() || app.packageName.equals(context.getPackageName())) {
					continue;
				}
				String label = app.loadLabel(pm).toString();

				// arg1 is the 1-based index among all installed apps and arg2 is their total, so
				// skipped apps make the progress jump, e.g. 7 of 120 then 9 of 120.
				Message progress = fragment.handler.obtainMessage(5, i + 1, apps.size(), label);
				fragment.handler.sendMessage(progress);
				Message entry = fragment.handler.obtainMessage(1, new WhitelistUserEntry(fragment,
						app.packageName, label, whitelist.contains(app.packageName)));
				fragment.handler.sendMessage(entry);
			}
			// Brings progress to the total even when the last apps were skipped.
			fragment.handler.sendMessage(fragment.handler.obtainMessage(5, apps.size(), apps.size(), ""));
			fragment.handler.sendEmptyMessage(4);
		} catch (Exception e) {
			LogUtil.logException(WhitelistDatabaseHelper.TAG, e);
		}
		return null;
	}
}
