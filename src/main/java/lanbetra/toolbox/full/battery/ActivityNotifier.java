package lanbetra.toolbox.full.battery;

/**
 * Wakes one thread waiting on the activity's lock, such as a KillTask paused after each kill.
 */
class ActivityNotifier implements WakeListener {
	final BatteryActivity activity;

	ActivityNotifier(BatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWake() {
		try {
			synchronized (activity.lock) {
				activity.lock.notify();
			}
		} catch (Exception e) {
			
		}
	}
}
