/*
 * Loads the preference screen from wl_setting and listens for changes only between onResume and
 * onPause. A change to the charge-notification key runs UpdateServiceTask, and a change to the
 * debug key runs AppSetup.init again.
 */
package lanbetra.toolbox.full.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import base.util.AppPrefs;
import base.util.ui.titlebar.BaseTitlebarPreferenceActivity;

import clean.booster.phone.R;

import lanbetra.toolbox.full.UpdateServiceTask;

import util.AppSetup;

/**
 * Settings: smart charging and debug mode, stored under the keys AppPrefs reads. Turning smart
 * charging off tells the running charging screen to go.
 */
public class ASetting extends BaseTitlebarPreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wl_setting);
		setTitle(R.string.hx);
		addPreferencesFromResource(R.xml.wl_setting);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so edits made while this screen is hidden do not
		// start the tasks.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Runs once the new value is stored, so the tasks read it.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (getString(R.string.sp_key_charge_notification).equals(key)) {
			new UpdateServiceTask(this).executeTask();
			if (!AppPrefs.isChargeNotificationEnabled(this)) {
				// Posted instead of run inline, so it runs after this callback returns, on the
				// thread that created the Handler.
				new Handler().post(new KillBroadcastTask(this));
			}
		} else if (getString(R.string.sp_key_debug).equals(key)) {
			AppSetup.init(this);
		}
	}

	@Override
	public String getPageName() {
		return "v6_setting";
	}
}
