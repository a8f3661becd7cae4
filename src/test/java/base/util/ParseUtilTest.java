/*
 * Checks that ParseUtil returns the parsed number for well-formed input and -1 for text with stray
 * characters, for null, and for a date string that does not fit its pattern.
 */
package base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseUtilTest {

	@Test
	public void parsesNumbersAndMarksFailureWithMinusOne() {
		assertEquals(42, ParseUtil.parseInt("42"));
		assertEquals(-1, ParseUtil.parseInt("4x2"));
		assertEquals(-1L, ParseUtil.parseLong(null));
		assertEquals(-1L, ParseUtil.parseDate("not a date", "yyyy-MM-dd"));
	}
}
