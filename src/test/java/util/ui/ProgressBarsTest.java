package util.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import de.greenrobot.event.EventBus;
import util.ProgressEvent;

@RunWith(RobolectricTestRunner.class)
public class ProgressBarsTest {

	@Test
	public void boostRingFillsTurnsThenSettlesOnThePostedValue() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		CircleBarView ring = new CircleBarView(activity, Robolectric.buildAttributeSet().build());
		activity.setContentView(ring);
		final boolean[] finished = {false};

		ring.startAnimation(() -> finished[0] = true);
		// The boost result arrives while the ring is filling.
		EventBus.getDefault().post(new ProgressEvent(42f));
		assertFalse(finished[0]);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(finished[0]);
		assertEquals(42f, ring.getProgress(), 0f);
	}

	@Test
	public void percentRingWrapsTargetsAboveMax() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		PercentView ring = new PercentView(activity);
		List<Integer> steps = new ArrayList<>();
		final int[] finished = {-1};

		ring.setProgress(150, steps::add, p -> finished[0] = p);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(50, finished[0]);
		assertEquals(50, (int) steps.get(steps.size() - 1));
	}
}
