/*
 * Tests the junk-clean screen, AClean, on real files under PathConfig.sdCardPath. Each case writes
 * 4096-byte files and installs the owning app whenever a cache folder is named. It starts the
 * activity, waits for readyToClean, and then works on the expandable adapter: cleaning everything,
 * ignoring one child through its dialog, or removing the only child of a group. The checks cover
 * which files survive, that the result screen opens with a positive size, and that an ignored path
 * stays out of a later scan once the cache manager's cooling is cancelled.
 */
package lanbetra.toolbox.full.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import base.util.storage.PathConfig;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.ResultActivity;
import lanbetra.toolbox.full.command.PackageCacheScanner;
import lanbetra.toolbox.full.command.TempFileScanner;
import lanbetra.toolbox.full.resources.ViewIds;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ACleanTest {

	@Test
	public void scanThenCleanRemovesTheJunkAndKeepsTheRest() throws Exception {
		// The junk lies in an installed app's cache folder; the app's files folder and the
		// Documents file are outside it and must survive.
		File junk = write(cacheDir("com.example.junk"), "thumbs/a.tmp");
		File appFile = write(new File(PathConfig.sdCardPath, "Android/data/com.example.junk/files"), "keep.dat");
		File document = write(new File(PathConfig.sdCardPath, "Documents"), "notes.txt");

		AClean clean = scan();
		clean.findViewById(ViewIds.toolbar_button2_ll).performClick();
		// While the clean runs, the same button shows and stops it.
		waitUntil(() -> clean.cleanTask != null);
		assertTrue(clean.findViewById(ViewIds.toolbar_button2_ll).isShown());
		// Peeking leaves the launch queued for getNextStartedActivity below.
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

		Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertTrue(result.getLongExtra("key_result_total_size", 0) > 0);
		assertFalse(junk.exists());
		assertTrue(appFile.exists());
		assertTrue(document.exists());
	}

	@Test
	public void anIgnoredItemStaysAndIsNotListedAgain() throws Exception {
		File ignored = write(cacheDir("com.example.ignored"), "a.tmp");
		File junk = write(cacheDir("com.example.other"), "b.tmp");

		AClean clean = scan();
		// getGroupIndexMap gives the adapter position of the group keyed by the scanner's tag.
		int group = clean.adapter.getGroupIndexMap().get(PackageCacheScanner.TAG);
		View row = clean.adapter.getChildView(group, childOf(clean, group, cacheDir("com.example.ignored")), false, null, clean.listView);
		// Clicking the row opens a MaterialDialog; clicking the js view in its custom view removes
		// the child, and idle runs the posts that follow.
		row.findViewById(R.id.clean_child_row_ll).performClick();
		((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.js).performClick();
		idle();
		// childOf returns -1 when no child's key equals the path.
		assertEquals(-1, childOf(clean, group, cacheDir("com.example.ignored")));

		clean.findViewById(ViewIds.toolbar_button2_ll).performClick();
		waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertTrue(ignored.exists());
		assertFalse(junk.exists());

		// The new file gives the other cache content again, and cancelling the cache manager's
		// cooling lets a fresh AClean scan; the ignored path must still be absent.
		write(cacheDir("com.example.other"), "c.tmp");
		CacheManager.getInstance(RuntimeEnvironment.getApplication()).cancelCooling();
		AClean rescan = scan();
		group = rescan.adapter.getGroupIndexMap().get(PackageCacheScanner.TAG);
		assertEquals(-1, childOf(rescan, group, cacheDir("com.example.ignored")));
	}

	@Test
	public void ignoringTheOnlyItemOfAGroupKeepsTheNextGroupFoundByType() throws Exception {
		File cache = cacheDir("com.example.lone");
		write(cache, "a.tmp");
		AClean clean = scan();
		// A temp file reported after the app caches opens a second group, as the scan's handler does.
		clean.adapter.addChild(clean.getGroupData(1), new CleanItem(write(new File(PathConfig.sdCardPath, "Download"), "b.tmp").getAbsolutePath()));
		// Two groups exist now: the app caches and the added temp file.
		int group = clean.adapter.getGroupIndexMap().get(PackageCacheScanner.TAG);
		View row = clean.adapter.getChildView(group, childOf(clean, group, cache), false, null, clean.listView);
		row.findViewById(R.id.clean_child_row_ll).performClick();
		((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.js).performClick();
		idle();

		// Removing the lone child drops its group, leaving one, and getGroupPosition must still
		// find the temp-file group by type.
		assertEquals(1, clean.adapter.getGroupCount());
		assertEquals(TempFileScanner.TAG, clean.adapter.getGroupAt(clean.getGroupPosition(1)).getKey());
	}

	/**
	 * The app owning the folder is installed, since only installed apps' caches are junk.
	 */
	private static File cacheDir(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).installPackage(info);
		// Only the path is returned; the folders are created later by write.
		return new File(PathConfig.sdCardPath, "Android/data/" + pkg + "/cache");
	}

	/**
	 * Writes 4096 zero bytes after creating the parent folders; sizes checked elsewhere rely on
	 * this count.
	 */
	private static File write(File dir, String name) throws Exception {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[4096]);
		out.close();
		return file;
	}

	/**
	 * Linear search comparing each CleanItem key with the file's absolute path.
	 */
	private static int childOf(AClean clean, int group, File path) {
		for (int i = 0; i < clean.adapter.getChildrenCount(group); i++) {
			if (((CleanItem) clean.adapter.getChildItem(group, i)).key.equals(path.getAbsolutePath())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * After readyToClean turns true, one more idle runs posts queued at that moment before the
	 * test reads the adapter.
	 */
	private static AClean scan() throws Exception {
		AClean clean = Robolectric.buildActivity(AClean.class).setup().get();
		waitUntil(() -> clean.readyToClean);
		idle();
		return clean;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Up to 300 rounds of 100 ms of looper time plus a 10 ms real sleep; the final assertTrue
	 * fails the test if the condition never held.
	 */
	private static void waitUntil(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}
}
