/*
 * The shared start sequence for Robolectric runs of the whole app. Each screen is built from the
 * intent the previous one started and run on the main looper for a while. It is then rendered to a
 * PNG and its class name is printed, until an AMain2 appears. StartTest uses start() to reach
 * home. The config server runs for the whole sequence and is stopped at the end, however the
 * sequence ends.
 */
package lanbetra.toolbox.full;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import base.util.Preferences;

import example.config.ConfigServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import lanbetra.toolbox.full.home.AMain2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B -ntp test -Dtest=Launcher): Robolectric creates App from the manifest;
 * this class does the launcher's part. It starts the launcher activity and each activity that one
 * starts, running the main looper, until home shows; it draws every screen to <name>.png under
 * -Dshots.dir (default target) and prints its name. The config server is the stand-in over the
 * folder -Dconfig.dir (default target/config).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void launch() throws Exception {
        // Runs the same sequence as a plain test, so it fails if home is never reached.
        start();
    }

    /**
     * Returns the AMain2 that was reached. Throws if a screen starts no further activity within 60
     * s of looper time, and passes on any exception from building or drawing an activity.
     */
    static AMain2 start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigServer server = new ConfigServer(new File(System.getProperty("config.dir", "target/config")), 0);
        // The preference is written before the first activity is created, so the first screen
        // already sees the server address.
        Preferences.putString2(app, "key_config_server", server.getBaseUrl());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            while (true) {
                // The activity class is loaded by name from the intent's component. setup() takes
                // it through create, start, resume and becoming visible, with that intent
                // attached.
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                // Twenty rounds of 50 ms on the looper give 1 s of looper time. The 20 ms real
                // sleeps give timer threads at least 0.4 s of real time before the screen is
                // drawn.
                for (int i = 0; i < 20; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(20);
                }
                draw(activity);
                System.out.println(activity.getClass().getName());
                if (activity instanceof AMain2) {
                    return (AMain2) activity;
                }
                // getNextStartedActivity removes the intent from Robolectric's queue, and the
                // result becomes the next screen's intent. Each of the up to 600 rounds advances
                // the looper by 100 ms, which gives the 60 s limit in the message.
                for (int i = 0; (intent = shadowOf(app).getNextStartedActivity()) == null; i++) {
                    if (i == 600) {
                        throw new IllegalStateException(activity.getClass().getName() + " started nothing in 60 s");
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(5);
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Renders the decor view at its laid-out size. Files are named after the activity's simple
     * class name, so a screen shown twice overwrites its earlier picture.
     */
    private static void draw(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("shots.dir", "target"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
