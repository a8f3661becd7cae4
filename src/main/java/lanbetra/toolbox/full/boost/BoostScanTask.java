/*
 * Runs the boost screen's process scan off the UI thread, reporting progress and results to
 * BoostFragment through its handler. onPreExecute picks the mode from CoolingTimeManager and sets
 * up the progress bar and toolbar. doInBackground then either drives fragment.processScanner with
 * this task as listener, or walks the current adapter items against the whitelist database.
 * onPostExecute and onCancelled both rebuild the list and toolbar through refreshUi. All four of
 * these lifecycle methods swallow every Throwable.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.os.Message;

import clean.booster.phone.R;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.ProgressViewHelper;
import lanbetra.toolbox.full.clean.ToolbarHelper;
import lanbetra.toolbox.full.command.AbstractCacheScanner;
import lanbetra.toolbox.full.command.ScanListener;
import lanbetra.toolbox.full.command.ScanResult;
import lanbetra.toolbox.full.result.ResultHelper;
import lanbetra.toolbox.full.whitelist.WhitelistDatabaseHelper;

import java.util.List;

/**
 * Scans running processes for the boost list or, while the cooling time is not up, only rechecks
 * the listed items against the whitelist. Handler codes used here: 1 item found, 2 whitelisted
 * index, 3 rescan (clear the kept list), 5 progress.
 */
class BoostScanTask extends ModernAsyncTask<Void, AppProcessItem, Void> implements ScanListener {

    /**
     * Chosen once per run in onPreExecute; true rechecks existing items instead of scanning.
     */
    private boolean whitelistMode;
    final BoostFragment fragment;

    BoostScanTask(BoostFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... args) {
        try {
            // whitelistMode is set in onPreExecute(); false means a full process scan that reports back
            // through this task as listener.
            if (!whitelistMode) {
                if (fragment.processScanner != null) {
                    fragment.processScanner.setCancelled(false);
                    fragment.processScanner.setListener(this);
                    fragment.processScanner.scan();
                }
            } else {
                List<String> whitelist = WhitelistDatabaseHelper.getInstance(
                        fragment.getContext()).getPackageNames();

                // Counts down from the last index while progress arg1 still rises: with 5 items,
                // i=4 reports 1 of 5 and i=0 reports 5 of 5.
                for (int i = fragment.processAdapter.getCount() - 1; i >= 0; i--) {
                    final AppProcessItem item = fragment.processAdapter.getItemAt(i);
                    // A 20 ms pause per item spaces out the progress messages; an interrupt throws
                    // into the outer catch and ends the loop.
                    Thread.sleep(20L);

                    // 5: scan progress update
                    final Message msg = fragment.handler.obtainMessage(5);
                    msg.obj = fragment.scanningText + item.label;
                    msg.arg1 = fragment.processAdapter.getCount() - i;
                    msg.arg2 = fragment.processAdapter.getCount();
                    fragment.handler.sendMessage(msg);

                    if (whitelist.contains(item.getPackageName())) {
                        // 2: item at arg1 is whitelisted
                        Message whitelistedMessage = fragment.handler.obtainMessage(2);
                        whitelistedMessage.arg1 = i;
                        fragment.handler.sendMessage(whitelistedMessage);
                    }
                }
            }
        } catch (Throwable tr) {
        }

        // Any failure above still returns null, so the task finishes like a normal run.
        return null;
    }

    @Override
    protected void onPreExecute() {
        try {
            // A count of exactly 1 forces a full scan without message 3. Otherwise a full scan
            // happens only once the cooling time is up, after asking the handler to clear the kept
            // list.
            if (CoolingTimeManager.getInstance(fragment.getContext()).getCount() == 1) {
                whitelistMode = false;
            } else {
                whitelistMode = CoolingTimeManager.getInstance(fragment.getContext())
                        .isNotTimeUp();
                if (!whitelistMode) {
                    // 3: clear the kept list before the full rescan
                    Message message = fragment.handler.obtainMessage(3);
                    fragment.handler.sendMessage(message);
                }
            }

            ProgressViewHelper.setViewVisible(fragment.progressBar, true);
            fragment.reloadListItems(false);
            ToolbarHelper.setButton2Text(fragment, fragment.getString(R.string.rp));
            ToolbarHelper.setButton2Visible(fragment, true);
            ToolbarHelper.setButton1Visible(fragment, false);
            fragment.showSize(0L, false);
        } catch (Throwable throwable) {
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        try {
            refreshUi();
        } catch (Throwable throwable) {
        }
    }

    private void refreshUi() {
        // A fragment no longer attached gets no UI updates, which also keeps getContext() and its
        // views from being used after detach.
        if (!fragment.isAdded()) return;

        fragment.reloadListItems(true);
        fragment.updateHeader();
        ProgressViewHelper.setViewVisible(fragment.progressBar, false);
        ToolbarHelper.setButton2Visible(fragment, false);
        ToolbarHelper.setButton1Visible(fragment, true);

        // The cooling time is reset only when the process scanner reports completion, so a scan
        // that did not complete leaves it unchanged.
        if (fragment.processScanner != null && fragment.processScanner.isCompleted()) {
            CoolingTimeManager.getInstance(fragment.getContext()).resetTimeUp();
        }

        ToolbarHelper.setButton1Background(fragment);
        ToolbarHelper.setButton1TextColor(fragment, R.color.ee);
        fragment.updateCheckedSize();
        fragment.selectListItems(false);
        // An empty list after the run is handed to ResultHelper.showResult with code 1.
        if (fragment.processAdapter.getCount() <= 0) {
            ResultHelper.showResult(fragment.getContext(), 1, -1L);
        }
    }

    /**
     * Requires fragment.processScanner to be set. It only raises the scanner's cancel flag and
     * does not cancel this task, so onCancelled is not reached through here.
     */
    void cancelScan() {
        fragment.processScanner.setCancelled(true);
    }

    @Override
    protected void onCancelled() {
        try {
            refreshUi();
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onItemFound(ScanResult result) {
        // Results without data are dropped entirely, with no progress message.
        if (result != null && result.getData() != null) {
            // 5: scan progress update
            Message msg = fragment.handler.obtainMessage(5);
            msg.arg1 = result.getCount();
            msg.arg2 = result.getTotal();
            msg.obj = fragment.scanningText + result.getTitle();
            fragment.handler.sendMessage(msg);

            // Progress is reported for every result, but a result for com.google.android.gms is
            // never added as an item. A fresh Message is obtained because the first one is already
            // queued.
            if (!"com.google.android.gms".equals(((AppProcessItem) result.getData()).packageName)) {
                // 1: item found
                msg = fragment.handler.obtainMessage(1);
                msg.obj = result.getData();
                fragment.handler.sendMessage(msg);
            }
        }
    }

    /**
     * Completion is read through processScanner.isCompleted() in refreshUi, so these callbacks
     * have nothing to do.
     */
    @Override
    public void onScanFinished(Context context, AbstractCacheScanner scanner, long total, long elapsed) {
    }

    @Override
    public void onComplete(Context context, AbstractCacheScanner scanner, long scanned, long elapsed) {
    }

    @Override
    public void onItemRemoved(ScanResult result) {
    }
}
