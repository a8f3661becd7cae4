/*
 * A single static query through StatFs on the data directory, read afresh on every call.
 */
package base.util.storage;

import android.os.Environment;
import android.os.StatFs;

public class SystemInfo {

	/**
	 * Free bytes of the data partition, where apps keep their caches.
	 */
	public static long getFreeSpace() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return stat.getAvailableBytes();
	}
}
