/*
 * Robolectric test that starts AWebView with a title and a blank URL in its intent, then checks
 * the title text and that the Tracker recorded the page.
 */
package base.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import base.util.ui.track.Tracker;

import lanbetra.toolbox.full.resources.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AWebViewTest {

	@Test
	public void showsTheTitleFromTheIntentAndRecordsThePage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AWebView.class)
				.putExtra("title", "Help").putExtra("url", "about:blank");
		// setup runs create, start and resume, so the title and the page record exist before the
		// asserts.
		AWebView activity = Robolectric.buildActivity(AWebView.class, intent).setup().get();

		assertEquals("Help", ((TextView) activity.findViewById(ViewIds.title_tv)).getText().toString());
		// Matches the class name anywhere in the dump rather than an exact entry.
		assertTrue(Tracker.getInstance(activity).dump().contains("AWebView"));
	}
}
