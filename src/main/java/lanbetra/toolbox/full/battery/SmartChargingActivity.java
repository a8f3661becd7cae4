/*
 * ChargeReceiver is registered in onCreate and unregistered in onDestroy. It feeds showLevel with
 * each battery change and closes the screen on ACTION_KILL. The battery broadcast is sticky, so
 * registering delivers the current level at once and the gauge fills without waiting for a change.
 */
package lanbetra.toolbox.full.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import base.util.ui.titlebar.BaseTitlebarActivity;

import clean.booster.phone.R;

import lanbetra.toolbox.full.lockscreen.BatteryView;

/**
 * Shown, over the lock screen too, when a charger is plugged in while smart charging is on: the
 * battery level on the gauge, with close and settings buttons. It goes when smart charging is
 * turned off.
 */
public class SmartChargingActivity extends BaseTitlebarActivity {
	/** sent by the settings screen when smart charging is turned off */
	static final String ACTION_KILL = "clean.booster.phone_lanbetra.toolbox.full.kill";

	BatteryView batteryView;
	TextView levelView;
	private ChargeReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the content, so the window can appear over the keyguard.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.cb_charging);
		batteryView = (BatteryView) findViewById(R.id.cb_charging_battery);
		levelView = (TextView) findViewById(R.id.cb_charging_level);
		findViewById(R.id.cb_charging_close).setOnClickListener(new CloseListener(this));
		findViewById(R.id.cb_charging_settings).setOnClickListener(new OpenSettingsListener(this));

		receiver = new ChargeReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(ACTION_KILL);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// On Android 13 and later the receiver is not exported. ACTION_KILL is then taken only
			// from this app, while the system's battery broadcasts still arrive.
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	void showLevel(int percent) {
		levelView.setText(getString(R.string.cb_charging_level, percent));
		batteryView.setPower(percent, true);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onDestroy() {
		// This pairs the registration in onCreate. The gauge's animation is stopped as the views
		// go.
		unregisterReceiver(receiver);
		batteryView.stopAnimation();
		super.onDestroy();
	}

	@Override
	public String getPageName() {
		return "v6_charge";
	}
}
