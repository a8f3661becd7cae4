/*
 * Tests the one-tap shortcut activities and the shortcut picker on a device that has one
 * installed, running app, com.example.a. A stopped app is detected through the last package
 * ShadowActivityManager recorded as killed. A finished action is detected through the PrefsTimer
 * key the activity stores. settle() runs the looper and real time together until the activity
 * finishes. The shadow below makes cache cleaning report success at once.
 */
package lanbetra.toolbox.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.ListView;

import base.util.PrefsTimer;

import clean.booster.phone.R;

import lanbetra.toolbox.full.boost.ABoost2;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * The custom shadow replaces the package manager for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OneTapShortcutTest.ShadowCachePackageManager.class)
public class OneTapShortcutTest {

	/** The system answers a cache clean at once. */
	@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
	public static class ShadowCachePackageManager extends ShadowApplicationPackageManager {
		@Implementation
		protected void freeStorageAndNotify(long size, IPackageDataObserver observer) {
			try {
				observer.onRemoveCompleted(null, true);
			} catch (RemoteException e) {
				// A RemoteException cannot arrive from this direct call; if it did, the failure
				// would surface in the test.
				throw new IllegalStateException(e);
			}
		}
	}

	private Application app;
	private ShadowActivityManager activityManager;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.a";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = "com.example.a";
		shadowOf(app.getPackageManager()).installPackage(info);
		activityManager = shadowOf((ActivityManager) app.getSystemService(ActivityManager.class));
		activityManager.setProcesses(Collections.singletonList(
				new ActivityManager.RunningAppProcessInfo("com.example.a", 101, new String[] {"com.example.a"})));
	}

	@Test
	public void oneTapBoostStopsTheAppsAndCloses() throws Exception {
		ActivityController<AShortcutBoost> boost = Robolectric.buildActivity(AShortcutBoost.class).setup();

		settle(boost.get());

		// getBackgroundPackage holds the last package passed to killBackgroundProcesses, so this
		// shows the running app was stopped.
		assertEquals("com.example.a", activityManager.getBackgroundPackage());
		// The boost must also record its time under its own PrefsTimer key, which makes a second
		// run within a minute detectable.
		assertTrue(PrefsTimer.isWithinInterval(app, "boost_shortcut_clean_time", 60000L));
		assertTrue(boost.get().isFinishing());
	}

	@Test
	public void oneTapCleanStopsTheAppsAndCloses() throws Exception {
		ActivityController<AShortcutClean> clean = Robolectric.buildActivity(AShortcutClean.class).setup();

		settle(clean.get());

		assertEquals("com.example.a", activityManager.getBackgroundPackage());
		assertTrue(PrefsTimer.isWithinInterval(app, "clean_shortcut_clean_time", 60000L));
		assertTrue(clean.get().isFinishing());
	}

	@Test
	public void aSecondCleanWithinAMinuteOnlySaysSo() throws Exception {
		// Storing the time first puts the clean within its 60 s window. The run must then stop no
		// app, show a dialog whose close button ends it, and finish.
		PrefsTimer.saveTime(app, "clean_shortcut_clean_time");
		ActivityController<AShortcutClean> clean = Robolectric.buildActivity(AShortcutClean.class).setup();
		settle(clean.get());

		assertNull(activityManager.getBackgroundPackage());
		ShadowDialog.getLatestDialog().findViewById(R.id.boost_clean_close).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(clean.get().isFinishing());
	}

	@Test
	public void launcherShortcutRequestsGetAShortcutAndNothingRuns() {
		// With ACTION_CREATE_SHORTCUT, the activity only returns a shortcut that points back at
		// itself, labelled with R.string.c6. It finishes without stopping anything.
		Intent request = new Intent(Intent.ACTION_CREATE_SHORTCUT);
		AShortcutClean clean = Robolectric.buildActivity(AShortcutClean.class, request).setup().get();

		Intent shortcut = shadowOf(clean).getResultIntent();
		assertEquals(app.getString(R.string.c6), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals(AShortcutClean.class.getName(),
				((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
		assertTrue(clean.isFinishing());
		assertNull(activityManager.getBackgroundPackage());
	}

	@Test
	public void pickerMakesALauncherShortcutToTheChosenTool() {
		AShortcut picker = Robolectric.buildActivity(AShortcut.class, new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) picker.findViewById(R.id.c5);

		// Position 1 in the c5 list must produce a shortcut named R.string.bd that opens ABoost2.
		// The view argument is null, so only the position and id are used.
		list.performItemClick(null, 1, 1);

		Intent shortcut = shadowOf(picker).getResultIntent();
		assertEquals(app.getString(R.string.bd), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals(ABoost2.class.getName(),
				((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void quickBoostStopsTheAppsShowsItsButtonAndCloses() throws Exception {
		ActivityController<QuickBoostAnimActivity> quick = Robolectric.buildActivity(QuickBoostAnimActivity.class).setup();

		settle(quick.get());

		assertEquals("com.example.a", activityManager.getBackgroundPackage());
		// The p0 view must have been made visible before the activity closes.
		assertEquals(View.VISIBLE, quick.get().findViewById(R.id.p0).getVisibility());
		assertTrue(quick.get().isFinishing());
	}

	/**
	 * The overlays tick on timer threads, so real time passes along with the looper's.
	 */
	private void settle(Activity activity) throws Exception {
		// Up to 1000 rounds of 20 ms real time and 100 ms looper time, about 100 s of looper time.
		// It returns as soon as the activity is finishing and never fails by itself.
		for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
