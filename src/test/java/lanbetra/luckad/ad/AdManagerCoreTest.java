/*
 * Sends a connectivity broadcast to AdsNetChangedReceiver and counts the log lines that the ad
 * managers write under the tags "adlog" and "alex". Because no real ad can load here, the first
 * test expects four failed requests and nothing prepared or cached. The second sets the pro flag
 * first and expects no loading at all.
 */
package lanbetra.luckad.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import lanbetra.luckad.ad.admob.ExitNativeAdManager;
import lanbetra.luckad.ad.admob.ScreenOneNativeAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdManagerCoreTest {

	/**
	 * Only the action is set. The broadcast carries no network extras.
	 */
	private static final Intent NETWORK_CHANGED = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

	@Test
	public void networkBackAsksEveryManagerAndNoAdLeavesNothingPrepared() {
		Application app = RuntimeEnvironment.getApplication();
		AdManagerCore core = AdManagerCore.getInstance(app);

		new AdsNetChangedReceiver().onReceive(app, NETWORK_CHANGED);
		// Idling the main looper delivers the work the receiver posted and the failure answers to
		// the requests.
		shadowOf(Looper.getMainLooper()).idle();

		// Each of the four managers sent a request and was answered "no ad".
		assertEquals(4, countLogs("adlog", "Failed to load native ad") + countLogs("alex", "Failed to load native ad"));
		assertTrue(core.getPreparedList().isEmpty());
		assertNull(ExitNativeAdManager.getInstance(app).nextAd());
		assertFalse(ScreenOneNativeAdManager.getInstance(app).hasNextAd());
	}

	@Test
	public void proUserGetsNoAdRequests() {
		Application app = RuntimeEnvironment.getApplication();
		AdManagerCore core = AdManagerCore.getInstance(app);
		// The pro flag is set on the shared AdManagerCore instance. The finally block sets it
		// back, so the flag cannot carry over to a later test that gets the same instance.
		core.setPro(true);
		try {
			new AdsNetChangedReceiver().onReceive(app, NETWORK_CHANGED);
			shadowOf(Looper.getMainLooper()).idle();

			// Any message containing "load" counts, so zero means no manager logged a load attempt
			// of any kind.
			assertEquals(0, countLogs("adlog", "load") + countLogs("alex", "load"));
		} finally {
			core.setPro(false);
		}
	}

	/**
	 * Counts the lines Robolectric captured for the tag whose message contains text. It is a
	 * substring match, not an exact one.
	 */
	private static long countLogs(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
	}
}
