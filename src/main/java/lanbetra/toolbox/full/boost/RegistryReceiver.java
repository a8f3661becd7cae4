/*
 * ReceiverRegistry owns it, and the check below runs on every broadcast it gets.
 */
package lanbetra.toolbox.full.boost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Ends the cooling window when an app is removed, so the next boost screen scans again instead of
 * showing a kept list that may still hold the removed app.
 */
class RegistryReceiver extends BroadcastReceiver {

	final ReceiverRegistry registry;

	RegistryReceiver(ReceiverRegistry registry) {

		this.registry = registry;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// An app update also sends a removal, with EXTRA_REPLACING set, so only a real uninstall
		// ends the cooling window.
		if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
				&& !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {

			CoolingTimeManager.getInstance(context).cancelCooling();
		}
	}
}
