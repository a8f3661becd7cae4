/*
 * Starts ResultActivity with the intent that ResultHelper.showResult sends. It checks the size
 * text shown for clean (type 0) and boost (type 1) results, and that the first option button opens
 * ABoost2 and closes the result screen.
 */
package lanbetra.toolbox.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import clean.booster.phone.R;

import java.time.Duration;

import lanbetra.toolbox.full.result.ResultHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ResultActivity showResult(int type, long size) {
        // ResultHelper starts the activity through the application. The test takes that intent
        // from Robolectric's queue and builds the activity from it, so the extras are exactly
        // those that ResultHelper wrote.
        ResultHelper.showResult(app, type, size);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // Two seconds of looper time let the activity's posted and delayed work show the result
        // view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static String sizeText(ResultActivity activity) {
        // The result view must be visible before its text is read, so a screen that is still
        // hidden fails here and not on a string comparison.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_result_view).getVisibility());
        return ((TextView) activity.findViewById(R.id.start_result_size)).getText().toString();
    }

    @Test
    public void cleanAndBoostResultsShowTheSizeGiven() {
        // contains is used because the text may put words around the size. The expected size is
        // formatted with the platform Formatter, for example 5,000,000 bytes for a clean.
        assertTrue(sizeText(showResult(0, 5_000_000)).contains(Formatter.formatFileSize(app, 5_000_000)));
        assertTrue(sizeText(showResult(1, 300_000_000)).contains(Formatter.formatFileSize(app, 300_000_000)));
        // A boost with a size of -1 shows only the start_result_done_boost string, with no size.
        assertEquals(app.getString(R.string.start_result_done_boost), sizeText(showResult(1, -1)));
    }

    @Test
    public void optionButtonOpensItsFeature() {
        ResultActivity clean = showResult(0, 5_000_000);
        // showResult already removed the ResultActivity intent from the queue, so the next started
        // activity is the one the click opened.
        clean.findViewById(R.id.start_result_option1).performClick();
        assertEquals("lanbetra.toolbox.full.boost.ABoost2",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(clean.isFinishing());
    }
}
