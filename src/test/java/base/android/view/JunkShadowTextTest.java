/*
 * Runs a JunkShadowText counter through one animated run and then through a fixed result on the
 * Robolectric main looper. Every size the counter passes to its callback is collected in order in
 * a list, and the assertions check that list and the counter's text.
 */
package base.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The counter drops updates less than 100 ms of System.currentTimeMillis() apart; instrumenting the
// package makes that clock follow the looper's.
@Config(instrumentedPackages = "base.android.view")
public class JunkShadowTextTest {

	@Test
	public void countsUpInStepsThenFreezesOnTheResult() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		JunkShadowText counter = new JunkShadowText(activity, null);
		List<Long> reported = new ArrayList<>();
		// The cast picks the OnSizeChangeListener overload, and reported::add stores every size
		// the callback receives, in the order it arrives.
		counter.setJunkSizeCallback((OnSizeChangeListener) reported::add);

		counter.setSizeSmoothly(2_000_000L);
		// Sixty seconds of looper time lets the animation finish. Each reported size must be
		// larger than the one before it, and none may pass the 2,000,000 target.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		for (int i = 1; i < reported.size(); i++) {
			assertTrue(reported.get(i) > reported.get(i - 1));
		}
		assertTrue(reported.get(reported.size() - 1) <= 2_000_000L);
		assertEquals("2.00", counter.getNumber());

		// showResultSize fixes the figure at 2,500,000. The setSizeSmoothly call to 3,000,000 that
		// follows must change nothing, so after five more seconds both the text and the last
		// callback still give 2,500,000.
		counter.showResultSize(2_500_000L);
		counter.setSizeSmoothly(3_000_000L);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("2.50", counter.getNumber());
		assertEquals(2_500_000L, (long) reported.get(reported.size() - 1));
	}
}
