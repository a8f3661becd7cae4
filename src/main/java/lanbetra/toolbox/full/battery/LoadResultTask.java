/*
 * Runs one scan of running apps for the battery screen and fills the activity's adapter through
 * its handler. onPreExecute shows the loading view and asks BatteryTimeManager whether to skip the
 * scan. When scanning, it queues clear (4) and new-group (2) messages. doInBackground runs the
 * activity's processScanner with this task as listener, and each accepted item is posted as
 * message 1, so the adapter changes only on the handler's thread. Both onPostExecute and
 * onCancelled call showResults, which prunes empty groups and shows either the list or the empty
 * result.
 */
package lanbetra.toolbox.full.battery;

import android.content.Context;
import android.os.Message;
import android.view.View;

import base.util.PackageUtil;

import clean.booster.phone.R;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.boost.BatteryTimeManager;
import lanbetra.toolbox.full.boost.AppProcessItem;
import lanbetra.toolbox.full.clean.ToolbarHelper;
import lanbetra.toolbox.full.command.AbstractCacheScanner;
import lanbetra.toolbox.full.command.ScanListener;
import lanbetra.toolbox.full.command.ScanResult;
import lanbetra.toolbox.full.result.ResultHelper;
import lanbetra.toolbox.full.whitelist.WhitelistDatabaseHelper;

import util.ui.EmptyViewHelper;

class LoadResultTask extends ModernAsyncTask<Void, AppProcessItem, Void>
        implements ScanListener {
    final BatteryActivity activity;

    LoadResultTask(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        try {
            this.activity.loadingView.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
            // With a count of 1 the scan always runs and no clear is sent. Otherwise skipScan
            // follows isNotTimeUp, and a scan first clears the old groups.
            if (BatteryTimeManager.getInstance(activity.getActivity()).getCount() == 1) {
                this.activity.skipScan = false;
            } else {
                this.activity.skipScan = BatteryTimeManager.getInstance(this.activity.getActivity())
                        .isNotTimeUp();
                if (!this.activity.skipScan) {
                    Message message = this.activity.handler.obtainMessage(4);
                    this.activity.handler.sendMessage(message);
                }
            }
            // The clear is queued before the group and both go before the scan starts, so group 0
            // exists before any item message arrives. Reversing the order would delete the new
            // group.
            if (!this.activity.skipScan) {
                Message message = this.activity.handler.obtainMessage(2);
                this.activity.handler.sendMessage(message);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            showResults();
        } catch (Throwable ignored) {
        }
    }

    private void showResults() {
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.listView.setVisibility(View.VISIBLE);
        // Walking from the last index down keeps unvisited indices valid as groups are removed.
        // For sizes [0, 3, 0], index 2 is removed, index 1 is kept and index 0 is removed, leaving
        // one group.
        for (int i = -1 + this.activity.adapter.getGroupCount(); i >= 0; i--) {
            AppGroup group = this.activity.adapter.findGroup(i);
            if (group.getItems().size() != 0)
                continue;
            this.activity.adapter.removeGroup(i);
        }
        // BaseExpandableListAdapter.isEmpty means no groups, so the empty result appears only when
        // every group was pruned. Otherwise the first group is expanded.
        if (this.activity.adapter.isEmpty()) {
            ResultHelper.showResult(this.activity.getActivity(), 3, -1L);
        } else {
            this.activity.listView.expandGroup(0);
        }

        // The time is reset only when a scanner exists and reports isCompleted().
        if (this.activity.processScanner != null && this.activity.processScanner.isCompleted()) {
            BatteryTimeManager.getInstance(this.activity.getActivity()).resetTimeUp();
        }
        ToolbarHelper.setButton1Background(this.activity);
        ToolbarHelper.setButton1TextColor(this.activity, R.color.ee);
        EmptyViewHelper.attachEmptyView(this.activity.getActivity(), this.activity.listView, R.string.b7);
    }

    @Override
    protected void onCancelled() {
        try {
            showResults();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Null results or data are ignored. System apps are dropped unless listed in googlePackages,
     * and "com.google.android.gms" is always dropped. Accepted items go to the handler, not
     * straight to the adapter.
     */
    public void onItemFound(ScanResult result) {
        if (result == null || result.getData() == null)
            return;
        AppProcessItem item = (AppProcessItem) result.getData();
        if ((PackageUtil.isSystemApp(this.activity.getActivity(),
                item.packageName))
                && (!WhitelistDatabaseHelper.googlePackages
                .contains(item.packageName)))
            return;
        if ("com.google.android.gms".equals(item.packageName))
            return;
        Message message = this.activity.handler.obtainMessage(1);
        message.obj = result.getData();
        this.activity.handler.sendMessage(message);
    }

    /**
     * No-op; only found items affect the list.
     */
    public void onItemRemoved(ScanResult result) {
    }

    public void onScanFinished(Context context,
                           AbstractCacheScanner scanner, final long current,
                           final long total) {
    }

    public void onComplete(Context context,
                           AbstractCacheScanner scanner, final long current,
                           final long total) {
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // With no scan, showResults still runs after this returns and shows whatever the
            // adapter already holds.
            if (this.activity.skipScan || this.activity.processScanner == null)
                return null;
            // The cancelled flag is reset and this task registered as listener before scan(), so
            // items found reach onItemFound.
            this.activity.processScanner.setCancelled(false);
            this.activity.processScanner.setListener(this);
            this.activity.processScanner.scan();
        } catch (Throwable ignored) {
        }
        return null;
    }
}
