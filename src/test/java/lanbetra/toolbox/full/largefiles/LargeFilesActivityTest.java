/*
 * Checks the large-file finder. It creates files of set sizes under the app's Movies folder and
 * waits for the scan. Only the files over 10 MB are expected, largest first. It then clicks two
 * rows, confirms the delete dialog, and checks which files remain on disk and in the list.
 */
package lanbetra.toolbox.full.largefiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import base.util.storage.PathConfig;

import clean.booster.phone.R;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LargeFilesActivityTest {

	/**
	 * setLength extends the file to megabytes × 2^20 bytes without writing any content; for
	 * example, 12 gives 12,582,912 bytes.
	 */
	private static File write(File dir, String name, long megabytes) throws Exception {
		File file = new File(dir, name);
		RandomAccessFile out = new RandomAccessFile(file, "rw");
		out.setLength(megabytes << 20);
		out.close();
		return file;
	}

	/**
	 * Renders the row at the given position and returns the first five characters of its R.id.km
	 * text. Every test file name is exactly five characters, such as "b.mkv".
	 */
	private static String name(LargeFilesActivity activity, int position) {
		View row = activity.adapter.getView(position, null, null);
		return ((TextView) row.findViewById(R.id.km)).getText().toString().substring(0, 5);
	}

	@Test
	public void listsFilesOverTenMegabytesBiggestFirstAndDeletesTheChecked() throws Exception {
		// The app takes its storage root once, as PathConfig.rootPath.
		File dir = new File(PathConfig.rootPath, "Movies");
		dir.mkdirs();
		File twelve = write(dir, "a.mp4", 12);
		File twenty = write(dir, "b.mkv", 20);
		File fifteen = write(dir, "c.zip", 15);
		// The 1 MB file is below the threshold, so it must neither be listed nor deleted.
		File small = write(dir, "d.mp3", 1);

		LargeFilesActivity activity = Robolectric.buildActivity(LargeFilesActivity.class).setup().get();
		// Polls up to 500 times, about 10 ms each plus a looper idle, until the loading view is
		// hidden.
		for (int i = 0; i < 500 && activity.loadingView.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(3, activity.adapter.getCount());
		// The expected order is 20 MB, 15 MB, 12 MB.
		assertEquals("b.mkv", name(activity, 0));
		assertEquals("c.zip", name(activity, 1));
		assertEquals("a.mp4", name(activity, 2));

		// Clicks R.id.hl on row 0 (20 MB) and R.id.cg on row 2 (12 MB); after confirming, both of
		// those files are expected to be deleted.
		activity.adapter.getView(0, null, null).findViewById(R.id.hl).performClick();
		activity.adapter.getView(2, null, null).findViewById(R.id.cg).performClick();
		activity.findViewById(R.id.files_large_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		assertFalse(twenty.exists());
		assertFalse(twelve.exists());
		assertTrue(fifteen.exists());
		assertTrue(small.exists());
		// Only the 15 MB row is expected to remain.
		assertEquals(1, activity.adapter.getCount());
		assertEquals("c.zip", name(activity, 0));

		// A row whose file is gone leaves the list when its action area is tapped.
		assertTrue(fifteen.delete());
		activity.adapter.getView(0, null, null).findViewById(R.id.cg).performClick();
		assertEquals(0, activity.adapter.getCount());
	}
}
