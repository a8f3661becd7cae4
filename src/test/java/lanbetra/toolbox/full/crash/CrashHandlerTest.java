/*
 * Checks that the application installs a CrashHandler as the default uncaught-exception handler.
 * It then feeds a fresh CrashHandler three throwables and records which ones reach the handler
 * given to its constructor. Only the app's own exception is expected to get through; the one
 * thrown from a com.google.android.gms.ads frame and the finalize timeout are expected to be
 * dropped.
 */
package lanbetra.toolbox.full.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void appInstallsHandlerThatDropsKnownSystemCrashesAndPassesOthers() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        List<Throwable> passed = new ArrayList<>();
        CrashHandler handler = new CrashHandler(RuntimeEnvironment.getApplication(), (thread, e) -> passed.add(e));
        Throwable playServices = new RuntimeException("binder");
        playServices.setStackTrace(new StackTraceElement[]{new StackTraceElement("com.google.android.gms.ads.Loader", "run", "Loader.java", 1)});
        Throwable timeout = new RuntimeException("finalize() timed out after 10 seconds");
        Throwable own = new IllegalStateException("boom");
        for (Throwable e : new Throwable[]{playServices, timeout, own}) {
            handler.uncaughtException(Thread.currentThread(), e);
        }
        // List equality checks size, order and content, so this also fails if a dropped throwable
        // slips through or if the app's exception is passed twice.
        assertEquals(List.of(own), passed);
    }
}
