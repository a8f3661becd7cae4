/*
 * Tests how ScreenService reacts to power events. The battery level is set by a sticky
 * ACTION_BATTERY_CHANGED. Plugging in should start SmartChargingActivity only once the
 * charge-notification preference is on; that screen shows the level, and the kill broadcast
 * finishes it. A second test has the battery plugged in and one package running, and expects an
 * unlock to add that package to ScanState's skipped packages and to raise the app's boostedCount
 * to one.
 */
package lanbetra.toolbox.full.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import base.util.Preferences;

import clean.booster.phone.R;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.battery.SmartChargingActivity;
import lanbetra.toolbox.full.clean.ScanState;

import java.util.Collections;

import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenServiceTest {
	/**
	 * The cast to App lets the test read boostedCount.
	 */
	private final App app = (App) RuntimeEnvironment.getApplication();

	/**
	 * nineoldandroids keeps its running animations per thread from test to test; one left over keeps
	 * new ones from being scheduled.
	 */
	@Before
	@After
	public void clearAnimations() {
		ValueAnimator.clearAllAnimations();
	}

	/**
	 * Sends ACTION_POWER_CONNECTED, idles the looper so receivers handle it, and returns the next
	 * started activity, or null if none was started.
	 */
	private Intent plugIn() {
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void chargingShowsTheChargingScreenWithTheLevelWhileSmartChargingIsOn() {
		// A level of 57 on a scale of 100 is expected to appear as "57%". The intent is sticky and
		// sent before the service exists, so a receiver registered later still gets it.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
		Robolectric.buildService(ScreenService.class).create().startCommand(0, 1);
		// With the preference still at its default, plugging in must start nothing.
		assertNull(plugIn());

		Preferences.putBoolean2(app, app.getString(R.string.sp_key_charge_notification), true);
		Intent started = plugIn();
		assertEquals(SmartChargingActivity.class.getName(), started.getComponent().getClassName());

		SmartChargingActivity screen = Robolectric.buildActivity(SmartChargingActivity.class, started).setup().get();
		assertEquals("57%", ((TextView) screen.findViewById(R.id.cb_charging_level)).getText().toString());

		// turning smart charging off closes the screen
		app.sendBroadcast(new Intent("clean.booster.phone_lanbetra.toolbox.full.kill"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void unlockWhileChargingStopsTheRunningApps() throws Exception {
		String pkg = "com.example.radio";
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		shadowOf(app.getPackageManager()).installPackage(info);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
				Collections.singletonList(new ActivityManager.RunningAppProcessInfo(pkg, 5000000, new String[]{pkg})));
		// EXTRA_PLUGGED set to 1 makes the battery report as plugged in.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 1));
		Robolectric.buildService(ScreenService.class).create();

		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		// Polls up to 1500 times with 20 ms sleeps (about 30 seconds of real time) for the package
		// to show up as skipped.
		for (int i = 0; i < 1500 && !ScanState.getInstance().getSkippedPackages().contains(pkg); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertTrue(ScanState.getInstance().getSkippedPackages().contains(pkg));
		// A single unlock is expected to count as exactly one boost.
		assertEquals(1, app.boostedCount);
	}
}
