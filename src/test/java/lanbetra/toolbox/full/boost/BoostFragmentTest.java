/*
 * Tests the boost screen, ABoost2, against a shadowed ActivityManager whose memory figure for a
 * process equals its pid, so every size is known in advance. Setup clears two singletons, installs
 * three apps, whitelists Gamma and marks all three as running. Each test opens the activity and
 * lets the loopers settle, then reads row labels through the list adapter. The cases cover the
 * plain scan, boosting with one row unchecked, ignoring a row through its dialog, and reopening
 * within the cooling window. The shadow's background-package record shows which package was
 * killed.
 */
package lanbetra.toolbox.full.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import clean.booster.phone.R;

import lanbetra.toolbox.full.ResultActivity;
import lanbetra.toolbox.full.whitelist.WhitelistDatabaseHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostFragmentTest.ShadowMemoryActivityManager.class)
public class BoostFragmentTest {

	/** Each process uses pid kilobytes of memory. */
	@Implements(ActivityManager.class)
	public static class ShadowMemoryActivityManager extends ShadowActivityManager {
		/**
		 * Only pids[0] is read, and a one-element array is always returned, so each call is
		 * expected to ask about one pid; dalvikPss is in kilobytes.
		 */
		@Implementation
		protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
			Debug.MemoryInfo info = new Debug.MemoryInfo();
			info.dalvikPss = pids[0];
			return new Debug.MemoryInfo[] {info};
		}
	}

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Clearing the static instance fields makes CoolingTimeManager and the whitelist helper be
		// built again for this test; otherwise a cooling window or whitelist from an earlier test
		// could remain.
		resetSingleton(CoolingTimeManager.class);
		resetSingleton(WhitelistDatabaseHelper.class);
		install("com.example.a", "Alpha");
		install("com.example.b", "Beta");
		install("com.example.c", "Gamma");
		// Gamma is whitelisted before the screen opens, so its process is left out of every scan
		// here.
		WhitelistDatabaseHelper.getInstance(app).addPackage("Gamma", "com.example.c");
		// Pids follow array order: a is 101, b is 102, c is 103.
		runApps(new String[] {"com.example.a", "com.example.b", "com.example.c"}, 101);
	}

	@Test
	public void scanListsTheRunningAppsButTheWhitelisted() throws Exception {
		ActivityController<ABoost2> boost = open();

		// Largest first: Beta's process has the larger pid, so the more memory.
		assertEquals("[Beta, Alpha]", labels(boost).toString());
	}

	@Test
	public void boostStopsTheCheckedAppsAndReportsTheFreedSize() throws Exception {
		ActivityController<ABoost2> boost = open();
		ListView list = (ListView) boost.get().findViewById(R.id.boost_list_lv);
		// Beta's check box (first row) takes it out of the boost.
		list.getAdapter().getView(0, null, list).findViewById(R.id.cf).performClick();

		// The toolbar button starts the boost; settling lets the kill and the result launch
		// complete.
		boost.get().findViewById(R.id.toolbar_button_ll).performClick();
		settle();

		// Only Alpha is still checked, so it is the package passed to killBackgroundProcesses.
		assertEquals("com.example.a", shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).getBackgroundPackage());
		Intent result = shadowOf(app).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		// Alpha's pid 101 gives 101 KB, which the result reports in bytes: 101 × 1024 = 103424.
		assertEquals(101 * 1024L, result.getLongExtra("key_result_total_size", 0));
		// After the boost the list keeps only the unchecked Beta.
		assertEquals("[Beta]", labels(boost).toString());
		assertTrue(boost.get().isFinishing());
	}

	@Test
	public void ignoringAnAppWhitelistsItAndDropsItsRow() throws Exception {
		ActivityController<ABoost2> boost = open();
		ListView list = (ListView) boost.get().findViewById(R.id.boost_list_lv);
		// The hl view on the first row, Beta, opens a dialog holding a list; clicking that list's
		// first item whitelists Beta, as the assertions below check.
		list.getAdapter().getView(0, null, list).findViewById(R.id.hl).performClick();

		findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 0, 0);
		settle();

		assertEquals("[Alpha]", labels(boost).toString());
		assertTrue(WhitelistDatabaseHelper.getInstance(app).getPackageNames().contains("com.example.b"));
	}

	@Test
	public void theCoolingWindowKeepsTheList() throws Exception {
		// The first visit scans and starts the cooling window; the process list is then replaced
		// by Beta alone with pid 201.
		open().pause().stop().destroy();
		runApps(new String[] {"com.example.b"}, 201);

		ActivityController<ABoost2> again = open();

		// Reopening within the window shows the first scan's list, not the changed process list.
		assertEquals("[Beta, Alpha]", labels(again).toString());
	}

	/**
	 * setup drives the activity through create, start and resume before the loopers are settled.
	 */
	private ActivityController<ABoost2> open() throws Exception {
		ActivityController<ABoost2> controller = Robolectric.buildActivity(ABoost2.class).setup();
		settle();
		return controller;
	}

	/**
	 * Thirty rounds of a 30 ms real sleep plus 500 ms of looper time give about 0.9 s of real time
	 * and 15 s of simulated time for background threads and delayed main-thread posts.
	 */
	private void settle() throws Exception {
		for (int i = 0; i < 30; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
	}

	/**
	 * Reads labels through the adapter, so the result matches what the list shows; every item must
	 * be an AppProcessItem.
	 */
	private List<String> labels(ActivityController<ABoost2> controller) {
		ListView list = (ListView) controller.get().findViewById(R.id.boost_list_lv);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			labels.add(((AppProcessItem) list.getAdapter().getItem(i)).label);
		}
		return labels;
	}

	/**
	 * Depth-first search for the first ListView at or under the view; returns null when there is
	 * none.
	 */
	private static ListView findList(View view) {
		if (view instanceof ListView) return (ListView) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView list = findList(((ViewGroup) view).getChildAt(i));
				if (list != null) return list;
			}
		}
		return null;
	}

	private void install(String pkg, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Replaces the shadow's whole process list; each process is named after its only package, and
	 * pids count up from firstPid.
	 */
	private void runApps(String[] packages, int firstPid) {
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		for (int i = 0; i < packages.length; i++) {
			ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(packages[i], firstPid + i, new String[] {packages[i]});
			processes.add(info);
		}
		ShadowActivityManager shadow = shadowOf((ActivityManager) app.getSystemService(ActivityManager.class));
		shadow.setProcesses(processes);
	}

	/**
	 * Throws NoSuchFieldException when the class has no static field named instance.
	 */
	private static void resetSingleton(Class<?> type) throws Exception {
		Field field = type.getDeclaredField("instance");
		field.setAccessible(true);
		field.set(null, null);
	}
}
