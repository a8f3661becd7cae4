/*
 * Exercises the shortcut helpers, the click filters and date parsing. It covers a shortcut pinned
 * through ShortcutManager and the older picker result, a quick second click being dropped, and
 * parseDate giving -1 on bad input.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.view.View;

import java.time.Duration;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class UtilHelpersTest {

	@Test
	public void createShortcutPinsLaunchOfTarget_addShortcutAnswersPicker() {
		Context context = RuntimeEnvironment.getApplication();
		// Takes a label resource, an icon resource and the class to launch; the pin must hold a
		// MAIN intent for that class.
		ShortcutUtil.createShortcut(context, android.R.string.ok, android.R.drawable.sym_def_app_icon, Activity.class);
		List<ShortcutInfo> pinned = context.getSystemService(ShortcutManager.class).getPinnedShortcuts();
		assertEquals(1, pinned.size());
		assertEquals(context.getString(android.R.string.ok), pinned.get(0).getShortLabel().toString());
		assertEquals(Intent.ACTION_MAIN, pinned.get(0).getIntent().getAction());
		assertEquals(Activity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());

		Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
		// Resizes a 10x10 bitmap for size 48; the result is only used as the icon, and its size is
		// not checked.
		Bitmap icon = ShortcutUtil.resizeIcon(picker, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), 48);
		ShortcutUtil.addShortcut(picker, icon, "Clean", "clean.booster.phone", "lanbetra.toolbox.full.clean.AClean");
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals("Clean", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent launch = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("lanbetra.toolbox.full.clean.AClean", launch.getComponent().getClassName());
	}

	@Test
	public void clickFilterDropsQuickSecondClick() {
		// Slot 0 counts BaseClickListener calls and slot 1 counts ViewClickListener calls; an
		// array lets the anonymous classes change them.
		final int[] clicks = new int[2];
		View view = new View(RuntimeEnvironment.getApplication());
		view.setOnClickListener(new BaseClickListener() {
			@Override
			protected void onViewClick(View v) {
				clicks[0]++;
			}
		});
		view.performClick();
		// The clock has not moved, so this click comes 0 ms after the first and must be dropped.
		view.performClick();
		assertEquals(1, clicks[0]);
		// 500 ms later the click passes, so the filter's window is no longer than that.
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		view.performClick();
		assertEquals(2, clicks[0]);

		view.setOnClickListener(new ViewClickListener() {
			@Override
			protected void handleClick(View v) {
				clicks[1]++;
			}
		});
		// The view was just clicked, yet the new listener counts its first click, so it does not
		// see the old listener's last click.
		view.performClick();
		assertEquals(1, clicks[1]);
	}

	@Test
	public void parseDateGivesMillisOrMinusOne() {
		// GregorianCalendar months start at 0, so 2 is March; both sides are local midnight in the
		// default time zone.
		assertEquals(new GregorianCalendar(2021, 2, 4).getTimeInMillis(), DateUtils.parseDate("2021-03-04", "yyyy-MM-dd"));
		assertEquals(-1, DateUtils.parseDate("soon", "yyyy-MM-dd"));
	}
}
