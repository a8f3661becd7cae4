/*
 * BatteryActivity builds it in onCreate and sets total in onKillStarted. update is then called
 * with each new killed count.
 */
package lanbetra.toolbox.full.battery;

import android.widget.TextView;

import clean.booster.phone.R;

import lanbetra.toolbox.full.boost.BoostPlusAnimWindow;

/**
 * The hibernate overlay's status: each update shows how many apps are stopped and plays the next
 * icon step, whose end wakes the kill loop.
 */
class HibernateStatus {
	final BatteryActivity activity;
	final TextView textView;
	final BoostPlusAnimWindow window;
	int total;

	HibernateStatus(BatteryActivity activity, TextView textView, BoostPlusAnimWindow window) {
		this.activity = activity;
		this.textView = textView;
		this.window = window;
	}

	void update(int killed) {
		// e.g. killed 2 and total 5 put 2 and 5 into the hibernating text.
		textView.setText(activity.getString(R.string.cb_battery_hibernating, killed, total));
		window.animateIcon();
	}
}
