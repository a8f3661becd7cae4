/*
 * Reads CPU facts from the sysfs files under /sys/devices/system/cpu, and storage facts through
 * StatFs on the app's files directory. Every call reads afresh and nothing is cached.
 */
package base.util.system;

import android.content.Context;
import android.os.StatFs;

import base.util.Closer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.regex.Pattern;

/**
 * CPU and internal storage figures.
 */
public class SystemInfo {

	private static final String CPU_DIR = "/sys/devices/system/cpu/";

	/**
	 * Number of cpuN folders under /sys, or the processors the VM sees when they can't be read.
	 */
	public static long getCpuCoreCount() {
		// Matches cpu0, cpu12 and the like, but not the cpufreq or cpuidle folders that sit beside
		// them.
		final Pattern core = Pattern.compile("cpu[0-9]+");
		File[] cores = new File(CPU_DIR).listFiles(new FileFilter() {
			public boolean accept(File file) {
				return core.matcher(file.getName()).matches();
			}
		});
		// listFiles returns null when the folder can't be read; an empty result falls back as
		// well.
		if (cores == null || cores.length == 0) {
			return Runtime.getRuntime().availableProcessors();
		}
		return cores.length;
	}

	/**
	 * Highest frequency of the first core in kHz, 0 when unknown.
	 */
	public static long getCpuFrequency() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(CPU_DIR + "cpu0/cpufreq/cpuinfo_max_freq"));
			// A missing file, an empty file (readLine returns null) or text that is not a number
			// all end in the catch and give 0.
			return Long.parseLong(reader.readLine().trim());
		} catch (Exception e) {
			return 0;
		} finally {
			Closer.closeQuietly(reader);
		}
	}

	/** bytes of the partition holding the app's files */
	public static long getTotalStorage(Context context) {
		// Total and available bytes come from separate StatFs snapshots, so the two may be taken
		// at slightly different moments.
		return new StatFs(context.getFilesDir().getPath()).getTotalBytes();
	}

	public static long getAvailableStorage(Context context) {
		return new StatFs(context.getFilesDir().getPath()).getAvailableBytes();
	}
}
