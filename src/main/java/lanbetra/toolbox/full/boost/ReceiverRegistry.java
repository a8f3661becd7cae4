package lanbetra.toolbox.full.boost;

import android.content.BroadcastReceiver;
import android.content.Context;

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

	/**
	 * Unregisters at most once. Any exception is swallowed, and registered then stays true.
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
