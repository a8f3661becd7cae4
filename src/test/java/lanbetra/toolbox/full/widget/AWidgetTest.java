/*
 * Starts AWidget under Robolectric and finds the pager page whose grid holds a ToolAdapter. It
 * checks that the first item's label is string c6, and that tapping it starts AClean and finishes
 * the activity.
 */
package lanbetra.toolbox.full.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import clean.booster.phone.R;

import lanbetra.toolbox.full.clean.AClean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AWidgetTest {

	@Test
	public void theToolsTabOpensJunkClean() {
		Application app = RuntimeEnvironment.getApplication();
		// Sent as sticky, so a battery read during setup gets level 80 instead of no intent.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
		AWidget widget = Robolectric.buildActivity(AWidget.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) widget.findViewById(R.id.ln);
		GridView grid = null;
		// The last page with a ToolAdapter wins; if there is none, grid stays null and the label
		// check throws.
		for (int i = 0; i < pager.getChildCount(); i++) {
			GridView page = (GridView) pager.getChildAt(i).findViewById(R.id.wj);
			if (page.getAdapter() instanceof ToolAdapter) {
				grid = page;
			}
		}

		assertEquals(app.getString(R.string.c6), ((ToolGridItem) grid.getAdapter().getItem(0)).getLabel());
		// Fires the grid's item-click listener for position 0 with no view and id 0.
		grid.performItemClick(null, 0, 0);

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(AClean.class.getName(), started.getComponent().getClassName());
		assertTrue(widget.isFinishing());
	}
}
