/*
 * Tests the settings screen. The charge-notification preference is found by its key in the
 * ListView and clicked twice. The first click should turn AppPrefs.isChargeNotificationEnabled on
 * and send no kill. The second should turn it off and send the kill action, which is looked up
 * among all broadcasts the application shadow recorded.
 */
package lanbetra.toolbox.full.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import base.util.AppPrefs;

import clean.booster.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ASettingTest {

	@Test
	public void aSettingChangedOnTheScreenIsReadBackAndTurningChargingOffSendsTheKill() {
		Application app = RuntimeEnvironment.getApplication();
		ASetting setting = Robolectric.buildActivity(ASetting.class).setup().get();
		// Idles so that the preference rows exist before the adapter is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = setting.getListView();
		int charging = position(list, app.getString(R.string.sp_key_charge_notification));

		shadowOf(list).performItemClick(charging);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppPrefs.isChargeNotificationEnabled(app));
		assertFalse(killSent(app));

		shadowOf(list).performItemClick(charging);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AppPrefs.isChargeNotificationEnabled(app));
		assertTrue(killSent(app));
	}

	/**
	 * Returns the row whose Preference key matches, or fails the test with the key as its message.
	 */
	private static int position(ListView list, String key) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
				return i;
			}
		}
		throw new AssertionError(key);
	}

	/**
	 * Scans every broadcast recorded during the test, so once the kill action has been sent this
	 * stays true.
	 */
	private static boolean killSent(Application app) {
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("clean.booster.phone_lanbetra.toolbox.full.kill".equals(intent.getAction())) {
				return true;
			}
		}
		return false;
	}
}
