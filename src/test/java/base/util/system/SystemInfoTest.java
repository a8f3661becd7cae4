/*
 * Gives ShadowStatFs fake block counts for two directories and checks which directory, and which
 * count, each storage reading uses. It also checks that the CPU core count is at least one.
 */
package base.util.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SystemInfoTest {

	@Test
	public void readsStorageOfTheAppPartitionAndFreeDataSpace() {
		Context ctx = RuntimeEnvironment.getApplication();
		// The arguments are total, free and available blocks. The counts differ between the two
		// paths (20/10 against 30/25), so each expected value shows its source. Total and
		// available space come from the files directory. getFreeSpace returns the data directory's
		// available blocks (25), not its free blocks (30).
		ShadowStatFs.registerStats(ctx.getFilesDir(), 100, 20, 10);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 30, 25);

		assertEquals(100L * ShadowStatFs.BLOCK_SIZE, SystemInfo.getTotalStorage(ctx));
		assertEquals(10L * ShadowStatFs.BLOCK_SIZE, SystemInfo.getAvailableStorage(ctx));
		assertEquals(25L * ShadowStatFs.BLOCK_SIZE, base.util.storage.SystemInfo.getFreeSpace());
		assertTrue(SystemInfo.getCpuCoreCount() >= 1);
	}
}
