/*
 * Waits for one package's uninstall, tied to one list row. When a package-removed broadcast names
 * that package, it posts the row removal to the fragment's handler, tells the fragment, and
 * unregisters itself, so it acts at most once.
 */
package lanbetra.toolbox.full.boost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

class PackageRemovedReceiver extends BroadcastReceiver {

	final BoostFragment fragment;

	public PackageRemovedReceiver(BoostFragment fragment, int itemIndex, String packageName) {

		this.fragment = fragment;

		this.itemIndex = itemIndex;

		this.packageName = packageName;
	}

    private int itemIndex;
    private String packageName;

    @Override
    public void onReceive(Context context, Intent intent) {

		// The data string has the form "package:<name>", so removing the prefix leaves the bare
		// name. Broadcasts for other packages are ignored and the receiver stays registered.
		String pkg = intent.getDataString().replace("package:", "");

        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {

			if (packageName.equals(pkg)) {

				// remove the uninstalled app from the list
				Message msg = fragment.handler.obtainMessage(2);
				msg.arg1 = itemIndex;
				fragment.handler.sendMessage(msg);

				fragment.onAppUninstalled();

				context.unregisterReceiver(this);
			}
        }
    }
}
