/*
 * SmartChargingActivity registers it for its own lifetime. Any broadcast other than a battery
 * change is taken as the kill action.
 */
package lanbetra.toolbox.full.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Battery changes move the charging screen's gauge; the kill broadcast closes the screen.
 */
class ChargeReceiver extends BroadcastReceiver {
	final SmartChargingActivity activity;

	ChargeReceiver(SmartChargingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// The level is a percent of scale: level 45 of scale 50 gives 90. A missing or
			// non-positive scale counts as 100.
			activity.showLevel(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100));
		} else {
			activity.finish();
		}
	}
}
