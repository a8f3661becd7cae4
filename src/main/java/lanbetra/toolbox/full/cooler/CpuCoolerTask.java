/*
 * Runs one CPU cooler scan off the main thread and reports to the activity through its handler.
 * onPreExecute disables the action, and doInBackground either runs the activity's scanner with
 * this task as its listener or, when no scan is wanted, only waits 2.5 seconds. Each found process
 * that passes the system-app filter is posted as message 1. When the task ends or is cancelled,
 * refreshUi re-enables the action or hides its view, then posts message 6.
 */
package lanbetra.toolbox.full.cooler;

import android.content.Context;
import android.os.Message;
import android.view.View;

import base.util.PackageUtil;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.boost.AppProcessItem;
import lanbetra.toolbox.full.command.AbstractCacheScanner;
import lanbetra.toolbox.full.command.ScanListener;
import lanbetra.toolbox.full.command.ScanResult;
import lanbetra.toolbox.full.whitelist.WhitelistDatabaseHelper;

class CpuCoolerTask extends ModernAsyncTask<Void, Integer, Void> implements ScanListener {
    final CpuCoolerActivity activity;

    CpuCoolerTask(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            if (this.activity.shouldScan()) {
                if (this.activity.scanner != null) {
                    // Clears a cancel flag left by an earlier stopScan, so the same scanner can
                    // run again.
                    this.activity.scanner.setCancelled(false);
                    this.activity.scanner.setListener(this);
                    this.activity.scanner.scan();
                }
            } else {
                // Without a scan, the task still waits 2500 ms before onPostExecute runs.
                Thread.sleep(2500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        try {
            this.activity.setActionEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        refreshUi();
    }

    private void refreshUi() {
        try {
            // An empty adapter means nothing was found, so the action view is hidden instead of
            // re-enabled.
            if (this.activity.itemAdapter.getCount() != 0) {
                this.activity.setActionEnabled(true);
            } else {
                this.activity.actionView.setVisibility(View.GONE);
            }
            // Dropping any pending message 6 first leaves a single copy from this call in the
            // queue.
            this.activity.handler.removeMessages(6);
            Message message = this.activity.handler.obtainMessage(6);
            this.activity.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopScan() {
        // The task itself is not cancelled here, and doInBackground clears this flag again at its
        // next start.
        this.activity.scanner.setCancelled(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        refreshUi();
    }

    @Override
    public void onItemFound(ScanResult scanResult) {
        if (null != scanResult && scanResult.getData() != null) {
            // The cast assumes every result with data carries an AppProcessItem; any other type
            // throws ClassCastException.
            CpuProcessInfo cpuProcessInfo = new CpuProcessInfo(this.activity, (AppProcessItem) scanResult.getData());

            // System apps are skipped unless they are on the Google package list
            if (PackageUtil.isSystemApp(activity.getContext(), cpuProcessInfo.getPackageName()) && !WhitelistDatabaseHelper.googlePackages.contains(cpuProcessInfo.getPackageName()))
            {
                return;
            }

            // The result goes through the handler, so the activity gets it on the handler's thread
            // rather than on the scanning one.
            Message message = this.activity.handler.obtainMessage(1);
            message.obj = cpuProcessInfo;
            this.activity.handler.sendMessage(message);
        }
    }

    @Override
    public void onComplete(Context context, AbstractCacheScanner scanner, long totalItem, long totalSize) {
    }

    @Override
    public void onItemRemoved(ScanResult scanResult) {
    }

    @Override
    public void onScanFinished(Context context, AbstractCacheScanner scanner, long current, long total) {
    }
}
