/*
 * AppUninstallActivity registers and unregisters it; on each full removal it passes the package
 * name to onPackageRemoved.
 */
package lanbetra.toolbox.full.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Drops the row of a package once it is uninstalled; an update (EXTRA_REPLACING) keeps it.
 */
class PackageRemovedReceiver extends BroadcastReceiver {

	final AppUninstallActivity activity;

	PackageRemovedReceiver(AppUninstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getData() != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
			// For a package: URI, the scheme-specific part is the package name itself.
			activity.onPackageRemoved(intent.getData().getSchemeSpecificPart());
		}
	}
}
