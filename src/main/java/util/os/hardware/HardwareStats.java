/*
 * Both readers parse only the first line of their file, and any exception in reading or parsing, a
 * null first line included, turns into -1.
 */
package util.os.hardware;

import base.util.Closer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU time in jiffies from /proc, -1 where it can't be read (newer Android hides other
 * processes and /proc/stat from apps).
 */
public class HardwareStats {

	/**
	 * utime + stime + cutime + cstime of /proc/[pid]/stat.
	 */
	public static long getProcessTime(int pid) {
		try {
			String line = readFirstLine("/proc/" + pid + "/stat");
			// The name in brackets may hold spaces; the fields after it start with the state.
			String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
			// With the state as fields[0], the kernel's fields 14 to 17 sit at indexes 11 to 14.
			return Long.parseLong(fields[11]) + Long.parseLong(fields[12])
					+ Long.parseLong(fields[13]) + Long.parseLong(fields[14]);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * user + nice + system + idle + iowait + irq + softirq + steal of the cpu line of /proc/stat.
	 */
	public static long getTotalTime() {
		try {
			String[] fields = readFirstLine("/proc/stat").split("\\s+");
			long total = 0;
			// fields[0] is the "cpu" label; "cpu  10 2 5 100 3 0 1 0" sums to 121, and a line with
			// fewer numbers is summed as far as it goes.
			for (int i = 1; i <= 8 && i < fields.length; i++) {
				total += Long.parseLong(fields[i]);
			}
			return total;
		} catch (Exception e) {
			return -1;
		}
	}

	private static String readFirstLine(String path) throws IOException {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(path));
			return reader.readLine();
		} finally {
			Closer.closeQuietly(reader);
		}
	}
}
