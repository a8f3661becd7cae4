/*
 * Fixes the exact text FormatUtils gives for byte counts and dates, with sizes on a base of 1024.
 * It also checks that PathConfig.rootPath has the form File.getParent returns.
 */
package base.util.format;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import base.util.storage.PathConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormatUtilsTest {

	@Test
	public void formatsSizesDatesAndKeepsTheRootPathWithoutTrailingSlash() {
		Context ctx = RuntimeEnvironment.getApplication();

		assertEquals("512 B", FormatUtils.formatSize(ctx, 512));
		// 1536 bytes is 1.5 × 1024 and is shown as "1.5 KB". With the flags true, false, the same
		// count is shown as "2 KB".
		assertEquals("1.5 KB", FormatUtils.formatSize(ctx, 1536));
		assertEquals("2 KB", FormatUtils.formatSize(ctx, 1536, true, false));
		// 150 × 1024 × 1024 bytes splits into the value "150.0" and the unit "MB". 1536 MiB
		// reaches the GB unit and is shown as 1.50, with two decimals.
		assertEquals("150.0", FormatUtils.formatValue(ctx, 150L * 1024 * 1024, false, false));
		assertEquals("MB", FormatUtils.formatUnit(ctx, 150L * 1024 * 1024));
		assertEquals("1.50 GB", FormatUtils.formatSizeText(ctx, 1536L * 1024 * 1024));

		Calendar day = Calendar.getInstance();
		day.set(2016, Calendar.MARCH, 7, 12, 0);
		assertEquals("2016-03-07", FormatUtils.formatDate(day.getTimeInMillis(), "yyyy-MM-dd"));

		// callers compare the root with File.getParent() and append "/CleanBooster"
		assertEquals(PathConfig.rootPath, new File(PathConfig.rootPath, "a.txt").getParent());
	}
}
