/*
 * Runs with a plain Application, so the custom application class is never created. It checks
 * values that code fixes outside the generated resources. The toast from ToastHelper is read
 * through ViewIds. ViewIds, LayoutRes and three literal numbers are compared against the generated
 * R values. A mismatch means a resource change moved an ID that other code still uses.
 */
package lanbetra.toolbox.full.resources;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import base.util.ToastHelper;
import clean.booster.phone.R;
import lanbetra.luckad.ViewIds;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedIdsTest {

	@Test
	public void toastShowsItsTextInTheCustomLayout() {
		// ToastHelper's toast is expected to carry a custom view whose ViewIds.custom_toast_tv
		// view holds the text.
		Toast toast = ToastHelper.makeText(RuntimeEnvironment.getApplication(), "Junk cleaned", Toast.LENGTH_SHORT);
		TextView text = (TextView) toast.getView().findViewById(ViewIds.custom_toast_tv);
		assertEquals("Junk cleaned", text.getText().toString());
	}

	@Test
	public void numbersGivenInCodeMatchTheResourceBuild() {
		assertEquals(ViewIds.ad_layout_admob, R.id.ad_layout_admob);
		assertEquals(ViewIds.ad_media, R.id.ad_media);
		assertEquals(ViewIds.adunit_button_tv_admob, R.id.adunit_button_tv_admob);
		assertEquals(ViewIds.nativeAdBody_admob, R.id.nativeAdBody_admob);
		assertEquals(ViewIds.nativeAdCover_admob, R.id.nativeAdCover_admob);
		assertEquals(ViewIds.nativeAdIcon_admob, R.id.nativeAdIcon_admob);
		assertEquals(ViewIds.nativeAdTitle_admob, R.id.nativeAdTitle_admob);
		assertEquals(LayoutRes.tab_indicator, R.layout.tab_indicator);
		assertEquals(LayoutRes.webview, R.layout.webview);
		// These literals must equal the generated IDs; adding or removing resources can shift
		// them.
		assertEquals(2131230962, R.drawable.clipboard_icon);
		assertEquals(2131231040, R.drawable.system_cache_icon);
		assertEquals(2131099811, R.color.duplicate_group_icon);
	}
}
