/*
 * Keeps one process-wide ScanState, created lazily under the class lock, with a scanning flag and
 * a map from package name to the time it was stopped. Callers record a package when they stop it,
 * and later ask for the list of those still inside the time window.
 */
package lanbetra.toolbox.full.clean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Scan state shared by the clean screen and the running-apps scanner: whether a scan is running, and
 * the packages stopped lately, which the next scans leave out for 300000 ms (5 minutes).
 */
public class ScanState {
	private static ScanState instance;
	/**
	 * Read and written without the lock that guards the map.
	 */
	private boolean scanning = false;
	private final Map<String, Long> stopTimes = new HashMap<String, Long>();

	public static synchronized ScanState getInstance() {
		if (instance == null) {
			instance = new ScanState();
		}
		return instance;
	}

	public boolean isScanning() {
		return scanning;
	}

	public void setScanning(boolean scanning) {
		this.scanning = scanning;
	}

	public synchronized void addSkippedPackage(String packageName) {
		// Stopping a package again replaces its earlier time, so its 300000 ms window starts over.
		stopTimes.put(packageName, System.currentTimeMillis());
	}

	/**
	 * A new list on every call.
	 */
	public synchronized ArrayList<String> getSkippedPackages() {
		ArrayList<String> packages = new ArrayList<String>();
		long now = System.currentTimeMillis();
		for (Map.Entry<String, Long> entry : stopTimes.entrySet()) {
			// Example: a package stopped at 1000 ms is still listed when now is 250000, because
			// the difference is 249000; at 301001 it drops out. Expired entries stay in the map
			// and are only skipped.
			if (now - entry.getValue() < 300000L) {
				packages.add(entry.getKey());
			}
		}
		return packages;
	}
}
