/*
 * The four constants hold one string, read once when the class loads, so a later change of storage
 * is not seen.
 */
package base.util.storage;

import android.os.Environment;

/**
 * The external storage root, without a trailing slash.
 */
public class PathConfig {
	public static final String DEFAULT_SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();
	public static final String sdCardPath = DEFAULT_SDCARD_PATH;
	public static final String rootPath = DEFAULT_SDCARD_PATH;
	public static final String SDCARD_PATH = DEFAULT_SDCARD_PATH;
}
