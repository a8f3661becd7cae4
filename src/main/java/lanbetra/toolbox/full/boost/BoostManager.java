/*
 * Singleton that runs the boost scan and cooling tasks and stores the device figures they refresh:
 * memory, CPU core count and frequency, and storage. Both tasks report through the listeners set
 * here. After refreshMemoryInfo fills the public fields, listeners read them in the finish
 * callbacks.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;

import base.util.system.SystemInfo;
import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.command.CommandRunner;
import util.os.hardware.HardwareInfo;

import java.util.List;

public class BoostManager {

	public static final String TAG = "d";
	private static BoostManager instance;
	private Context context;
	public long totalMemory;
	public long availableMemory;
	private ScanTask scanTask;
	private ScanListener scanListener;
	private CoolingListener coolListener;
	public long cpuCoreCount;
	public long cpuFrequency;
	public long totalStorage;
	public long availableStorage;

	private BoostManager(Context context) {
		this.context = context;
	}

	public static BoostManager getInstance(Context context) {
		if (instance == null) {
			instance = new BoostManager(context);
		}
		return instance;
	}

	public void startScan() {
		// Only a RUNNING task blocks a new scan, so a call made mid-scan is dropped. A finished or
		// pending task is replaced.
		if (scanTask != null && scanTask.getStatus() == ModernAsyncTask.Status.RUNNING) {
			return;
		}
		scanTask = new ScanTask(this);
		scanTask.execute();
	}

	public void startCooling() {
		// Unlike startScan, nothing stops several cooling tasks from running at once.
		new CoolTask(this).execute();
	}

	public ScanListener getScanListener() {
		return scanListener;
	}

	public void setScanListener(ScanListener scanListener) {
		this.scanListener = scanListener;
	}

	public CoolingListener getCoolListener() {
		return coolListener;
	}

	public void setCoolListener(CoolingListener coolListener) {
		this.coolListener = coolListener;
	}

	/**
	 * Called from ScanTask.doInBackground. prepare is called on the same runner before run.
	 */
	final void killBackgroundApps() {
		CommandRunner runner = new CommandRunner(getContext());
		runner.prepare();
		runner.run(new List[0]);
	}

	private Context getContext() {
		return context;
	}

	/**
	 * Called from the doInBackground of both tasks, so the fields are written before the finish
	 * callbacks fire.
	 */
	final void refreshMemoryInfo() {
		availableMemory = HardwareInfo.getAvailableMemory(getContext());
		totalMemory = HardwareInfo.getTotalMemory();
		cpuCoreCount = SystemInfo.getCpuCoreCount();
		cpuFrequency = SystemInfo.getCpuFrequency();
		totalStorage = SystemInfo.getTotalStorage(getContext());
		availableStorage = SystemInfo.getAvailableStorage(getContext());
	}
}
