/*
 * Drives the custom progress views under Robolectric, advancing the main looper by hand. It covers
 * the boost ring's fill and its settle on a posted event, and PercentView's wrap of targets above
 * its maximum. It also checks the clock rings' pixels, colour blend and rotation, and
 * MaxHeightView's height cap.
 */
package util.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import de.greenrobot.event.EventBus;
import util.ProgressEvent;
import util.ui.clockview.ClockView;
import util.ui.clockview.ColorfulClockView;
import util.ui.clockview.RotatableClockView;

@RunWith(RobolectricTestRunner.class)
public class ProgressBarsTest {

	@Test
	public void boostRingFillsTurnsThenSettlesOnThePostedValue() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		CircleBarView ring = new CircleBarView(activity, Robolectric.buildAttributeSet().build());
		activity.setContentView(ring);
		final boolean[] finished = {false};

		// The completion callback must run only once the animation ends, not when the event is
		// posted.
		ring.startAnimation(() -> finished[0] = true);
		// The boost result arrives while the ring is filling.
		EventBus.getDefault().post(new ProgressEvent(42f));
		assertFalse(finished[0]);

		// Ten seconds of fake time runs every posted animation frame to the end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(finished[0]);
		// The ring must end on the posted 42.
		assertEquals(42f, ring.getProgress(), 0f);
	}

	@Test
	public void percentRingWrapsTargetsAboveMax() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		PercentView ring = new PercentView(activity);
		List<Integer> steps = new ArrayList<>();
		final int[] finished = {-1};

		// Target 150 must end at 50, reported both as the last step and to the finish callback.
		ring.setProgress(150, steps::add, p -> finished[0] = p);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(50, finished[0]);
		assertEquals(50, (int) steps.get(steps.size() - 1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void clockRingsFillBlendAndTurnBack() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		ClockView clock = new ClockView(activity, null);
		// Gives a 200x200 size without a parent, so the centre is (100, 100).
		clock.layout(0, 0, 200, 200);
		clock.setSweepPercent(100);
		// This is a full sweep; the sampled point (162, 38) lies 62 px right of and 62 px above
		// the centre, about 88 px out.
		clock.draw(new Canvas(bitmap));
		// On the ring, up and to the right of the centre.
		assertEquals(Color.WHITE, bitmap.getPixel(162, 38));

		ColorfulClockView colorful = new ColorfulClockView(activity, null);
		colorful.layout(0, 0, 200, 200);
		// Reuses the bitmap; each draw paints over the last one.
		colorful.draw(new Canvas(bitmap));
		int empty = colorful.getColorOverlay();
		colorful.setSweepPercent(50);
		colorful.draw(new Canvas(bitmap));
		// The overlay colour must change between the default sweep and a 50 percent sweep.
		assertNotEquals(empty, colorful.getColorOverlay());

		RotatableClockView rotating = new RotatableClockView(activity, null);
		rotating.layout(0, 0, 200, 200);
		rotating.setStartAngleOffset(90);
		final boolean[] turned = {false};
		rotating.setRotateListener(() -> turned[0] = true);
		rotating.setRotateAngle(1);
		// Makes 201 draws, each of which may advance the rotation; afterwards the listener must
		// have fired and the offset must be back at 90.
		for (int i = 0; i <= 200; i++) {
			rotating.draw(new Canvas(bitmap));
		}
		assertTrue(turned[0]);
		assertEquals(90, rotating.getStartAngleOffset());
	}

	@Test
	public void maxHeightViewCapsItsChildInAScrollingParent() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ScrollView scroll = new ScrollView(activity);
		MaxHeightView box = new MaxHeightView(activity);
		box.addView(new View(activity), new FrameLayout.LayoutParams(100, 5000));
		scroll.addView(box);

		// ScrollView measures its child with an unspecified height, so the cap must come from
		// MaxHeightView itself.
		scroll.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		// The cap is 0.4 of the screen height, truncated: a 1000 px screen gives 400.
		assertEquals((int) (0.4f * MaxHeightView.getScreenHeight(activity)), box.getMeasuredHeight());
	}
}
