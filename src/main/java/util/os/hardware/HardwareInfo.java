/*
 * Gathers memory sizes in bytes: available and total RAM through ActivityManager.MemoryInfo, total
 * RAM also from /proc/meminfo without a context, and one process's PSS. getRamLevel rests on the
 * meminfo reading, so it needs no context.
 */
package util.os.hardware;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import base.util.Closer;
import base.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Memory figures in bytes, from the framework (ActivityManager) or from /proc/meminfo where no
 * context is at hand.
 */
public class HardwareInfo {
	private static final String TAG = "HardwareInfo";

	/**
	 * At or below this much RAM a device counts as low-end.
	 */
	private static final long LOW_RAM_SIZE = 512L * 1024 * 1024;

	/**
	 * Each call queries ActivityManager anew, so the value is a snapshot of that moment.
	 */
	public static long getAvailableMemory(Context context) {
		return getMemoryInfo(context).availMem;
	}

	public static long getTotalMemory(Context context) {
		return getMemoryInfo(context).totalMem;
	}

	/**
	 * MemTotal of /proc/meminfo, 0 if it can't be read.
	 */
	public static long getTotalMemory() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/meminfo"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Stripping every non-digit leaves the kB figure: 3924476 becomes 3924476 * 1024 =
				// 4018663424 bytes.
				if (line.startsWith("MemTotal:")) {
					// "MemTotal:        3924476 kB"
					return Long.parseLong(line.replaceAll("\\D+", "")) * 1024;
				}
			}
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		} finally {
			Closer.closeQuietly(reader);
		}
		// Also reached when the file has no MemTotal line.
		return 0;
	}

	/**
	 * Proportional set size of the process.
	 */
	public static long getProcessMemory(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// getTotalPss is in kB, so it is multiplied by 1024L in long arithmetic to avoid int
		// overflow.
		Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[] {pid});
		// No answer (null) where the activity service has no process records, as under a test host.
		return infos == null || infos.length == 0 ? 0 : infos[0].getTotalPss() * 1024L;
	}

	/**
	 * 1 for a low-RAM device, else 2.
	 */
	public static int getRamLevel() {
		// Low means at most 536870912 bytes; an unreadable meminfo gives 0 and therefore level 1.
		return getTotalMemory() <= LOW_RAM_SIZE ? 1 : 2;
	}

	private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info;
	}
}
