/*
 * Tests the CPU cooler screen with fake running apps from RunningApps and a sticky battery
 * broadcast reporting a temperature of 400. One case scans and checks the list order and summary.
 * It then cools down and expects both apps in ScanState's skipped set, the result text, a
 * ResultActivity launch, and a timer under key_cooler_list_cool_down_time that has not run out.
 * Another case has nothing to cool and goes straight to the result. The last switches the
 * temperature unit through the title bar menu and checks the stored unit type.
 */
package lanbetra.toolbox.full.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static lanbetra.toolbox.full.RunningApps.runApps;
import static lanbetra.toolbox.full.RunningApps.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import base.util.AppPrefs;
import base.util.PrefsTimer;

import clean.booster.phone.R;

import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.ResultActivity;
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
public class CpuCoolerActivityTest {
	private final App app = (App) RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// EXTRA_TEMPERATURE is in tenths of a degree, so 400 reads as 40; being sticky, the
		// broadcast is available whenever the activity registers for it.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 400));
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

	private static String text(ListView list, int position) {
		// Inflates a fresh row at that position and reads its km text.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.km)).getText().toString();
	}

	@Test
	public void scanListsRunningAppsAndCoolDownStopsThemThenShowsResult() throws Exception {
		runApps("Music", "Game");
		CpuCoolerActivity activity = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
		// Waits until the qy view is shown before reading the list.
		runUntil(() -> activity.findViewById(R.id.qy).isShown());

		ListView list = (ListView) activity.findViewById(R.id.cb_cooler_list);
		assertEquals(2, list.getAdapter().getCount());
		// Game comes first although it was passed second.
		assertEquals("Game", text(list, 0));
		assertEquals("Music", text(list, 1));
		// The summary is formatted with the number of listed apps, 2.
		assertEquals(activity.getString(R.string.cb_cooler_summary, 2),
				((TextView) activity.findViewById(R.id.statusbar_left_tv)).getText().toString());

		activity.findViewById(R.id.cb_cooler_action).performClick();
		runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

		assertTrue(ScanState.getInstance().getSkippedPackages().contains("com.example.music"));
		assertTrue(ScanState.getInstance().getSkippedPackages().contains("com.example.game"));
		// The result text embeds the same 40 reading with the s7 unit string.
		assertEquals(activity.getString(R.string.d2, "40" + activity.getString(R.string.s7)),
				((TextView) activity.findViewById(R.id.cb_cooler_result)).getText().toString());
		Intent result = shadowOf(app).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		// This screen reports key_result_type 4, where the battery screen reports 3.
		assertEquals(4, result.getIntExtra("key_result_type", -1));
		// a cooled list is not scanned again for five minutes
		assertFalse(PrefsTimer.isTimeUp(app, "key_cooler_list_cool_down_time", 300000));
	}

	@Test
	public void nothingToCoolOpensTheResultInsteadOfScanningAgain() throws Exception {
		// With no running apps nothing is listed, so the activity starts the result and finishes.
		runApps();
		CpuCoolerActivity activity = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
		runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

		Intent result = shadowOf(app).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(4, result.getIntExtra("key_result_type", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unitMenuSwitchesTheShownTemperature() throws Exception {
		runApps();
		CpuCoolerActivity activity = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
		TextView temp = (TextView) activity.findViewById(R.id.cb_cooler_temp);
		// The temperature is already shown after setup, before any scan is awaited.
		assertEquals("40" + activity.getString(R.string.s7), temp.getText().toString());

		activity.findViewById(R.id.titlebar_action_menu_ll).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		((ListView) popup.getContentView()).performItemClick(null, 0, 0);

		// 104 is 40 converted as 40 × 9 / 5 + 32, now followed by the s8 unit string, and the
		// stored unit type becomes 1.
		assertEquals("104" + activity.getString(R.string.s8), temp.getText().toString());
		assertEquals(1, AppPrefs.getTempUnitType(app));
	}
}
