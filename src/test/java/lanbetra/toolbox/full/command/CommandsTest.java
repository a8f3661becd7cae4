/*
 * Runs the scanner commands directly, without any activity, and records their reports through the
 * inner Collector into found and completedSize. The tests cover leftover detection from the
 * leftover database and Android/data folders, and the running-app scanner and its kill. They also
 * cover the system cache clean, the file scan filling the search table, and deleting a folder from
 * that table by path. Files are real 4096-byte files under PathConfig.sdCardPath, and packages are
 * installed on the shadow package manager, so installed state decides what counts as leftover.
 */
package lanbetra.toolbox.full.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;

import base.util.FileUtil;
import base.util.storage.PathConfig;

import lanbetra.toolbox.full.boost.AppProcessItem;
import lanbetra.toolbox.full.clean.leftover.LeftoverDbHelper;
import lanbetra.toolbox.full.clean.leftover.LeftoverGroup;
import lanbetra.toolbox.full.orm.PathDeleter;
import lanbetra.toolbox.full.orm.access.DaoProvider;
import lanbetra.toolbox.full.orm.dao.base.SearchDao;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final File sdcard = new File(PathConfig.sdCardPath);
	/**
	 * Keyed by package name for AppProcessItem data and by title otherwise; the value is the
	 * item's data.
	 */
	private final Map<String, Object> found = new HashMap<String, Object>();
	/**
	 * Stays -1 until onComplete reports a total.
	 */
	private long completedSize = -1;

	@Test
	public void theLeftoverOfARemovedPackageIsFound() throws Exception {
		install("com.example.kept");
		// Two getParentFile steps go from save.dat to the Android/data/com.example.gone folder.
		File gone = write(new File(sdcard, "Android/data/com.example.gone/files"), "save.dat").getParentFile().getParentFile();
		write(new File(sdcard, "Android/data/com.example.kept/files"), "save.dat");
		File goneFolder = new File(sdcard, "GoneFolder");
		goneFolder.mkdirs();
		write(new File(sdcard, "KeptFolder"), "a.dat");
		// belongTo pairs id 1 with 1 and 2 with 2, tying com.example.gone2 to GoneFolder and
		// com.example.kept to KeptFolder; only com.example.kept is installed.
		SQLiteDatabase db = LeftoverDbHelper.getInstance(context).openDatabase();
		db.execSQL("insert into pkgName values (?, ?)", new Object[] {1, "com.example.gone2"});
		db.execSQL("insert into pkgName values (?, ?)", new Object[] {2, "com.example.kept"});
		db.execSQL("insert into filePath values (?, ?)", new Object[] {1, "GoneFolder"});
		db.execSQL("insert into filePath values (?, ?)", new Object[] {2, "KeptFolder"});
		db.execSQL("insert into belongTo values (?, ?)", new Object[] {1, 1});
		db.execSQL("insert into belongTo values (?, ?)", new Object[] {2, 2});
		db.close();

		run(new LeftoverScanner(context));

		// A count of 1 matches the single file written under the gone folder.
		LeftoverGroup leftover = (LeftoverGroup) found.get(gone.getAbsolutePath());
		assertEquals(1, leftover.count);
		assertFalse("a leftover holding files starts unchecked", leftover.isChecked());
		assertTrue(((LeftoverGroup) found.get(goneFolder.getAbsolutePath())).isChecked());
		// Nothing belonging to the installed package is reported, whether found on disk or listed
		// in the database.
		assertFalse(found.containsKey(new File(sdcard, "Android/data/com.example.kept").getAbsolutePath()));
		assertFalse(found.containsKey(new File(sdcard, "KeptFolder").getAbsolutePath()));
	}

	@Test
	public void runningAppScannerListsOtherAppsAndStopsThem() {
		install("com.example.running");
		install("com.android.browser");
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Of the three processes, only com.example.running ends up in found; the app's own process
		// and com.android.browser do not.
		shadowOf(am).setProcesses(Arrays.asList(process(context.getPackageName()), process("com.example.running"),
				process("com.android.browser")));

		RunningAppScanner command = run(new RunningAppScanner(context));
		assertEquals(Arrays.asList("com.example.running"), new ArrayList<String>(found.keySet()));

		// An empty array of lists is passed, yet the found package is still the one recorded as
		// killed.
		command.deleteItems(new List[0]);
		assertEquals("com.example.running", shadowOf(am).getBackgroundPackage());
	}

	@Test
	public void systemCacheCleanDeletesOnlyAppCacheFolders() throws Exception {
		// Android/data is wiped first so folders from earlier tests cannot add to the total.
		FileUtil.deleteRecursive(new File(sdcard, "Android/data"));
		File cached = write(new File(sdcard, "Android/data/com.example.c/cache"), "x.tmp");
		File kept = write(new File(sdcard, "Android/data/com.example.c/files"), "x.tmp");

		SystemCacheScanner scanner = new SystemCacheScanner(context);
		scanner.setListener(new Collector());
		scanner.deleteItems(new List[0]);

		assertFalse(cached.exists());
		assertTrue(kept.exists());
		// Only cache/x.tmp, 4096 bytes, counts toward the size.
		assertEquals(4096, completedSize);
	}

	@Test
	public void theFileScanFillsTheSearchTable() throws Exception {
		File file = write(new File(sdcard, "Music"), "song.mp3");

		run(new ThumbnailScanner(context));

		// The row must match both the path and the 4096-byte size.
		assertEquals(1, DaoProvider.getWrapper().getSearchQueryBuilder()
				.where(SearchDao.Properties.Path.eq(file.getAbsolutePath()), SearchDao.Properties.Size.eq(4096)).list().size());
	}

	@Test
	public void deletingAFolderDropsOnlyItsOwnFilesFromTheSearchTable() throws Exception {
		File inFolder = write(new File(sdcard, "Music/my_band"), "a.mp3");
		// myXband matches my_band in every character but the underscore; its row must survive the
		// delete of my_band.
		File inSibling = write(new File(sdcard, "Music/myXband"), "b.mp3");
		run(new ThumbnailScanner(context));

		PathDeleter.getInstance(context).deleteByPath(inFolder.getParent(), true);

		assertEquals(0, rows(inFolder));
		assertEquals(1, rows(inSibling));
	}

	/**
	 * Counts search rows whose path equals the file's absolute path.
	 */
	private static int rows(File file) {
		return DaoProvider.getWrapper().getSearchQueryBuilder().where(SearchDao.Properties.Path.eq(file.getAbsolutePath())).list().size();
	}

	/**
	 * Attaches a fresh Collector and calls scan on the calling thread; the assertions read found
	 * right after it returns.
	 */
	private <T extends AbstractCacheScanner> T run(T command) {
		command.setListener(new Collector());
		command.scan();
		return command;
	}

	private void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	private static ActivityManager.RunningAppProcessInfo process(String pkg) {
		// The pid is just the name's length; pkgList is set afterwards because the constructor is
		// given null.
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, pkg.length(), null);
		info.pkgList = new String[] {pkg};
		return info;
	}

	private static File write(File dir, String name) throws Exception {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[4096]);
		out.close();
		return file;
	}

	/**
	 * An inner class, so it writes straight into this test's found map and completedSize.
	 */
	private class Collector implements ScanListener {
		@Override
		public void onItemFound(ScanResult item) {
			Object data = item.getData();
			found.put(data instanceof AppProcessItem ? ((AppProcessItem) data).packageName : item.getTitle(), data);
		}

		@Override
		public void onComplete(Context context, AbstractCacheScanner sender, long totalItem, long totalSize) {
			completedSize = totalSize;
		}

		@Override
		public void onScanFinished(Context context, AbstractCacheScanner sender, long current, long total) {
		}

		@Override
		public void onItemRemoved(ScanResult itemRemoved) {
		}
	}
}
