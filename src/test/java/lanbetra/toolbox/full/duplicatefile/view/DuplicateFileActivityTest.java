/*
 * Runs the duplicate-file finder end to end: it writes files into the app's Download folder and
 * follows the finder to its guide screen. The guide then starts a second finder, whose scan the
 * test waits on. The test checks the grouping, that a collapsed group stays collapsed after a
 * re-sort, and that deleting the ticked rows leaves one copy of each set. Background work is
 * awaited by polling with both a real sleep and a main-looper idle, so that results posted back to
 * the main thread get to run.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import base.util.storage.PathConfig;

import clean.booster.phone.R;

import lanbetra.toolbox.full.duplicatefile.DuplicateFileItem;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DuplicateFileActivityTest {

	/**
	 * Writes the text as UTF-8, so files with equal text have equal bytes. "alpha" and "omega" are
	 * both 5 bytes, which makes u.txt a file of the same size that is not a duplicate.
	 */
	private static File write(File dir, String name, String content) throws Exception {
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(content.getBytes("UTF-8"));
		out.close();
		return file;
	}

	/**
	 * Converts a (group, child) pair into the flat position the ExpandableListView uses, then
	 * clicks that position. The flat position depends on which groups are expanded, so it must be
	 * computed after any collapse or expand.
	 */
	private static void tick(DuplicateFileActivity activity, int group, int child) {
		int flat = activity.listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		activity.listView.performItemClick(null, flat, 0);
	}

	/**
	 * Counts how many of the given files still exist on disk; a set that was cleaned correctly
	 * gives exactly 1.
	 */
	private static int remaining(File... files) {
		int count = 0;
		for (File file : files) {
			count += file.exists() ? 1 : 0;
		}
		return count;
	}

	@Test
	public void groupsIdenticalFilesAndDeletesTheTickedCopies() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The app takes its storage root once, as PathConfig.rootPath.
		File dir = new File(PathConfig.rootPath, "Download");
		dir.mkdirs();
		File a1 = write(dir, "a1.txt", "alpha");
		File a2 = write(dir, "a2.txt", "alpha");
		File unique = write(dir, "u.txt", "omega");
		File b1 = write(dir, "b1.txt", "bravo bravo");
		File b2 = write(dir, "b2.txt", "bravo bravo");
		File b3 = write(dir, "b3.txt", "bravo bravo");

		// The finder opens on its guide; the guide's action button starts the scan.
		Robolectric.buildActivity(DuplicateFileActivity.class).setup();
		Intent guide = shadowOf(app).getNextStartedActivity();
		DuplicateFileGuideActivity guideActivity = Robolectric.buildActivity(DuplicateFileGuideActivity.class, guide).setup().get();
		guideActivity.findViewById(R.id.eb).performClick();
		// The finder built here comes from the intent the guide's click started, and its scan is
		// the one observed below.
		DuplicateFileActivity activity = Robolectric.buildActivity(DuplicateFileActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		// Polls up to 500 times, sleeping about 10 ms and idling the looper each time (roughly
		// five seconds), until the loading view is no longer visible.
		for (int i = 0; i < 500 && activity.loadingView.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		// Biggest set first; the unique file, though as long as the "alpha" copies, gets no group.
		assertEquals(2, activity.adapter.getGroupCount());
		// Group 0 is expected to hold the three "bravo bravo" copies and group 1 the two "alpha"
		// copies.
		assertEquals(3, activity.adapter.getChildrenCount(0));
		assertEquals(2, activity.adapter.getChildrenCount(1));
		// Walks every child of both groups to confirm that u.txt's path never appears.
		for (int g = 0; g < 2; g++) {
			for (int c = 0; c < activity.adapter.getChildrenCount(g); c++) {
				assertTrue(!((DuplicateFileItem) activity.adapter.getChildItem(g, c)).filePath.equals(unique.getPath()));
			}
		}

		// A set the user closes stays closed when the list is sorted again.
		activity.listView.collapseGroup(1);
		activity.sortBy(0);
		assertFalse(activity.listView.isGroupExpanded(1));
		// Group 1 is re-expanded because a collapsed group's children have no flat position, and
		// tick would then miss them.
		activity.listView.expandGroup(1);

		// Ticks two of the three bravo copies and one of the two alpha copies, so three rows are
		// checked and each set keeps one unticked file.
		tick(activity, 0, 0);
		tick(activity, 0, 2);
		tick(activity, 1, 1);
		assertEquals(3, activity.adapter.getCheckedCount());
		activity.findViewById(R.id.files_dup_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits until the adapter has no groups; a set reduced to a single file is expected to
		// drop off the list.
		for (int i = 0; i < 500 && activity.adapter.getGroupCount() > 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		// One copy of each set is left, so no set remains on the list.
		assertEquals(1, remaining(b1, b2, b3));
		assertEquals(1, remaining(a1, a2));
		assertTrue(unique.exists());
		assertEquals(0, activity.adapter.getGroupCount());
		// The bottom layout is expected to be gone once no groups remain.
		assertEquals(View.GONE, activity.bottomLayout.getVisibility());
	}
}
