/*
 * Narrows AndroidProcess to app processes. The constructor reads the process's cgroup entry and
 * rejects the pid when its cpuacct group has no "uid_" part or the process name has no dot.
 * getRunningAppProcesses walks the numeric /proc entries and keeps those that pass.
 */
package lanbetra.toolbox.full.command;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A process that runs in an app's control group, so its name starts with the package name.
 */
public class AndroidAppProcess extends AndroidProcess {

	public AndroidAppProcess(int pid) throws IOException {
		super(pid);
		ControlGroup cpuacct = null;
		for (String line : read("cgroup").split("\n")) {
			ControlGroup group = new ControlGroup(line);
			// Only a line whose subsystems field is exactly "cpuacct" matches, and if several
			// lines match, the last one wins.
			if (group.subsystems.equals("cpuacct")) {
				cpuacct = group;
			}
		}
		// Rejection is an IOException, the same type as a read failure, so callers handle both in
		// one place.
		if (cpuacct == null || !cpuacct.group.contains("uid_") || !name.contains(".")) {
			throw new IOException("not an app process: " + pid);
		}
	}

	/**
	 * A process named "com.example:remote" belongs to com.example.
	 */
	public String getPackageName() {
		// A name without a colon is returned whole.
		return name.split(":")[0];
	}

	/**
	 * Every app process /proc shows. Processes that end or are not apps while being read are left
	 * out.
	 */
	public static List<AndroidAppProcess> getRunningAppProcesses() {
		List<AndroidAppProcess> processes = new ArrayList<AndroidAppProcess>();
		File[] files = new File("/proc").listFiles();
		// listFiles returns null when /proc can't be listed, and an empty list is returned in that
		// case.
		if (files == null) {
			return processes;
		}
		for (File file : files) {
			// Only all-digit names are process directories, so entries such as "self" are skipped.
			if (file.isDirectory() && file.getName().matches("\\d+")) {
				try {
					// Covers both rejected pids and processes that exit between the listing and
					// the read.
					processes.add(new AndroidAppProcess(Integer.parseInt(file.getName())));
				} catch (Exception e) {
				}
			}
		}
		return processes;
	}
}
