/*
 * Checks the system info screen. Rows 4 and 5 of wl_info_rows are expected to show total and
 * available memory, formatted with Formatter.formatFileSize from a shadowed ActivityManager. A
 * change to the shadow's figures should appear after the screen refreshes. Clicking a row opens a
 * dialog, and its first list item puts "label: value" on the clipboard.
 */
package lanbetra.toolbox.full.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import clean.booster.phone.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

	@Test
	public void showsTheMemoryFiguresEverySecondAndCopiesARow() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		setMemory(app, 4L << 30, 1L << 30);
		SystemInfo info = Robolectric.buildActivity(SystemInfo.class).setup().get();
		LinearLayout rows = (LinearLayout) info.findViewById(R.id.wl_info_rows);
		// Rows are taken by child index, so moving a row in the layout breaks these lookups.
		View total = rows.getChildAt(4);
		View available = rows.getChildAt(5);
		waitFor(Formatter.formatFileSize(app, 4L << 30), total);
		waitFor(Formatter.formatFileSize(app, 1L << 30), available);

		// Only the available figure changes, from 1 GiB to 2 GiB, so the row must refresh rather
		// than keep its first reading.
		setMemory(app, 4L << 30, 2L << 30);
		waitFor(Formatter.formatFileSize(app, 2L << 30), available);

		total.performClick();
		// The dialog's ListView is found by walking its decor view; item 0 is the copy action
		// expected below.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(ClipboardManager.class);
		assertEquals("Total memory: " + Formatter.formatFileSize(app, 4L << 30),
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	private static void setMemory(Application app, long total, long available) {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = total;
		memory.availMem = available;
		shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
	}

	private static String value(View row) {
		return ((TextView) row.findViewById(R.id.wl_info_value)).getText().toString();
	}

	/**
	 * The figures are read off the main thread once a second.
	 */
	private static void waitFor(String expected, View row) throws Exception {
		// Tries up to 300 rounds of 100 ms looper time plus a 50 ms real sleep (about 30 seconds
		// of looper time), then asserts so that a mismatch is reported with both values.
		for (int i = 0; i < 300 && !expected.equals(value(row)); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertEquals(expected, value(row));
	}

	/**
	 * Depth-first search that returns the first view of the given type, checking the root itself
	 * first; returns null when nothing matches.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
