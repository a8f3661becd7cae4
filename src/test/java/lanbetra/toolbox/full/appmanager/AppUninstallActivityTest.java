/*
 * Drives the app-uninstall screen under Robolectric from start to finish. It seeds the shadow
 * package manager with three user apps and one system app, starts the activity, and polls until
 * its background load ends. It then checks the order and text of the adapter rows. Next it walks
 * the select, uninstall and confirm path to the ACTION_DELETE intent. Finally it removes the
 * package and sends the removal broadcast, then checks that the list and header count shrink.
 */
package lanbetra.toolbox.full.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import clean.booster.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppUninstallActivityTest {

	/**
	 * Builds a PackageInfo whose install time and flags feed the screen's filter and sort; the
	 * label goes into nonLocalizedLabel so it resolves without a string resource.
	 */
	private static PackageInfo app(String packageName, String label, long installTime, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.firstInstallTime = installTime;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		return info;
	}

	/**
	 * Passing null as convertView inflates a fresh row on every call, so the text read from it
	 * reflects the adapter's current data, not a recycled view.
	 */
	private static View row(AppUninstallActivity activity, int position) {
		return activity.adapter.getView(position, null, activity.listView);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsUserAppsNewestFirstAndDropsTheUninstalledOne() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		ShadowPackageManager packages = shadowOf(context.getPackageManager());
		packages.installPackage(app("com.example.alpha", "Alpha", 1577836800000L, 0));
		packages.installPackage(app("com.example.beta", "Beta", 1609459200000L, 0));
		packages.installPackage(app("com.example.gamma", "Gamma", 0, 0));
		packages.installPackage(app("com.example.system", "System", 1609459200000L, ApplicationInfo.FLAG_SYSTEM));

		AppUninstallActivity activity = Robolectric.buildActivity(AppUninstallActivity.class).setup().get();
		// Polls up to 500 times, 10 ms apart (about five seconds of real time), so background work
		// can run; idling the main looper then runs whatever that work posted back. The loop stops
		// as soon as isBusy is false.
		for (int i = 0; i < 500 && activity.isBusy(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		// System apps are left out; an unknown install date sorts last and shows as such.
		assertEquals(3, activity.adapter.getCount());
		// Beta's install time is the larger of the two non-zero values, so it comes first; Gamma's
		// 0 places it after both.
		assertEquals("Beta", text(row(activity, 0), R.id.km));
		assertEquals("Alpha", text(row(activity, 1), R.id.km));
		assertEquals("Gamma", text(row(activity, 2), R.id.km));
		assertEquals(activity.getString(R.string.t0), text(row(activity, 2), R.id.se));

		// Clicking the first row's bg view selects Beta; the toolbar uninstall button then opens a
		// confirm dialog, and its positive button starts the delete intent.
		row(activity, 0).findViewById(R.id.bg).performClick();
		activity.findViewById(R.id.files_app_uninstall).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent uninstall = shadowOf(context).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.example.beta", uninstall.getDataString());

		// The package leaves the shadow before the broadcast is sent, so anything the activity
		// queries in response already sees it gone; idling runs the receiver on the main looper.
		packages.removePackage("com.example.beta");
		context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.beta")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, activity.adapter.getCount());
		assertEquals("Alpha", text(row(activity, 0), R.id.km));
		// The header text starts with the remaining count, 2.
		assertTrue(text(activity.headerView, R.id.files_app_header_tv).startsWith("2"));
	}
}
