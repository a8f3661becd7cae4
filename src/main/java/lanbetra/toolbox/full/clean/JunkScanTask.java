/*
 * Runs the junk scan as an async task. onPreExecute prepares the list, either loading stored
 * groups in cooling mode or deciding whether to scan running apps, and starts the progress
 * updates. doInBackground runs the commands, one after another on low-end devices and otherwise
 * through a thread pool followed by a sequential pass. Scanners call onItemFound and
 * onScanFinished from their threads, and those callbacks only build CleanItem objects and post
 * them as handler messages rather than touching the adapter. onPostExecute or onCancelled then
 * restores the toolbar, the list listeners and the totals, with most state shared through fields
 * of the AClean activity.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import base.util.AppPrefs;
import base.util.LogUtil;
import base.util.PackageUtil;

import clean.booster.phone.R;

import com.manager.loader.ColorManager;

import lanbetra.android.log.DebugLog;
import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.boost.AppProcessItem;
import lanbetra.toolbox.full.cache.CacheScanner;
import lanbetra.toolbox.full.cache.MediaFileScanner;
import lanbetra.toolbox.full.clean.leftover.LeftoverGroup;
import lanbetra.toolbox.full.clean.leftover.LeftoverItem;
import lanbetra.toolbox.full.command.AbstractCacheScanner;
import lanbetra.toolbox.full.command.AndroidDataScanner;
import lanbetra.toolbox.full.command.RunningAppScanner;
import lanbetra.toolbox.full.command.LeftoverScanner;
import lanbetra.toolbox.full.command.CacheDirInfo;
import lanbetra.toolbox.full.command.ApkFileScanner;
import lanbetra.toolbox.full.command.CacheFolderScanner;
import lanbetra.toolbox.full.command.ThumbnailScanner;
import lanbetra.toolbox.full.command.PackageCacheScanner;
import lanbetra.toolbox.full.command.ScanListener;
import lanbetra.toolbox.full.command.ScanResult;
import lanbetra.toolbox.full.command.TempFileScanner;
import lanbetra.toolbox.full.result.ResultHelper;
import lanbetra.toolbox.full.whitelist.IgnoreDatabaseHelper;
import lanbetra.toolbox.full.whitelist.WhitelistDatabaseHelper;

import util.os.hardware.HardwareInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The junk scan: runs the activity's commands and hands what they find to the handler.
 */
class JunkScanTask extends ModernAsyncTask<Void, Void, Void> implements ScanListener
{
	/**
	 * Set again in onPreExecute on every run; decides whether runScan starts the running-apps scan.
	 */
	private boolean scanRunningApps = true;
	/**
	 * Packages to ignore in running-apps results, taken from ScanState at each running-apps scan;
	 * null until the first one.
	 */
	private ArrayList<String> skippedPackages;
	/**
	 * Ignore-list paths compared with result titles in onItemFound; null until runScan loads it,
	 * and a failed load leaves it null so that nothing is filtered.
	 */
	private List<String> whiteList;
	/**
	 * The activity whose fields hold the commands, adapter, handler, sizes and flags that this
	 * task reads and writes.
	 */
	final AClean cleaner;

	/**
	 * Commands are built with this task as their listener, so every scanner reports to onItemFound
	 * and onScanFinished below.
	 */
	public JunkScanTask(AClean clean) {
		cleaner = clean;
		// Replaces the activity's commands list each time a task is built, so a new task discards
		// the old scanners.
		clean.commands = clean.getCommands(this);
	}

	/**
	 * Any exception is logged and swallowed, so onPostExecute still runs and the UI leaves the
	 * scanning state.
	 */
	protected Void runScan(Void... params)
	{
		try {
			// Loaded once per task instance and reused on later runs.
			if (null == whiteList) {
				IgnoreDatabaseHelper ignoreDatabaseHelper = IgnoreDatabaseHelper.getInstance(cleaner.getContext());
				whiteList = ignoreDatabaseHelper.getIgnorePaths();
			}

			// The running-apps scan runs only below API 26; onPreExecute also forces the q6 pref off
			// from API 26.
			if (scanRunningApps && Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
				startRunningAppScan();

			// In cooling mode no scanner runs: the list shows the groups kept in CacheManager from
			// an earlier scan.
			if (!cleaner.coolingMode)
				if (isLowEndDevice())
					scanSequential();
				else
					scanParallel();
		} catch (Exception e) {
			LogUtil.logException(AClean.TAG, e);
		}
		// Always null; results reach the UI only through handler messages.
		return null;
	}

	/**
	 * Drops the previous skip list before taking the current one from ScanState; onItemFound
	 * ignores packages in it.
	 */
	private void startRunningAppScan() {
		if (null != skippedPackages)
			skippedPackages.clear();
		skippedPackages = ScanState.getInstance().getSkippedPackages();
		// A new scanner is made per run, and its name is the pref key that scanSequential and
		// scanParallel compare against to skip it.
		cleaner.runningAppScanner = new RunningAppScanner(cleaner.getContext());
		cleaner.runningAppScanner.setName(cleaner.getString(R.string.q6));
		// Marked running and given this task as listener before scan, so its results reach
		// onItemFound.
		cleaner.runningAppScanner.setRunning(true);
		cleaner.runningAppScanner.setListener(this);
		// Started on the doInBackground thread before any other command.
		cleaner.runningAppScanner.scan();
	}

	/**
	 * Both must hold: API 10 or lower and RAM level 1. Either alone still gets the parallel path.
	 */
	private boolean isLowEndDevice() {
		// GINGERBREAD_MR1 is API 10, so for example API 9 with RAM level 1 is low end, while API
		// 11 with RAM level 1 is not.
		boolean lowApi = Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1;
		boolean lowRam = HardwareInfo.getRamLevel() == 1;
		return lowApi && lowRam;
	}

	/**
	 * Runs every enabled command one after another on the background thread, stopping between
	 * commands once cancelled.
	 */
	private void scanSequential() {
		try {
			// isCancelled is read before each command, not during one.
			for (int i = 0; i < cleaner.commands.size() && !isCancelled(); i++) {
				// Every entry must be an AbstractCacheScanner, or the cast throws and the catch
				// below ends the whole pass.
				AbstractCacheScanner command = (AbstractCacheScanner) cleaner.commands.get(i);
				// The running-apps scanner (named by q6) is skipped because startRunningAppScan already
				// scans it.
				if (!command.getName().equals(cleaner.getString(R.string.q6))) {
					// A missing pref counts as enabled.
					if (AppPrefs.getBoolean2(cleaner.getContext(), command.getName(), true)) {
						command.scan();
					}
				}
			}
		} catch (Exception e) {
			// A failure stops the remaining commands but not the task.
			e.printStackTrace();
		}
	}

	/**
	 * First pass runs commands already marked running on up to 4 threads. Second pass runs the
	 * rest one by one on this thread.
	 */
	private void scanParallel() {
		try {
			// A pool of four threads; further commands queue until a thread frees up.
			ExecutorService executor = Executors.newFixedThreadPool(4);
			// Submitting stops once the task is cancelled; commands already submitted still run.
			for (int i = 0; i < cleaner.commands.size() && !isCancelled(); i++) {
				AbstractCacheScanner command = (AbstractCacheScanner) cleaner.commands.get(i);
				if (!command.getName().equals(cleaner.getString(R.string.q6))) {
					// isRunning decides the pass: such commands go to the pool here without the
					// pref check that the sequential pass applies.
					if (command.isRunning()) {
						executor.execute(new ScanRunnable(this, command));
					}
				}
			}

			// No new work is accepted; the loop below polls in short waits until every submitted
			// command has ended.
			executor.shutdown();
			boolean finished = false;
			while (!finished) {
				try {
					// Each wait returns false on timeout, so the loop repeats until every pool
					// task has ended.
					finished = executor.awaitTermination(100, TimeUnit.MICROSECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// On interrupt, waiting stops and the sequential pass starts while pool
					// threads may still be scanning.
					break;
				}
			}
			// Only commands not marked running are scanned here, so none runs in both passes.
			for (int i = 0; i < cleaner.commands.size() && !isCancelled(); i++) {
				AbstractCacheScanner command = (AbstractCacheScanner) cleaner.commands.get(i);
				//appcache jump...
				if (!command.getName().equals(cleaner.getString(R.string.q6))) {
					if (!command.isRunning()) {
						if (AppPrefs.getBoolean2(cleaner.getContext(), command.getName(), true)) {
							command.scan();
						}
					}
				}
			}
		} catch (Exception e) {
			// As in scanSequential, an exception ends the remaining commands and is only printed.
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		// Any exception ends the setup early and is only logged.
		try {
			// Stays null unless cooling mode runs with the running-apps pref on.
			CleanGroup runningAppsGroup = null;
			// Defaults to true when the pref is unset; forced false from API 26 on.
			boolean runningAppsEnabled = AppPrefs.getBoolean2(cleaner.getContext(), cleaner.getString(R.string.q6), true);

			// checkCooling is evaluated on every run and decides between showing stored results
			// and scanning afresh.
			cleaner.coolingMode = cleaner.checkCooling();
			// The API check comes after the pref read, so from API 26 the stored pref value is
			// ignored.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				runningAppsEnabled = false;
			// Cooling mode shows stored results instead of scanning; removeMissingFiles first
			// drops entries whose files are gone.
			if (cleaner.coolingMode) {
				CacheManager.removeMissingFiles();
				if (runningAppsEnabled) {
					// Index 6 is the same slot number that onItemFound uses for running apps in
					// arg1.
					runningAppsGroup = cleaner.groupList.get(6);
					// Replaces the adapter data with the stored groups before the running-apps
					// group is swapped in.
					cleaner.adapter.setData(CacheManager.getGroups(), CacheManager.getGroupIndexes());
					if (cleaner.adapter.getGroupCount() > 0) {
						scanRunningApps= true;

						int index = 0;

						// Removes the stored running-apps group. runningAppsGroup is appended only if no group
						// matched, or the match was the last group, because index is compared with
						// the count after removal.
						for (index = 0; index < cleaner.adapter.getGroupCount(); index++) {
							CleanGroup group = (CleanGroup) cleaner.adapter.getGroupAt(index);
							if (group.getKey().equals(RunningAppScanner.GROUP_KEY)) {
								// Removing a group shifts the later groups down by one, which the
								// index comparison below relies on.
								cleaner.adapter.removeGroup(index);
								break;
							}
						}
						// For example, with 3 stored groups and a match at index 1, removal leaves
						// 2, and since 1 < 2 nothing is appended; a match at index 2 leaves 2
						// groups, 2 >= 2, so it is appended; with no match, index ends at 3 >= 3,
						// so it is appended.
						if (index >= cleaner.adapter.getGroupCount()) {
							cleaner.adapter.addGroup(runningAppsGroup);
						}
						cleaner.adapter.notifyDataSetChanged();
					} else {
						// Nothing stored to show, so runScan skips the running-apps scan.
						scanRunningApps = false;
					}
				} else {
					// Cooling mode with the pref off shows the stored groups as they are,
					// including any running-apps group they hold.
					cleaner.adapter.setData(CacheManager.getGroups(), CacheManager.getGroupIndexes());
					scanRunningApps = false;
				}

				// Stored groups are shown unselected.
				int count = cleaner.adapter.getGroupCount();
				// Runs on every cooling-mode path, after the running-apps adjustment.
				for (int i = 0; i < count; i++) {
					CleanGroup group = (CleanGroup) cleaner.adapter.getGroupAt(i);
					group.selected = false;
					DebugLog.info("mIsCooling", group.summary);
				}
			} else {
				// Outside cooling mode the flag simply follows the pref and the API check.
				if (runningAppsEnabled) {
					scanRunningApps = true;
				} else {
					scanRunningApps = false;
				}
			}

			// Must be true before scanning starts: onItemFound drops running-apps results while it is
			// false.
			ScanState.getInstance().setScanning(true);
			// Button 1 is shown with its scanning text and color, and button 2 is hidden, until
			// finishScan or onCancelled swaps them.
			ToolbarHelper.setButton1WhiteBackground(cleaner.getToolbarLayout());
			ToolbarHelper.setButton1Text(cleaner.toolbar, cleaner.getString(R.string.rp));
			ToolbarHelper.setButton1TextColorValue(cleaner.getToolbarLayout(), ColorManager.getInstance().getColor(R.color.ef));
			ToolbarHelper.setButton1Visible(cleaner.toolbar, true);
			ToolbarHelper.setButton2Visible(cleaner.toolbar, false);
			// The progress layout stays shown until finishScan hides it; onCancelled uses
			// ProgressViewHelper instead.
			cleaner.progressLayout.setVisibility(View.VISIBLE);


			// Created on the thread running onPreExecute; its callbacks are removed in finishScan
			// and onCancelled.
			cleaner.progressHandler = new Handler();
			// ProgressRunnable runs on that thread's looper.
			cleaner.progressHandler.post(new ProgressRunnable(cleaner));
		} catch (Exception e) {
			LogUtil.logException(AClean.TAG, e);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runScan(params);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		finishScan(result);
	}

	protected void finishScan(Void result)
	{
		// The list's click listeners are set again at the end, on both the finish path and the
		// cancel path.
		cleaner.listView.setOnGroupClickListener(cleaner);
		cleaner.listView.setOnChildClickListener(cleaner);

		// With q6 on, the stored size is added to the running-apps total gathered this run. Otherwise
		// it replaces totalJunkSize. Negative totals are shown as 0.
		if(cleaner.coolingMode) {
			// The pref is read again here rather than reusing onPreExecute's value, and without
			// the API 26 override.
			if (AppPrefs.getBoolean2(cleaner.getContext(), cleaner.getString(R.string.q6), true)) {
				// For example, a totalJunkSize of 40 MB plus a stored 100 MB shows 140 MB; with
				// the pref off it becomes 100 MB.
				cleaner.totalJunkSize += CacheManager.getInstance(cleaner.getApplicationContext()).getCacheSize();
			} else {
				cleaner.totalJunkSize = CacheManager.getInstance(cleaner.getApplicationContext()).getCacheSize();
			}

			if (cleaner.totalJunkSize < 0) {
				cleaner.totalJunkSize = 0;
			}
			cleaner.showJunkSize(cleaner.totalJunkSize);

			ToolbarHelper.resetToolbar(cleaner.toolbar, true);
			// The junk size view is set only in cooling mode; outside it, showJunkSize below is
			// the only update here.
			cleaner.junkSizeView.setJunkSize(cleaner.totalJunkSize);
		} else {
			// Outside cooling the fresh total is stored for the next cooling-mode display.
			CacheManager.getInstance(cleaner.getApplicationContext()).setCacheSize(cleaner.totalJunkSize);
			ToolbarHelper.resetToolbar(cleaner.toolbar, false);
		}

		cleaner.showJunkSize(cleaner.totalJunkSize);

		cleaner.refreshHeader();

		// Restarts the cooling timer only after a real scan, never in cooling mode.
		if ((CacheScanner.getInstance(cleaner.getContext()).isScanning() || MediaFileScanner.getInstance(cleaner.getContext()).isComplete()) && !cleaner.coolingMode) {
			CacheManager.getInstance(cleaner.getContext()).resetTimeUp();
		}

		// Empty list with only the header view: go straight to the result screen with size 0.
		if (cleaner.adapter.getGroupCount() == 0 && cleaner.listView.getHeaderViewsCount() == 1) {
			// The toolbar and progress cleanup in the else branch is skipped on this path.
			cleaner.scanFinished = true;
			ResultHelper.showResult(cleaner.getContext(), 0, -1L);
		}
		else
		{
			if (cleaner.adapter.getGroupCount() >= 1) {
				// Only the last group is expanded.
				cleaner.listView.expandGroup(cleaner.adapter.getGroupCount() - 1);
			}
			// Button 1 is hidden and button 2 shown, the reverse of onPreExecute.
			ToolbarHelper.setButton1Visible(cleaner.toolbar, false);
			ToolbarHelper.setButton2Visible(cleaner.toolbar, true);
			ToolbarHelper.setButton2TextColorValue(cleaner.getToolbarLayout(), ColorManager.getInstance().getColor(R.color.ee));

			cleaner.titleText.setTextColor(ColorManager.getInstance().getColor(R.color.cv));
			cleaner.listView.setEnabled(true);
			cleaner.progressLayout.setVisibility(View.GONE);
			cleaner.subtitleText.setText("");
			if (cleaner.progressHandler != null) {
				// Stops the progress updates; the null check covers a run where onPreExecute
				// failed before creating the handler.
				cleaner.progressHandler.removeCallbacksAndMessages(null);
			}

			if (cleaner.toolbar != null) {
				cleaner.toolbar.setVisibility(View.VISIBLE);
			}
			// scanFinished is set in both branches, readyToClean only when there are groups to
			// clean.
			cleaner.scanFinished = true;
			cleaner.readyToClean = true;
			// setStopScanFlag(true) is set only on a finished scan, not on cancel.
			cleaner.junkSizeView.setStopScanFlag(true);
			ToolbarHelper.setButton2Background(cleaner.getToolbarLayout());

			cleaner.setStatusBar(2);

			// Message 11 tells the UI handler the scan has finished.
			cleaner.handler.sendEmptyMessage(11);
		}
	}

	@Override
	protected void onCancelled() {
		// Cleared first so running-apps results arriving later are dropped in onItemFound.
		ScanState.getInstance().setScanning(false);
		// The listeners are restored before the try so they are set even if the rest fails.
		cleaner.listView.setOnGroupClickListener(cleaner);
		cleaner.listView.setOnChildClickListener(cleaner);
		try {
			// Called after the flag and the listeners, and inside the try so that a failure is
			// logged.
			super.onCancelled();

			cleaner.refreshHeader();

			// Unlike finishScan, going to the result screen also requires that nothing has been
			// cleaned yet.
			if (cleaner.adapter.getGroupCount() == 0 && cleaner.listView.getHeaderViewsCount() == 1 && !cleaner.cleaned) {
				ResultHelper.showResult(cleaner.getContext(), 0, -1L);
			} else {

				ToolbarHelper.setButton1Text(cleaner.toolbar, cleaner.getString(R.string.t9));
				ToolbarHelper.setButton1Visible(cleaner.toolbar, false);
				ToolbarHelper.setButton2Visible(cleaner.toolbar, true);

				ProgressViewHelper.setProgressVisible(cleaner, false);

				for (int i = 0; i < cleaner.adapter.getGroupCount(); i++) {
					// Groups stay marked busy and collapsed after a cancel.
					cleaner.getGroupData(i).busy = true;
					// The expanded flag is cleared on every group, while only the last one is
					// expanded in the list view below.
					cleaner.getGroupData(i).expanded = false;
				}
				if (cleaner.adapter.getGroupCount() >= 1) {
					cleaner.listView.expandGroup(cleaner.adapter.getGroupCount() - 1);
				}

				cleaner.titleText.setTextColor(ColorManager.getInstance().getColor(R.color.cv));
				cleaner.listView.setEnabled(true);

				// Only a scan cancelled outside cooling mode touches the stored cooling time.
				if (!cleaner.coolingMode) {
					CacheManager.getInstance(cleaner.getContext()).cancelCooling();
				}
				if (cleaner.progressHandler != null) {
					cleaner.progressHandler.removeCallbacksAndMessages(null);
				}

				ToolbarHelper.setButton2Background(cleaner.getToolbarLayout());
				ToolbarHelper.setButton2TextColorValue(cleaner.getToolbarLayout(), ColorManager.getInstance().getColor(R.color.ee));

				cleaner.setStatusBar(2);
			}
		} catch (Exception e) {
			LogUtil.logException(AClean.TAG, e);
		}
	}

	/**
	 * Flags the running-apps scanner and every listed command as cancelled; safe to call before
	 * commands exist.
	 */
	public void cancelCommands() {
		if (null != cleaner.runningAppScanner) {
			cleaner.runningAppScanner.setCancelled(true);
		}
		// Only flags are set here; the task's own isCancelled, which the scan loops read, is
		// separate state.
		for (int i = 0; null != cleaner.commands && i < cleaner.commands.size();  i++) {
			((AbstractCacheScanner) cleaner.commands.get(i)).setCancelled(true);
		}
	}

	/**
	 * Runs on scanner threads, so results go to the UI through uiHandler as message 1 with the
	 * group index in arg1: 0 system or Android data, 1 temp, 2 leftovers, 3 APK files, 4 thumbnails,
	 * 5 empty folders, 6 running apps.
	 */
	@Override
	public void onItemFound(ScanResult result) {
		try {
			// A null result or title leaves the previous scanning title in place; the title is
			// updated even for results dropped below.
			if (null != result && null != result.getTitle()) {
				cleaner.scanningTitle = result.getTitle();
			}

			Message msg;
			// Results without data only update the scanning title.
			if (null == result.getData()) { return; }
			// An item put on the ignore list is not listed again.
			if (null != whiteList && whiteList.contains(result.getTitle())) { return; }
			// Dispatches by scanner type; a scanner that matches none of these branches is
			// ignored.
			AbstractCacheScanner cmd = result.getScanner();
			if (cmd instanceof RunningAppScanner) {
				if (!ScanState.getInstance().isScanning()) {
					return;
				}

				// The cast assumes every running-apps result carries an AppProcessItem.
				AppProcessItem pi = (AppProcessItem) (result.getData());
				// Packages ScanState reports as skipped and Play Services packages are never
				// listed.
				if(skippedPackages.contains(pi.packageName)) { return; }

				if (WhitelistDatabaseHelper.playServicesPackages.contains(pi.packageName)) {
					return;
				}

				CleanItem child = new CleanItem(pi.packageName);
				child.iconUrl = "package://" + pi.packageName;
				child.title = pi.label;
				child.size = pi.memorySize;
				child.setSize(cleaner.getContext(), child.size);
				// Running-apps children get visible false; AndroidDataScanner items are the only
				// ones set true here.
				child.visible = false;
				// A new child follows the group's current all-checked state.
				child.checked = cleaner.getGroupData(6).isAllChecked();
				child.subtitle = cleaner.getString(R.string.lp) + ": " + Formatter.formatFileSize(cleaner.getContext(), child.size);

				// Summed across results; onPostExecute adds the stored size to totalJunkSize in cooling
				// mode.
				cleaner.runningAppsSize += child.size;
				// Message 1 carries the new item in obj and its group slot in arg1; the item is
				// not added to the adapter here.
				msg = cleaner.handler.obtainMessage(1);
				msg.arg1 = 6;
				msg.obj = child;
				cleaner.handler.sendMessage(msg);
			} else if (cmd instanceof PackageCacheScanner && !AClean.skipSystemCache()) {
				// All system cache entries form one item keyed key_system_cache, a key
				// removeMissingFiles skips. An empty filtered list sends nothing.
				List<CacheItem> infos = cleaner.filterCacheItems((List) result.getData());
				if (infos.size() == 0) { return; }
				// Each result builds a new item, so repeated results post separate messages.
				CleanItem group = new CleanItem("key_system_cache");
				group.iconUrl = "drawable://2131231040";
				// Takes the all-checked state of slot 0, which it shares with the
				// AndroidDataScanner items.
				group.checked = cleaner.getGroupData(0).isAllChecked();
				group.title = cleaner.getString(R.string.s3);

				group.visible = false;
				for (CacheItem ci : infos) {
					CleanItem child = new CleanItem(ci.key);
					child.title = ci.label;
					child.size = ci.size;
					// The item's size is the sum of its apps' sizes; for example, apps of 2 MB and
					// 3 MB make a 5 MB item.
					group.size += child.size;
					child.setSize(cleaner.getContext(), child.size);
					child.iconUrl = ci.uri;
					group.addChild(cleaner.getContext(), child);
				}
				group.setSize(cleaner.getContext(), group.size);
				group.subtitle = cleaner.getString(R.string.sf) + Formatter.formatFileSize(cleaner.getContext(), group.size);
				msg = cleaner.handler.obtainMessage(1);
				msg.arg1 = 0;
				msg.obj = group;
				cleaner.handler.sendMessage(msg);
			} else if (cmd instanceof TempFileScanner) {
				// Temp, thumbnail, empty-folder and APK results share one shape: a JunkFileItem
				// becomes an item with one child for its own path.
				JunkFileItem junkFile = (JunkFileItem)(result.getData());
				CleanItem child = new CleanItem(junkFile.path);
				child.title = junkFile.title;
				child.size = junkFile.size;
				child.setSize(cleaner.getContext(), junkFile.size);
				// The checked state follows slot 1's all-checked state, as thumbnails and folders
				// follow their own slots.
				child.checked = cleaner.getGroupData(1).isAllChecked();
				child.addChild(cleaner.getContext(), new CleanItem(junkFile.path));
				child.subtitle = cleaner.getString(R.string.np) + ": " + child.path;
				msg = cleaner.handler.obtainMessage(1);
				msg.arg1 = 1;
				msg.obj = child;
				cleaner.handler.sendMessage(msg);
			} else if (cmd instanceof ThumbnailScanner) {
				JunkFileItem junkFile = (JunkFileItem)(result.getData());
				CleanItem child = new CleanItem(junkFile.path);
				child.iconUrl = "file://" + junkFile.path;
				child.title = junkFile.title;
				child.size = junkFile.size;
				child.setSize(cleaner.getContext(), junkFile.size);
				child.checked = cleaner.getGroupData(4).isAllChecked();
				child.addChild(cleaner.getContext(), new CleanItem(junkFile.path));
				child.subtitle = cleaner.getString(R.string.np) + ": " + child.path;
				msg = cleaner.handler.obtainMessage(1);
				msg.arg1 = 4;
				msg.obj = child;
				cleaner.handler.sendMessage(msg);
			} else if (cmd instanceof CacheFolderScanner) {
				JunkFileItem junkFile = (JunkFileItem)(result.getData());
				CleanItem child = new CleanItem(junkFile.path);
				child.title = junkFile.title;
				child.size = junkFile.size;
				child.setSize(cleaner.getContext(), junkFile.size);
				child.checked = cleaner.getGroupData(5).isAllChecked();
				child.addChild(cleaner.getContext(), new CleanItem(junkFile.path));
				child.subtitle = cleaner.getString(R.string.np) + ": " + child.path;
				msg = cleaner.handler.obtainMessage(1);
				msg.arg1 = 5;
				msg.obj = child;
				cleaner.handler.sendMessage(msg);
			} else if (cmd instanceof ApkFileScanner) {
				JunkFileItem junkFile = (JunkFileItem)(result.getData());
				CleanItem child = new CleanItem(junkFile.path);
				child.iconUrl = "apk://" + junkFile.path;
				child.title = junkFile.title;
				child.size = junkFile.size;
				child.setSize(cleaner.getContext(), junkFile.size);
				//将已安装的apk文件选中.
				child.checked = PackageUtil.isArchiveInstalled(cleaner.getContext(), junkFile.path);
				child.addChild(cleaner.getContext(), new CleanItem(junkFile.path));
				child.subtitle = cleaner.getString(R.string.np) + ": " + child.path;
				msg = cleaner.handler.obtainMessage(1);
				msg.arg1 = 3;
				msg.obj = child;
				cleaner.handler.sendMessage(msg);
			} else if (cmd instanceof LeftoverScanner) {
				LeftoverGroup leftovers = (LeftoverGroup)(result.getData());
				String appLabel = result.getTitle();
				// Keyed by the result title; checked state comes from the item itself, not the
				// group.
				CleanItem group = new CleanItem(appLabel);
				group.title = leftovers.label;
				// The size comes from the leftover group, not summed here from its children.
				group.size = leftovers.getSize();
				group.setSize(cleaner.getContext(), leftovers.getSize());
				group.subtitle = cleaner.getString(R.string.np) + ": " + group.path;

				group.count = leftovers.count;

				group.checked = leftovers.isChecked();
				// Each leftover path becomes a child; for example, 3 LeftoverItems give 3
				// children.
				for (int j = 0; j < leftovers.getChildren().size(); j++) {
					group.addChild(cleaner.getContext(), new CleanItem(((LeftoverItem) leftovers.getChildren().get(j)).getPath()));
				}
				msg = cleaner.handler.obtainMessage(1);
				msg.arg1 = 2;
				msg.obj = group;
				cleaner.handler.sendMessage(msg);
			} else if (cmd instanceof AndroidDataScanner){
				CacheDirInfo cdi = (CacheDirInfo)(result.getData());
				// Zero-size data directories are not listed.
				if (cdi.size == 0) { return; }

				CleanItem group = new CleanItem(cdi.path);
				String appName = PackageUtil.getAppLabelByPackage(cleaner.getContext(), cdi.packageName);
				// Falls back to the package name when no app label is found.
				group.title = (TextUtils.isEmpty(appName)) ? cdi.packageName : appName;
				group.checked = cleaner.getGroupData(0).isAllChecked();
				group.subtitle = cleaner.getString(R.string.np) + ": " + cdi.path;
				group.iconUrl = "package://" + cdi.packageName;
				group.visible = true;
				group.key = cdi.path;
				group.size = cdi.size;
				group.setSize(cleaner.getContext(), group.size);
				// cdi.files must be non-null; each file path becomes a child.
				for (String path : cdi.files) {
					group.addChild(cleaner.getContext(), new CleanItem(path));
				}
				msg = cleaner.handler.obtainMessage(1);
				// Data directories post to slot 0, the same slot as the system cache entry.
				msg.arg1 = 0;
				msg.obj = group;
				cleaner.handler.sendMessage(msg);
			}

		} catch (Exception e) {
			// Only this result is dropped; the exception is not passed back to the scanner.
			e.printStackTrace();
		}
	}

	@Override
	public void onItemRemoved(ScanResult result) {

	}

	@Override
	public void onScanFinished(Context context, AbstractCacheScanner result, long count, long total) {
		try {
			// Each scanner type marks its fixed group slot done, busy true and collapsed, using
			// the same slot numbers that onItemFound uses in arg1.
			if (result instanceof RunningAppScanner) {
				cleaner.getGroupData(6).busy = true;
				cleaner.getGroupData(6).expanded = false;
			} else if (result instanceof PackageCacheScanner) {
				cleaner.getGroupData(0).busy = true;
				cleaner.getGroupData(0).expanded = false;
			} else if (result instanceof TempFileScanner) {
				cleaner.getGroupData(1).busy = true;
				cleaner.getGroupData(1).expanded = false;
			} else if (result instanceof ThumbnailScanner) {
				cleaner.getGroupData(4).busy = true;
				cleaner.getGroupData(4).expanded = false;
			} else if (result instanceof CacheFolderScanner) {
				cleaner.getGroupData(5).busy = true;
				cleaner.getGroupData(5).expanded = false;
			} else if (result instanceof ApkFileScanner) {
				cleaner.getGroupData(3).busy = true;
				cleaner.getGroupData(3).expanded = false;
			} else if (result instanceof LeftoverScanner) {
				cleaner.getGroupData(2).busy = true;
				cleaner.getGroupData(2).expanded = false;
			}
		} catch (Exception e) {
			// If a lookup fails, busy stays unset and getGroupView keeps showing that group's
			// progress bar.
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete(Context context, AbstractCacheScanner result, long count, long total) {

	}
}
