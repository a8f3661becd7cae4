/*
 * Serves an ad configuration JSON from a temporary folder through ConfigServer and points the
 * app's config server preference at it. It then runs AdLanguageLoadTask and checks that the JSON
 * was written into per-module preferences.
 */
package lanbetra.toolbox.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import base.util.Preferences;

import example.config.ConfigServer;

import java.io.File;
import java.nio.file.Files;

import lanbetra.android.os.ModernAsyncTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLanguageLoadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void adConfigFromServerSetsTheModulePrefs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The task is given only "en-US.html", and the file is placed under ad/ in the server
        // root. The task is therefore expected to request it under an "ad" path on the server.
        File file = new File(folder.getRoot(), "ad/en-US.html");
        file.getParentFile().mkdirs();
        // The Result module carries the SubMisclick fields Staus and Frequency, and ExitDialog has
        // Showad false. The assertions read exactly these values.
        Files.writeString(file.toPath(), "{\"Misclick\":true,\"Module\":[{\"name\":\"Result\",\"Showad\":true,"
                + "\"SubMisclick\":{\"Staus\":true,\"Frequency\":3}},{\"name\":\"ExitDialog\",\"Showad\":false}]}");
        ConfigServer server = new ConfigServer(folder.getRoot(), 0);
        // The preference must be set before the task runs, because the server's base URL is only
        // known once the server has started.
        Preferences.putString2(app, "key_config_server", server.getBaseUrl());
        try {
            ModernAsyncTask<Void, Void, Void> task = new AdLanguageLoadTask(app, "en-US.html").executeTask();
            // Polls with no time limit. Each round idles the main looper so the task's completion
            // posted from the pool can run, then sleeps 10 ms.
            while (task.getStatus() != ModernAsyncTask.Status.FINISHED) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            // The server is stopped even when the task throws, before any assertion runs.
            server.stop();
        }
        // Each default is the opposite of the expected value (false for true, 0 for 3, true for
        // false), so a key that was never written fails the assertion. The module name is appended
        // to each key.
        assertTrue(Preferences.getBoolean2(app, "key_ad_language_misclick_stausResult", false));
        assertEquals(3, Preferences.getInt2(app, "key_ad_language_misclick_frequencyResult", 0));
        assertFalse(Preferences.getBoolean2(app, "key_ad_language_module_showadExitDialog", true));
    }
}
