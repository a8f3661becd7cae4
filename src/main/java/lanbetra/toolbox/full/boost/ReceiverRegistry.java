/*
 * Registers and unregisters one RegistryReceiver for package-removed broadcasts on the given
 * context, and tracks whether it is registered.
 */
package lanbetra.toolbox.full.boost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ReceiverRegistry {
	public static final String TAG = "af";
	private Context context;
	private BroadcastReceiver receiver;
	private boolean registered;

	public ReceiverRegistry(Context context) {
		this.context = context;
		receiver = new RegistryReceiver(this);
	}

	private Context getContext() {
		return context;
	}	

	public void register() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
		// Package-removed broadcasts carry a package: data URI, and a filter without this scheme
		// would not match them.
		filter.addDataScheme("package");
		getContext().registerReceiver(receiver, filter);
		registered = true;
	}

	/**
	 * Does nothing unless register ran since the last unregister. Any exception from unregistering
	 * is ignored.
	 */
	public void unregister() {
		try {
			if (registered) {
				getContext().unregisterReceiver(receiver);
				registered = false;
			}
		} catch (Exception e) {
		}
	}
}
