/*
 * Runs the app from its launch intent through Launcher.start. The first test checks the memory
 * figures home shows. The second checks that the splash still reaches home when the ad cache holds
 * an ad it cannot show.
 */
package lanbetra.toolbox.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.widget.TextView;

import clean.booster.phone.R;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Collections;
import java.util.List;

import lanbetra.luckad.ad.admob.AdmobAdManager;
import lanbetra.luckad.ad.admob.CachedNativeAd;
import lanbetra.toolbox.full.home.AMain2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherReachesHomeWithMemoryFigures() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 4 << 30 bytes is 4 GiB in total and 1 << 30 is 1 GiB available. That leaves 3 GiB used,
        // which is 75% of the total.
        info.totalMem = 4L << 30;
        info.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);

        // The launch intent must name ASplash, so Launcher.start begins at the splash screen.
        assertEquals(ASplash.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        AMain2 home = Launcher.start();

        assertTrue(home.getApplication() instanceof App);
        // The percent counts used memory, (4 − 1) / 4 = 75%. The memory line takes the used and
        // total sizes, formatted by the platform Formatter.
        assertEquals("75%", ((TextView) home.findViewById(R.id.start_percent)).getText().toString());
        assertEquals(home.getString(R.string.start_memory, Formatter.formatFileSize(app, 3L << 30), Formatter.formatFileSize(app, 4L << 30)),
                ((TextView) home.findViewById(R.id.start_memory)).getText().toString());
    }

    @Test
    public void splashWhoseCachedAdCannotShowGoesOnToHome() throws Exception {
        // A cached ad whose image has no drawable yet: showing it fails once the splash has taken it.
        UnifiedNativeAd ad = new UnifiedNativeAd() {
            public String getHeadline() { return "Ad"; }
            public String getBody() { return ""; }
            public String getCallToAction() { return ""; }
            public NativeAd.Image getIcon() { return null; }
            public VideoController getVideoController() { return null; }
            // The only image returns a null drawable, which is the state the preceding comment
            // describes.
            public List<NativeAd.Image> getImages() {
                return Collections.<NativeAd.Image>singletonList(new NativeAd.Image() {
                    public Drawable getDrawable() { return null; }
                });
            }
        };
        AdmobAdManager ads = AdmobAdManager.getInstance(RuntimeEnvironment.getApplication());
        // The current time is stored with the ad, so it is as recent as an ad can be when the
        // splash reads the cache.
        ads.getAdCache().add(new CachedNativeAd(ad, "Ad", System.currentTimeMillis()));
        try {
            Launcher.start(); // throws unless the splash starts AMain2
        } finally {
            // Whatever Launcher.start did, the first cached entry is taken out again afterwards.
            ads.getAdCache().takeFirst();
        }
    }
}
