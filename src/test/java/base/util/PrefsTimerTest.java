/*
 * Takes the key "k" through each PrefsTimer state, using a 60,000 ms window. The states are: never
 * stored, just stored, stored 61 s ago, and marked then overwritten with -1. The method names are
 * used in pairs, and each pair must give matching answers.
 */
package base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrefsTimerTest {

	@Test
	public void timeIsUpUntilStoredAndAgainAfterTheWindowOrAClear() {
		Context ctx = RuntimeEnvironment.getApplication();

		// With nothing stored under "k", the time counts as up and the key is not within the
		// window.
		assertTrue(PrefsTimer.isTimeUp(ctx, "k", 60000L));
		assertFalse(PrefsTimer.isWithinInterval(ctx, "k", 60000L));

		PrefsTimer.saveTime(ctx, "k");
		assertFalse(PrefsTimer.hasElapsed(ctx, "k", 60000L));
		assertTrue(PrefsTimer.isWithinInterval(ctx, "k", 60000L));

		// A time 61,000 ms in the past is one second beyond the 60,000 ms window.
		PrefsTimer.setTime(ctx, "k", System.currentTimeMillis() - 61000L);
		assertTrue(PrefsTimer.isTimeout(ctx, "k", 60000L));

		PrefsTimer.markTime(ctx, "k");
		// Writing -1 over a time that was just marked must make the interval count as elapsed
		// again.
		PrefsTimer.setTime(ctx, "k", -1L);
		assertTrue(PrefsTimer.isIntervalElapsed(ctx, "k", 60000L));
	}
}
