/*
 * Rescans junk for a chosen set of ignore items: the constructor turns the items into scanners and
 * one shared path list, doInBackground runs those scanners, and each scanner reports back through
 * onItemFound, which turns raw findings into CleanItem rows in the results list. After the
 * background pass returns, onPostExecute hands off to applyResults, which merges results into the
 * AClean adapter groups and refreshes totals, buttons and status text. The view with id nk is
 * shown in onPreExecute and hidden at the end of applyResults or by hideProgress, which also flags
 * every scanner cancelled.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import clean.booster.phone.R;

import base.util.AppPrefs;
import base.util.LogUtil;
import base.util.PackageUtil;

import lanbetra.android.os.ModernAsyncTask;

import lanbetra.toolbox.full.clean.leftover.LeftoverGroup;
import lanbetra.toolbox.full.clean.leftover.LeftoverItem;

import lanbetra.toolbox.full.command.AbstractCacheScanner;
import lanbetra.toolbox.full.command.AndroidDataScanner;
import lanbetra.toolbox.full.command.LeftoverScanner;
import lanbetra.toolbox.full.command.CacheDirInfo;
import lanbetra.toolbox.full.command.ApkFileScanner;
import lanbetra.toolbox.full.command.CacheFolderScanner;
import lanbetra.toolbox.full.command.ThumbnailScanner;
import lanbetra.toolbox.full.command.PackageCacheScanner;
import lanbetra.toolbox.full.command.ScanListener;
import lanbetra.toolbox.full.command.ScanResult;
import lanbetra.toolbox.full.command.TempFileScanner;

import lanbetra.toolbox.full.whitelist.IgnoreItem;

import util.os.hardware.HardwareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Background task that runs the selected junk scanners over the chosen paths, collects what they
 * report through onItemFound, and merges the results into the AClean list once the work is done.
 */
class RescanTask extends ModernAsyncTask implements ScanListener {

    /**
     * Built once in the constructor; both scan passes and hideProgress walk this same list, so its
     * order decides run order.
     */
    private ArrayList<AbstractCacheScanner> commands;
    /**
     * Filled by onItemFound, possibly from several pool threads, and drained into the adapter only
     * by applyResults; nothing here clears it.
     */
    private ArrayList<CleanItem> results;
    /**
     * The same list goes to every scanner, so each scanner sees all item paths, not only those of
     * its own type.
     */
    private ArrayList<String> junkPaths;
    /**
     * Source of context, strings, preferences and the adapter; every UI change made by this task
     * goes through it.
     */
    final AClean cleanActivity;

    @Override
    protected Object doInBackground(Object[] params) {
        // Casts the raw params to Void[]; the value returned is always null and becomes the
        // argument of onPostExecute.
        return scanPaths((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result is always null here because scanPaths returns null.
        applyResults((Void) result);
    }

    /**
     * junkItem is expected to hold IgnoreItem entries. Their types decide which scanners exist,
     * and their paths are what those scanners clean.
     */
    public RescanTask(AClean clean, ArrayList junkItem) {
        // Must be set before createScanners, which reads the activity's context and strings to
        // build each scanner.
        this.cleanActivity = clean;
        // The raw list is handed to typed parameters, so an element that is not an IgnoreItem
        // throws ClassCastException from this constructor.
        commands = createScanners(junkItem);
        results = new ArrayList<CleanItem>();
        junkPaths = extractJunkPaths(junkItem);
    }

    /**
     * Builds at most one scanner per known type. A duplicate type keeps the last scanner made,
     * unknown types are ignored, and a null list yields no scanners. Scanners flagged running go
     * to the thread pool; the rest run afterwards on the task's own thread.
     */
    private ArrayList<AbstractCacheScanner> createScanners(ArrayList<IgnoreItem> items) {
        ArrayList<AbstractCacheScanner> ret = new ArrayList<AbstractCacheScanner>();
        HashMap<Integer, AbstractCacheScanner> map = new HashMap<Integer, AbstractCacheScanner>();
        if (items == null) return ret;
        for (int i = 0, size = items.size(); i < size; i++) {
            AbstractCacheScanner cmd = null;
            int type = items.get(i).type;
            // Each case builds a scanner, names it from a string resource (that name is also its
            // preference key and is compared against q6), sets its pool flag and registers this
            // task as listener. Types 0, 1 and 2 are flagged running and go to the pool; 3, 4 and
            // 5 are not.
            switch (type) {
                case 0:
                    cmd = new AndroidDataScanner(cleanActivity.getContext());
                    cmd.setName(cleanActivity.getString(R.string.q3));
                    cmd.setRunning(true);
                    cmd.setListener(RescanTask.this);
                    // Type 0 is filed under key 7. The keys serve only to keep one scanner per
                    // type.
                    map.put(7, cmd);
                    break;
                case 3:
                    cmd = new ApkFileScanner(cleanActivity.getContext());
                    cmd.setName(cleanActivity.getString(R.string.q1));
                    cmd.setRunning(false);
                    cmd.setListener(RescanTask.this);
                    map.put(3, cmd);
                    break;
                case 5:
                    cmd = new CacheFolderScanner(cleanActivity.getContext());
                    cmd.setName(cleanActivity.getString(R.string.q4));
                    cmd.setRunning(false);
                    cmd.setListener(RescanTask.this);
                    map.put(5, cmd);
                    break;
                case 1:
                    cmd = new TempFileScanner(cleanActivity.getContext());
                    cmd.setName(cleanActivity.getString(R.string.q7));
                    cmd.setRunning(true);
                    cmd.setListener(RescanTask.this);
                    map.put(1, cmd);
                    break;
                case 2:
                    cmd = new LeftoverScanner(cleanActivity.getContext());
                    cmd.setName(cleanActivity.getString(R.string.q5));
                    cmd.setRunning(true);
                    cmd.setListener(RescanTask.this);
                    map.put(2, cmd);
                    break;
                case 4:
                    cmd = new ThumbnailScanner(cleanActivity.getContext());
                    cmd.setName(cleanActivity.getString(R.string.q8));
                    cmd.setRunning(false);
                    cmd.setListener(RescanTask.this);
                    map.put(4, cmd);
                    break;
            }
        }

        // Scanner order follows HashMap iteration, not the order of the items.
        for (Map.Entry<Integer, AbstractCacheScanner> entry : map.entrySet()) {
            ret.add(entry.getValue());
        }
        return ret;
    }

    /**
     * Keeps every path in item order, duplicates included. A null list gives an empty one.
     */
    private ArrayList<String> extractJunkPaths(ArrayList<IgnoreItem> junkItem) {
        ArrayList<String> ret = new ArrayList<String>();
        if (junkItem == null) return ret;

        for (int i = 0, size = junkItem.size(); i < size; i++) {
            // A null path is added as it is.
            ret.add(junkItem.get(i).path);
        }
        return ret;
    }

    @Override
    protected void onPreExecute() {
        try {
            // Shows the progress view before scanning; a failure here is only logged, so the scan
            // still starts.
            cleanActivity.findViewById(R.id.nk).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil.logException(AClean.TAG, e);
        }
    }

    /**
     * Nothing happens on cancel; hiding the view and flagging scanners happen only through
     * hideProgress.
     */
    @Override
    protected void onCancelled() {

    }

    /**
     * Always returns null. Any failure is logged and the task still completes, so applyResults
     * runs with whatever was found so far.
     */
    protected Void scanPaths(Void... params) {
        try {
            // Both modes use the commands and junkPaths built in the constructor.
            if (shouldRunSerially()) {
                runSerially(junkPaths);
            } else {
                runInParallel(junkPaths);
            }
        } catch (Exception e) {
            LogUtil.logException(AClean.TAG, e);
        }
        return null;
    }

    /**
     * Serial mode is used only when the SDK level is 10 or lower and the RAM level is 1 (low).
     * Otherwise the scanners run through the pool.
     */
    private boolean shouldRunSerially() {
        boolean lowApi = android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1;
        boolean lowRam = HardwareInfo.getRamLevel() == 1;
        return lowApi && lowRam;
    }

    /**
     * Runs every scanner on this thread in list order, ignoring the running flag. Cancellation is
     * checked only between scanners.
     */
    private void runSerially(ArrayList<String> paths) {
        try {
            for (int i = 0; i < commands.size() && !isCancelled(); i++) {
                final AbstractCacheScanner command = commands.get(i);
                // The scanner whose name matches string q6 is never run.
                if (command.getName().equals(cleanActivity.getString(R.string.q6))) {
                    continue;
                }
                // The preference is keyed by scanner name and defaults to true; false skips the
                // scanner.
                if (!AppPrefs.getBoolean2(cleanActivity.getContext(), command.getName(), true)) {
                    continue;
                }
                // Each scanner is started only after the previous call has returned.
                command.scanPaths(paths);
            }
        } catch (Exception e) {
            // An exception stops the remaining scanners; it is printed, not rethrown, so the
            // handler in scanPaths never sees it.
            e.printStackTrace();
        }
    }

    private void runInParallel(ArrayList<String> paths) {
        try {
            // Running scanners go to a four-thread pool first. The others run afterwards on this
            // thread, once the pool has finished.
            ExecutorService service = Executors.newFixedThreadPool(4);
            // Cancellation stops further submissions but leaves already queued scanners to run.
            for (int i = 0; i < commands.size() && !isCancelled(); i++) {
                final AbstractCacheScanner command = commands.get(i);
                // The q6 scanner is skipped here as in every other pass.
                if (command.getName().equals(cleanActivity.getString(R.string.q6))) {
                    continue;
                }
                // For pooled scanners, the enabled-preference check happens inside
                // CommandRunnable.
                if (!command.isRunning()) {
                    continue;
                }

                // All pooled scanners receive the same paths list and report to this task through
                // onItemFound, which is why that method is synchronized.
                service.execute(new CommandRunnable(RescanTask.this, command, paths));
            }

            // shutdown refuses new work but lets queued scanners finish; without it
            // awaitTermination would never return true and the loop below would not end.
            service.shutdown();

            boolean cont = false;
            do {
                try {
                    // Polls every 100 microseconds until the pool finishes. An interrupt ends the
                    // wait early, so the serial pass may then overlap pool work.
                    cont = service.awaitTermination(100, TimeUnit.MICROSECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    cont = true;
                }
            } while (!cont);

            // Second pass: only scanners not flagged running, each still subject to its
            // preference.
            for (int i = 0; i < commands.size() && !isCancelled(); i++) {
                final AbstractCacheScanner command = commands.get(i);
                if (command.getName().equals(cleanActivity.getString(R.string.q6))) {
                    continue;
                }
                // Pooled scanners already ran above, so they are skipped here.
                if (command.isRunning()) {
                    continue;
                }
                if (!AppPrefs.getBoolean2(cleanActivity.getContext(), command.getName(), true)) {
                    continue;
                }
                command.scanPaths(paths);
            }

        } catch (Exception e) {
            // Also swallows errors from creating or waiting on the pool, so the task still reaches
            // applyResults.
            e.printStackTrace();
        }

    }

    /**
     * Flags every scanner as cancelled, in addition to hiding the progress view.
     */
    protected void hideProgress() {
        // Touches a view, so it must be called on the UI thread.
        cleanActivity.findViewById(R.id.nk).setVisibility(View.GONE);

        // making sure all scanners are stopped
        if (null != commands) {
            int size = commands.size();
            for (int i = 0; i < size; i++) {
                // Every scanner is flagged, whether it has not started, is running or has already
                // finished.
                commands.get(i).setCancelled(true);
            }
        }
    }

    /**
     * Runs on the UI thread after the background work. Each result joins its existing group, or
     * creates one when none exists. A result for which isInGroup returns true is skipped entirely,
     * size included.
     */
    protected void applyResults(Void params) {
        for (int i = 0, cnt = results.size(); i < cnt; i++) {
            final CleanItem cacheInfo = results.get(i);
            int type = cacheInfo.type;
            // A groupKey present in the adapter's index map means its group already exists.
            if (cleanActivity.adapter.getGroupIndexMap().get(cacheInfo.groupKey) != null) {
                // The group position is looked up by type, not by groupKey, so the type and key
                // set in onItemFound must agree for the item to land in the right group.
                int gType = cleanActivity.getGroupPosition(type);
                if (cleanActivity.isInGroup(gType, cacheInfo.path))
                    continue;

                // The adapter is notified once per added item here, and once more after the loop.
                cleanActivity.adapter.getGroup(gType).addChild(cacheInfo);
                cleanActivity.adapter.notifyDataSetChanged();
            } else {
                // No group exists yet for this key, so the child goes in through the adapter under
                // the group data for its type.
                cleanActivity.adapter.addChild(cleanActivity.getGroupData(type), cacheInfo);
            }
            // Only results actually added count toward the total.
            cleanActivity.totalJunkSize += cacheInfo.getId();
        }

        // Runs once after all results are merged, not per item.
        cleanActivity.updateGroups();
        cleanActivity.updateList();
        cleanActivity.adapter.notifyDataSetChanged();

        // update state
        cleanActivity.showJunkSize(cleanActivity.totalJunkSize);
        cleanActivity.updateButtons();
        // Shows the selected size, which can be less than the total: an APK found by
        // ApkFileScanner starts unchecked when isArchiveInstalled returns false, so it counts
        // toward the total but not the selection.
        cleanActivity.statusText.setText(cleanActivity.getString(R.string.gg)
                + ": " + cleanActivity.getSelectedJunkSizeText());

        // Hidden last, after every view has been updated.
        cleanActivity.findViewById(R.id.nk).setVisibility(
                View.GONE);
    }

    /**
     * Empty: this task reacts only to onItemFound.
     */
    @Override
    public void onScanFinished(Context context, AbstractCacheScanner scanner, long totalFiles, long scanned) {

    }

    /**
     * Nothing is done here; the end of the scan is known from scanPaths returning.
     */
    @Override
    public void onComplete(Context context, AbstractCacheScanner scanner, long totalFiles, long scannedFiles) {

    }

    /**
     * Called by scanners, possibly from pool threads, so it is synchronized: one result at a time
     * joins results. Null results or null data are dropped, and exceptions are swallowed so one bad
     * result does not stop the scan. Each item's type matches its scanner's case in createScanners.
     */
    @Override
    public synchronized void onItemFound(ScanResult res) {

        try {
            if (res == null) return;
            if (res.getData() == null) return;

            // The scanner's class, not the result, picks the branch, and the data is cast to the
            // type that scanner reports; a mismatch throws ClassCastException, which the catch
            // below swallows.
            AbstractCacheScanner sc = res.getScanner();
            if (sc instanceof TempFileScanner) {
                JunkFileItem r = (JunkFileItem) res.getData();
                // Builds one row whose only child is the file itself, keyed by the file path.
                CleanItem cacheInfo = new CleanItem(r.path);
                cacheInfo.title = r.title;
                cacheInfo.size = r.size;
                // The raw size is kept in the size field and also passed to setSize with a
                // context.
                cacheInfo.setSize(cleanActivity.getContext(), cacheInfo.size);
                cacheInfo.checked = true;
                cacheInfo.addChild(cleanActivity.getContext(),
                        new CleanItem(r.path));
                cacheInfo.subtitle = cleanActivity.getString(R.string.np)
                        + ": " + cacheInfo.path;
                // groupKey TempFileScanner.TAG and type 1 must both point at the same group for
                // applyResults.
                cacheInfo.groupKey = TempFileScanner.TAG;
                cacheInfo.type = 1;
                results.add(cacheInfo);
            } else if (sc instanceof ThumbnailScanner) {
                JunkFileItem r = (JunkFileItem) res.getData();
                CleanItem cacheInfo = new CleanItem(r.path);
                cacheInfo.iconUrl = "file://" + r.path;
                cacheInfo.title = r.title;
                cacheInfo.size = r.size;
                cacheInfo.setSize(cleanActivity.getContext(), cacheInfo.size);
                cacheInfo.checked = true;
                cacheInfo.addChild(cleanActivity.getContext(),
                        new CleanItem(r.path));
                cacheInfo.subtitle = cleanActivity.getString(R.string.np)
                        + ": " + cacheInfo.path;
                cacheInfo.groupKey = ThumbnailScanner.TAG;
                cacheInfo.type = 4;
                results.add(cacheInfo);
            } else if (sc instanceof CacheFolderScanner) {
                JunkFileItem r = (JunkFileItem) res.getData();
                CleanItem cacheInfo = new CleanItem(r.path);
                cacheInfo.title = r.title;
                cacheInfo.size = r.size;
                cacheInfo.setSize(cleanActivity.getContext(), cacheInfo.size);
                cacheInfo.checked = true;
                cacheInfo.addChild(cleanActivity.getContext(),
                        new CleanItem(r.path));
                cacheInfo.subtitle = cleanActivity.getString(R.string.np)
                        + ": " + cacheInfo.path;
                cacheInfo.groupKey = CacheFolderScanner.TAG;
                cacheInfo.type = 5;
                results.add(cacheInfo);
            } else if (sc instanceof ApkFileScanner) {
                JunkFileItem r = (JunkFileItem) res.getData();
                CleanItem cacheInfo = new CleanItem(r.path);
                cacheInfo.iconUrl = "apk://" + r.path;
                cacheInfo.title = r.title;
                cacheInfo.size = r.size;
                cacheInfo.setSize(cleanActivity.getContext(), cacheInfo.size);
                // APK items start checked only when PackageUtil.isArchiveInstalled returns true.
                cacheInfo.checked = PackageUtil.isArchiveInstalled(cleanActivity.getContext(), r.path);
                cacheInfo.addChild(cleanActivity.getContext(),
                        new CleanItem(r.path));
                cacheInfo.subtitle = cleanActivity.getString(R.string.np)
                        + ": " + cacheInfo.path;
                cacheInfo.groupKey = ApkFileScanner.TAG;
                cacheInfo.type = 3;
                results.add(cacheInfo);
            } else if (sc instanceof LeftoverScanner) {
                // Leftover data is a LeftoverGroup, not a JunkFileItem, so its fields are read
                // differently.
                LeftoverGroup result = (LeftoverGroup) res.getData();
                String title = res.getTitle();
                // Leftover entries are keyed by the scan title, and their size comes from getSize().
                CleanItem cacheInfo = new CleanItem(title);
                cacheInfo.title = result.label;
                cacheInfo.size = result.getSize();
                cacheInfo.setSize(cleanActivity.getContext(),
                        result.getSize());
                cacheInfo.subtitle = cleanActivity.getString(R.string.np)
                        + ": " + cacheInfo.path;
                cacheInfo.summary = result.detail;
                // The checked state comes from the group itself; every other branch but APK sets
                // it to true.
                cacheInfo.checked = result.isChecked();

                // Each child becomes a row built from the child's title alone.
                for (int childIndex = 0; childIndex < result.getChildren().size(); childIndex++) {
                    LeftoverItem childLoi = (LeftoverItem) result.getChildren().get(childIndex);
                    cacheInfo.addChild(
                            cleanActivity.getContext(),
                            new CleanItem(childLoi.getTitle()));
                }
                // Leftovers use LeftoverScanner.SUMMARY as groupKey instead of a TAG.
                cacheInfo.groupKey = LeftoverScanner.SUMMARY;
                cacheInfo.type = 2;
                results.add(cacheInfo);
            } else if (sc instanceof AndroidDataScanner) {
                // AndroidDataScanner reports CacheDirInfo, which carries a package name and a list
                // of files.
                CacheDirInfo info = (CacheDirInfo) res.getData();
                // App data of size zero is not listed.
                if (info.size == 0) return;
                CleanItem cacheInfo = new CleanItem(info.path);
                // The label is looked up by package name for display only; the path stays the row
                // key.
                String label = PackageUtil.getAppLabelByPackage(cleanActivity.getContext(),
                        info.packageName);
                // Falls back to the package name when no label is found.
                cacheInfo.title = TextUtils.isEmpty(label) ? info.packageName : label;
                cacheInfo.checked = true;
                cacheInfo.subtitle = cleanActivity.getString(R.string.np)
                        + ": " + info.path;
                cacheInfo.iconUrl = "package://" + info.packageName;
                cacheInfo.visible = true;
                // key is set only in this branch, to the data path.
                cacheInfo.key = info.path;
                cacheInfo.size = info.size;
                cacheInfo.setSize(cleanActivity.getContext(), cacheInfo.size);
                // One child per file in info.files; a null list would throw here and this result
                // would be dropped.
                for (String child : info.files) {
                    cacheInfo.addChild(cleanActivity.getContext(),
                            new CleanItem(child));
                }
                // The groupKey is PackageCacheScanner.TAG although the scanner is
                // AndroidDataScanner, and type 0 ties it to that group's position.
                cacheInfo.groupKey = PackageCacheScanner.TAG;
                cacheInfo.type = 0;
                results.add(cacheInfo);
            }
        } catch (Exception e) {
            // Only this result is lost; scanning goes on.
            e.printStackTrace();
        }
    }

    /**
     * Removals are ignored, so results only grow while this task runs.
     */
    @Override
    public void onItemRemoved(ScanResult cr) {

    }
}
