/*
 * Helpers shared by the cooler and battery tests. runApps installs apps under fixed package names
 * and reports all of them as running processes. runUntil drives the main looper and real time
 * together until a condition holds.
 */
package lanbetra.toolbox.full;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The device side of the cooler and battery tests: installed apps that are running, and the main
 * looper run until a screen gets somewhere.
 */
public final class RunningApps {

	private RunningApps() {
	}

	/** installs com.example.<label> for each label and sets them all running */
	public static void runApps(String... labels) {
		Application app = RuntimeEnvironment.getApplication();
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		for (int i = 0; i < labels.length; i++) {
			// The label is lowercased for the package name, so "Maps" becomes com.example.maps.
			// Two labels that differ only in case collide.
			String pkg = "com.example." + labels[i].toLowerCase();
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = pkg;
			// nonLocalizedLabel gives each app its label as given, which screens can show as the
			// app's name.
			info.applicationInfo.nonLocalizedLabel = labels[i];
			shadowOf(app.getPackageManager()).installPackage(info);
			// Pids start at 5,000,000 and rise with the index, so each process in one call has a
			// different pid.
			processes.add(new ActivityManager.RunningAppProcessInfo(pkg, 5000000 + i, new String[]{pkg}));
		}
		// One call sets the whole process list, so each call to runApps sets it again from only
		// its own labels.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
	}

	/** runs the main looper until the condition holds, or 30 s */
	public static void runUntil(BooleanSupplier condition) throws InterruptedException {
		// Each round gives 50 ms of looper time and 20 ms of real sleep: up to 75 s of looper time
		// and at least 30 s of real time. It returns without failing when the rounds run out.
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}
}
