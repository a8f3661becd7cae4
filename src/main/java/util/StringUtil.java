/*
 * Turns a boolean into its text form with String.valueOf.
 */
package util;

public class StringUtil {

	/**
	 * "true" or "false"; as a sort prefix "false" comes first.
	 */
	public static String asString(boolean value) {
		return String.valueOf(value);
	}
}
