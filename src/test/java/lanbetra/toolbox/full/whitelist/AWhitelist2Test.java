/*
 * Tests the whitelist screen together with the boost and clean screens. Apps are installed and
 * processes listed through Robolectric shadows. Clicking a row on the user page toggles its
 * whitelisting, and a whitelisted app should be left out of the boost list. Removing an item on
 * the ignore page should let the cleaner find that cache again. A last test checks that saved
 * state holds both views and fragments. Background work is awaited with waitUntil.
 */
package lanbetra.toolbox.full.whitelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import base.util.storage.PathConfig;
import base.util.ui.pager.BaseFragmentPagerAdapter;

import clean.booster.phone.R;

import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.boost.AppProcessItem;
import lanbetra.toolbox.full.boost.CoolingTimeManager;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.clean.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class AWhitelist2Test {

	private Application app;

	/**
	 * Clears each class's static instance field by reflection, so helpers, notifier and cooling
	 * state from an earlier test are not reused. Renaming that field makes getDeclaredField throw
	 * here.
	 */
	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		for (Class<?> type : new Class<?>[] {WhitelistDatabaseHelper.class, IgnoreDatabaseHelper.class,
				WhitelistNotifier.class, CoolingTimeManager.class}) {
			Field field = type.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	@Test
	public void checkingAnAppWhitelistsItAndBoostLeavesItRunning() throws Exception {
		install("com.example.a", "Alpha");
		install("com.example.b", "Beta");
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		processes.add(new ActivityManager.RunningAppProcessInfo("com.example.a", 101, new String[] {"com.example.a"}));
		processes.add(new ActivityManager.RunningAppProcessInfo("com.example.b", 102, new String[] {"com.example.b"}));
		((ShadowActivityManager) shadowOf(app.getSystemService(ActivityManager.class))).setProcesses(processes);

		AWhitelist2 whitelist = Robolectric.buildActivity(AWhitelist2.class).setup().get();
		WhitelistUserFragment user = (WhitelistUserFragment) page(whitelist, 0);
		waitUntil(() -> user.listAdapter.getCount() == 2);
		ListView list = (ListView) user.getRootView().findViewById(R.id.wl_list);
		// Rows may come in either order, so Beta's position is read from the adapter.
		int beta = "Beta".equals(user.listAdapter.getEntry(0).label) ? 0 : 1;

		// Three clicks add, remove and re-add Beta, so Beta ends up whitelisted and the toggle is
		// checked both ways.
		list.performItemClick(null, beta, beta);
		assertTrue(WhitelistDatabaseHelper.getInstance(app).getPackageNames().contains("com.example.b"));
		list.performItemClick(null, beta, beta);
		assertFalse(WhitelistDatabaseHelper.getInstance(app).getPackageNames().contains("com.example.b"));
		list.performItemClick(null, beta, beta);

		ABoost2 boost = Robolectric.buildActivity(ABoost2.class).setup().get();
		ListView boostList = (ListView) boost.findViewById(R.id.boost_list_lv);
		// Waits for the boost list to fill, then gives 2000 ms of looper time for it to settle.
		// Only Alpha should remain, because Beta is whitelisted.
		waitUntil(() -> boostList.getAdapter() != null && boostList.getAdapter().getCount() > 0);
		idle(2000);
		assertEquals(1, boostList.getAdapter().getCount());
		assertEquals("Alpha", ((AppProcessItem) boostList.getAdapter().getItem(0)).label);
	}

	@Test
	public void removingAnIgnoredItemLetsTheCleanerFindItAgain() throws Exception {
		// Both packages get a 4096-byte cache file, but only com.example.ignored's cache folder is
		// entered in the ignore database.
		File cache = new File(PathConfig.sdCardPath, "Android/data/com.example.ignored/cache");
		install("com.example.ignored", "Ignored");
		write(new File(cache, "a.tmp"));
		install("com.example.other", "Other");
		write(new File(PathConfig.sdCardPath, "Android/data/com.example.other/cache/b.tmp"));
		IgnoreDatabaseHelper.getInstance(app).insertItem(cache.getAbsolutePath(), "com.example.ignored", 0);
		CacheManager.getInstance(app).cancelCooling();
		AClean clean = Robolectric.buildActivity(AClean.class).setup().get();
		Field ready = AClean.class.getDeclaredField("readyToClean");
		ready.setAccessible(true);
		// Reads the private readyToClean flag by reflection. Once it is true, only the other
		// package's file should be listed.
		waitUntil(() -> getBoolean(ready, clean));
		assertEquals(1, junkCount(clean));

		AWhitelist2 whitelist = Robolectric.buildActivity(AWhitelist2.class).setup().get();
		((ViewPager) whitelist.findViewById(R.id.wl_pager)).setCurrentItem(2);
		FIgnorelist ignored = (FIgnorelist) page(whitelist, 2);
		waitUntil(() -> ignored.adapter.getTotalChildCount() == 1);
		ExpandableListView list = ignored.listView;
		// Clicks the only ignored child. It is expected to leave the list and the database, and
		// the still-open cleaner should then count two junk rows.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		idle(100);

		assertEquals(0, ignored.adapter.getTotalChildCount());
		assertFalse(IgnoreDatabaseHelper.getInstance(app).getIgnorePaths().contains(cache.getAbsolutePath()));
		waitUntil(() -> junkCount(clean) == 2);
	}

	@Test
	public void rotationSavesTheScreensViewsAndPages() {
		Bundle state = new Bundle();
		Robolectric.buildActivity(AWhitelist2.class).setup().saveInstanceState(state);
		assertNotNull(state.getBundle("android:viewHierarchyState"));
		assertNotNull(state.getParcelable("android:fragments"));
	}

	/**
	 * Fetches the fragment that the pager's adapter holds for the given position.
	 */
	private static Object page(AWhitelist2 whitelist, int position) {
		ViewPager pager = (ViewPager) whitelist.findViewById(R.id.wl_pager);
		return ((BaseFragmentPagerAdapter) pager.getAdapter()).getFragment(position);
	}

	/**
	 * The rows of the cleaner's junk list.
	 */
	private static int junkCount(AClean clean) {
		// Sums the children of every group, so the count ignores how the rows are grouped.
		ExpandableListAdapter adapter = ((ExpandableListView) clean.findViewById(R.id.clean_list_elv)).getExpandableListAdapter();
		int count = 0;
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			count += adapter.getChildrenCount(i);
		}
		return count;
	}

	/**
	 * Wraps the reflective read so it can be used inside a BooleanSupplier lambda, which cannot
	 * throw checked exceptions.
	 */
	private static boolean getBoolean(Field field, Object owner) {
		try {
			return field.getBoolean(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Installs a package with a fixed non-localized label, which the assertions read back as the
	 * app's name.
	 */
	private void install(String pkg, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Creates the parent folders, then writes 4096 zero bytes so the file has a nonzero size.
	 */
	private static void write(File file) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[4096]);
		out.close();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Tries up to 300 rounds of 100 ms looper time plus a 10 ms sleep (about 30 seconds of looper
	 * time), then asserts the condition once more.
	 */
	private static void waitUntil(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			idle(100);
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}
}
