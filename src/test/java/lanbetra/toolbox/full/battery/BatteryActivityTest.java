/*
 * Exercises the battery-saver screen. Fake running apps are set up through RunningApps, then the
 * activity is started and waited on until its loading view hides. The test checks the single
 * group's title and its grid of apps, then starts hibernation from the toolbar button, which shows
 * the animation view. It waits until a ResultActivity launch is queued, then counts which packages
 * ended up in ScanState's skipped set and checks the status text. A second case presses stop right
 * after starting and expects fewer than all apps stopped, yet the same result type.
 */
package lanbetra.toolbox.full.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static lanbetra.toolbox.full.RunningApps.runApps;
import static lanbetra.toolbox.full.RunningApps.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import clean.booster.phone.R;

import java.lang.reflect.Field;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.ResultActivity;
import lanbetra.toolbox.full.boost.BatteryTimeManager;
import lanbetra.toolbox.full.clean.ScanState;

import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryActivityTest {
	/**
	 * The application cast to App; its shadow is where queued activity launches are read.
	 */
	private final App app = (App) RuntimeEnvironment.getApplication();

	/** each test is a fresh process: no kept list, no earlier visit */
	@Before
	public void setUp() throws Exception {
		// Nulls the static instance field by reflection so state held by an earlier test's
		// BatteryTimeManager in the same JVM does not carry over.
		Field instance = BatteryTimeManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * nineoldandroids keeps its running animations per thread from test to test; one left over keeps
	 * new ones from being scheduled.
	 */
	@Before
	@After
	public void clearAnimations() {
		ValueAnimator.clearAllAnimations();
	}

	/**
	 * Counts how many labels have their package, com.example. plus the lowercased label, in
	 * ScanState's skipped set; for example "Maps" checks com.example.maps.
	 */
	private static int stopped(String... labels) {
		int n = 0;
		for (String label : labels) {
			if (ScanState.getInstance().getSkippedPackages().contains("com.example." + label.toLowerCase())) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void listsTheRunningAppsAndHibernatesThem() throws Exception {
		runApps("Mail", "Maps");
		BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
		runUntil(() -> activity.loadingView.getVisibility() == View.GONE);

		assertEquals(1, activity.adapter.getGroupCount());
		TextView title = (TextView) activity.adapter.getGroupView(0, true, null, activity.listView).findViewById(R.id.hj);
		// The b8 title is formatted with the number of running apps, 2.
		assertEquals(activity.getString(R.string.b8, 2), title.getText().toString());
		GridView grid = (GridView) activity.adapter.getChildView(0, 0, true, null, activity.listView).findViewById(R.id.bl);
		// The grid's second item is Maps.
		assertEquals("Maps", ((AppAdapter) grid.getAdapter()).itemAt(1).getLabel());

		activity.findViewById(R.id.toolbar_button_ll).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.cb_battery_anim).getVisibility());
		// Peeking rather than getting leaves the launched intent queued for getNextStartedActivity
		// below.
		runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

		assertEquals(2, stopped("Mail", "Maps"));
		assertEquals(activity.getString(R.string.cb_battery_hibernating, 2, 2),
				((TextView) activity.findViewById(R.id.cb_battery_status)).getText().toString());
		Intent result = shadowOf(app).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(3, result.getIntExtra("key_result_type", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void stopEndsTheHibernationEarly() throws Exception {
		runApps("Chat", "News", "Shop");
		BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class).setup().get();
		runUntil(() -> activity.loadingView.getVisibility() == View.GONE);

		activity.findViewById(R.id.toolbar_button_ll).performClick();
		activity.findViewById(R.id.cb_battery_stop).performClick();
		runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

		// Stop is pressed straight after start, so the check only requires fewer than all three
		// apps stopped, while the result screen still opens with the same type as a full run.
		assertTrue(stopped("Chat", "News", "Shop") < 3);
		assertEquals(3, shadowOf(app).getNextStartedActivity().getIntExtra("key_result_type", -1));
	}
}
