/*
 * Drives the home screen under Robolectric. Memory figures come from a shadowed ActivityManager,
 * time moves by idling the main looper in 100 ms steps, and started activities are read back from
 * the shadows. The tests cover the boost result intent (freed memory first, then -1 on a second
 * boost), an update notice loaded from a local ConfigServer and shown only inside its date range,
 * a broadcast that refreshes the memory percentage, where each feature entry leads, and the exit
 * dialog.
 */
package lanbetra.toolbox.full.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import base.util.Preferences;

import clean.booster.phone.R;

import example.config.ConfigServer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.ResultActivity;
import lanbetra.toolbox.full.appmanager.AppUninstallActivity;
import lanbetra.toolbox.full.battery.BatteryActivity;
import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.cooler.CpuCoolerActivity;
import lanbetra.toolbox.full.duplicatefile.view.DuplicateFileActivity;
import lanbetra.toolbox.full.info.SystemInfo;
import lanbetra.toolbox.full.largefiles.LargeFilesActivity;
import lanbetra.toolbox.full.UpdateLoadTask;
import lanbetra.toolbox.full.receiver.CommandReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AMain2Test {
    /**
     * Holds the files the local config server serves; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Total memory is fixed at 4 GiB (4L << 30), so callers set only the available figure. For
     * example, 1 GiB available out of 4 is shown as 75%.
     */
    private void setAvailableMemory(long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 4L << 30;
        info.availMem = available;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /**
     * Advances looper time in 100 ms steps, ten per second, with a short real sleep between steps
     * so other threads can post their results. For example, run(5) covers five seconds of looper
     * time in 50 steps.
     */
    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /**
     * Available memory is changed right after the click, so readings taken after that point see
     * availableAfter.
     */
    private Intent boost(AMain2 home, long availableAfter) throws InterruptedException {
        home.findViewById(R.id.start_boost).performClick();
        setAvailableMemory(availableAfter);
        // Robolectric turns the bar's endless spin into two turns, so the boost's answer must be
        // in before the clock moves (with frames paused, animations only move with the clock).
        while (home.boostTask.getStatus() != ModernAsyncTask.Status.FINISHED) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Gives five seconds of looper time for the result screen to be started before its intent
        // is read from the activity shadow.
        run(5);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void boostOpensResultWithFreedMemoryThenNoSizeWhileCooling() throws Exception {
        // Set before the activity is built, so its animations never advance on frames, only with
        // the looper clock.
        ShadowChoreographer.setPaused(true);
        setAvailableMemory(1L << 30);
        AMain2 home = Robolectric.buildActivity(AMain2.class).setup().get();
        run(1);

        // Available memory goes from 1 GiB to 1.5 GiB (3L << 29), so the expected freed size is
        // 0.5 GiB, which is 1L << 29.
        Intent result = boost(home, 3L << 29);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("key_result_type", -1));
        assertEquals(1L << 29, result.getLongExtra("key_result_total_size", 0));
        assertFalse(home.isBoosting);

        // A second boost right after the first is expected to report -1 as its size, even though 2
        // GiB is now available.
        assertEquals(-1L, boost(home, 1L << 31).getLongExtra("key_result_total_size", 0));
    }

    /**
     * Writes an update notice as JSON to update/<name> in the temp folder. Its startTime and
     * endTime are the current time shifted by the given millisecond offsets, formatted as
     * yyyy-MM-dd in the default time zone.
     */
    private void serveUpdate(String name, long startOffset, long endOffset) throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        File file = new File(folder.getRoot(), "update/" + name);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "{\"startTime\":\"" + day.format(new Date(now + startOffset)) + "\",\"endTime\":\""
                + day.format(new Date(now + endOffset)) + "\",\"messagetitle\":\"Version 2\",\"messagecontent\":\"Faster boost\","
                + "\"eventURL\":\"https://play.google.com/store/apps/details?id=clean.booster.phone\"}");
    }

    /**
     * Runs UpdateLoadTask for the named file and polls until the task reports FINISHED, idling the
     * looper so its main-thread steps run.
     */
    private void loadUpdate(String name) throws Exception {
        ModernAsyncTask<Void, Void, Void> task = new UpdateLoadTask(app, name).executeTask();
        while (task.getStatus() != ModernAsyncTask.Status.FINISHED) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void updateNoticeFromServerShowsOnHomeOnlyInsideItsDates() throws Exception {
        // US-1 runs from yesterday to two days ahead, so today falls inside it; US-2 ended two
        // days ago.
        long dayMs = 24 * 3600 * 1000L;
        serveUpdate("US-1.html", -dayMs, 2 * dayMs);
        serveUpdate("US-2.html", -3 * dayMs, -2 * dayMs);
        ConfigServer server = new ConfigServer(folder.getRoot(), 0);
        // The local server's base URL is stored under key_config_server before any load runs.
        Preferences.putString2(app, "key_config_server", server.getBaseUrl());
        try {
            loadUpdate("US-2.html");
            // After the expired notice, key_app_update must read false. Passing true as the
            // default makes a missing value fail this check.
            assertFalse(Preferences.getBoolean2(app, "key_app_update", true));

            loadUpdate("US-1.html");
        } finally {
            // Stopping the server in finally shuts it down even when an assertion fails.
            server.stop();
        }
        // The home screen built after both loads is expected to show the in-date notice's
        // messagecontent as its dialog message.
        Robolectric.buildActivity(AMain2.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Faster boost", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void memoryBroadcastRefreshesHomeFigures() throws Exception {
        setAvailableMemory(1L << 30);
        AMain2 home = Robolectric.buildActivity(AMain2.class).setup().get();
        run(1);
        TextView percent = (TextView) home.findViewById(R.id.start_percent);
        // 1 GiB free out of 4 GiB gives 75%; after the broadcast, 2 GiB free gives 50%.
        assertEquals("75%", percent.getText().toString());

        setAvailableMemory(2L << 30);
        // The explicit component sends the broadcast straight to CommandReceiver.
        app.sendBroadcast(new Intent("clean.booster.phone_command_request_memory").setComponent(new ComponentName(app, CommandReceiver.class)));
        run(1);
        assertEquals("50%", percent.getText().toString());
    }

    @Test
    public void homeEntriesOpenTheirFeatureScreens() {
        AMain2 home = Robolectric.buildActivity(AMain2.class).setup().get();
        int[] entries = {R.id.start_clean, R.id.start_boost_page, R.id.start_cooler, R.id.start_battery, R.id.start_apps,
                R.id.start_large, R.id.start_duplicate, R.id.start_info};
        Class<?>[] screens = {AClean.class, ABoost2.class, CpuCoolerActivity.class, BatteryActivity.class,
                AppUninstallActivity.class, LargeFilesActivity.class, DuplicateFileActivity.class, SystemInfo.class};
        // Each click's intent is taken off the shadow's queue, so entries and screens must stay in
        // the same order.
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backShowsExitDialogWhoseButtonsStayOrLeave() {
        AMain2 home = Robolectric.buildActivity(AMain2.class).setup().get();

        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel is expected to dismiss the dialog and keep the activity running, so the next back
        // press must open the dialog again.
        dialog.findViewById(R.id.start_exit_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // OK is expected to dismiss the dialog and finish the activity.
        dialog.findViewById(R.id.start_exit_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
