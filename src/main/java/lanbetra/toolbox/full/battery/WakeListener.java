/*
 * Single-method callback; ActivityNotifier implements it by notifying the activity's lock.
 */
package lanbetra.toolbox.full.battery;

public interface WakeListener {
	void onWake();
}
