/*
 * Checks that the memory figures mirror the ActivityManager's MemoryInfo, and that CPU times are
 * positive, bounded, and -1 for a bad pid.
 */
package util.os.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HardwareInfoTest {

	@Test
	public void memoryFiguresComeFromActivityManager() {
		Context context = RuntimeEnvironment.getApplication();
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// Long shifts are needed because 4000 << 20 is 4,194,304,000, past the int limit.
		info.availMem = 1000L << 20;
		info.totalMem = 4000L << 20;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);

		assertEquals(1000L << 20, HardwareInfo.getAvailableMemory(context));
		assertEquals(4000L << 20, HardwareInfo.getTotalMemory(context));
	}

	@Test
	public void cpuTimesFromProc() {
		long total = HardwareStats.getTotalTime();
		// Uses the test JVM's own pid, whose time must fall between 0 and the total.
		long own = HardwareStats.getProcessTime((int) ProcessHandle.current().pid());
		assertTrue(total > 0);
		assertTrue(own >= 0 && own <= total);
		assertEquals(-1, HardwareStats.getProcessTime(-5));
	}
}
