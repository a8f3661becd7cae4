/*
 * Reads the running app processes, the running services or both from ActivityManager, depending on
 * the bits of scanMode. Each entry becomes an AppProcessItem. Entries for this app, for
 * whitelisted packages and for system apps are dropped, and entries sharing a package are merged
 * into one item whose memory is summed. scan() fills items and reports each kept item to the
 * listener in order. deleteItems later reads the same items, both to pick the packages when none
 * are passed and to total the memory it reports as freed, so a scan should run before a delete.
 */
package lanbetra.toolbox.full.command;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import base.util.LogUtil;
import base.util.PackageUtil;

import lanbetra.toolbox.full.boost.AppProcessItem;
import lanbetra.toolbox.full.clean.ScanState;
import lanbetra.toolbox.full.whitelist.WhitelistDatabaseHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the running apps, one AppProcessItem per package, and stops them. The app itself, system
 * apps and whitelisted packages are never listed.
 */
public class RunningAppScanner extends AbstractCacheScanner {
	public static final String TAG = "ap";
	public static final String TYPE = TAG;
	public static final String GROUP_KEY = TAG;

	/**
	 * Bit 1 reads the running app processes, bit 2 the running services.
	 */
	private int scanMode = 1;
	/**
	 * Filled by scan and read by deleteItems; it holds one item per package, in the order the
	 * packages were first met.
	 */
	private List<AppProcessItem> items = new ArrayList<AppProcessItem>();
	private boolean completed;

	public RunningAppScanner(Context context) {
		super(context);
	}

	public void setScanMode(int scanMode) {
		this.scanMode = scanMode;
	}

	/**
	 * True once a scan has run to its end without being cancelled.
	 */
	public boolean isCompleted() {
		return completed;
	}

	@Override
	public void scan() {
		// Cleared first, so a second scan does not add to the results of the first.
		completed = false;
		items.clear();
		long totalSize = 0;
		try {
			ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
			// The list mixes RunningAppProcessInfo, /proc entries and RunningServiceInfo objects,
			// and AppProcessItem.fromObject receives each of them as a plain Object.
			List<Object> sources = new ArrayList<Object>();
			// With scanMode 3 both sources are read, so a package with a process and a service is
			// met twice and merged below.
			if ((scanMode & 1) != 0) {
				List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
				if (processes != null) {
					sources.addAll(processes);
				}
				// From API 21 the system lists only this app's own processes; until API 24 the
				// others can still be read from /proc.
				if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 24 && (processes == null || processes.size() <= 1)) {
					sources.addAll(AndroidAppProcess.getRunningAppProcesses());
				}
			}
			if ((scanMode & 2) != 0) {
				// getRunningServices returns at most 200 services.
				sources.addAll(am.getRunningServices(200));
			}

			List<String> whitelist = WhitelistDatabaseHelper.getInstance(getContext()).getPackageNames();
			// The LinkedHashMap keeps first-seen order. For example, processes A(10), B(5), A(7)
			// end up as the items A(17) and B(5), in that order.
			Map<String, AppProcessItem> found = new LinkedHashMap<String, AppProcessItem>();
			for (int i = 0; i < sources.size() && !isCancelled(); i++) {
				AppProcessItem item = AppProcessItem.fromObject(getContext(), sources.get(i));
				String pkg = item.packageName;
				if (pkg.equals(getContext().getPackageName()) || whitelist.contains(pkg)
						|| PackageUtil.isSystemApp(getContext(), pkg)) {
					continue;
				}
				// Several processes of one app make one item with their memory summed.
				AppProcessItem known = found.get(pkg);
				if (known != null) {
					known.memorySize += item.memorySize;
				} else {
					found.put(pkg, item);
				}
			}
			// A cancel during the merge still puts the packages merged so far into items.
			items.addAll(found.values());

			// The count is 1-based, so three items report 1/3, 2/3 and 3/3; totalSize sums only
			// the items reached before a cancel.
			for (int i = 0; i < items.size() && !isCancelled(); i++) {
				AppProcessItem item = items.get(i);
				totalSize += item.memorySize;
				if (getListener() != null) {
					ScanResult result = new ScanResult(this, this);
					result.setTitle(item.label);
					result.setCount(i + 1);
					result.setTotal(items.size());
					result.setData(item);
					getListener().onItemFound(result);
				}
			}
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
		// Only a cancel makes completed false; a scan that ended in a caught exception still
		// counts as completed.
		completed = !isCancelled();
		notifyScanFinished(getContext(), items.size(), totalSize);
	}

	/**
	 * No list stops every app the last scan found; otherwise the packages in the first list.
	 */
	@Override
	public void deleteItems(List... paths) {
		List<String> packages = new ArrayList<String>();
		// Elements of paths[0] are added unchecked into a List of String, so callers must pass
		// package names.
		if (paths.length == 0) {
			for (AppProcessItem item : items) {
				packages.add(item.packageName);
			}
		} else {
			packages.addAll(paths[0]);
		}

		ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
		long freed = 0;
		int count = 0;
		for (String pkg : packages) {
			if (isCancelled()) {
				break;
			}
			// The cancel check runs once per package, so count includes only the packages actually
			// stopped.
			am.killBackgroundProcesses(pkg);
			// Every stopped package is also recorded in the shared ScanState.
			ScanState.getInstance().addSkippedPackage(pkg);
			// Freed memory comes from the last scan's items. A package passed in but not found by
			// that scan still counts, but adds 0; deleting ["x"] unscanned gives count 1, freed 0.
			for (AppProcessItem item : items) {
				if (item.packageName.equals(pkg)) {
					freed += item.memorySize;
				}
			}
			count++;
		}
		notifyComplete(getContext(), count, freed);
	}
}
