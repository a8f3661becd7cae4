/*
 * Turns message codes into work on the CpuCoolerActivity: starting background tasks and changing
 * the process list adapter. For a start message, the activity's singleMode flag decides which task
 * is created: the full process list task or the single-process scan task. Each task field is
 * checked first, so a start request while that task is RUNNING is dropped. Any exception thrown
 * while handling a message is logged with the activity's tag and swallowed, so it never reaches
 * the looper.
 */
package lanbetra.toolbox.full.cooler;

import android.os.Handler;
import android.os.Message;

import base.util.LogUtil;

import lanbetra.android.os.ModernAsyncTask;

class CpuCoolerHandler extends Handler {

    final CpuCoolerActivity activity;

    CpuCoolerHandler(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            // Codes: 0 starts a scan, 1 adds a process, 3 clears the list, 4 sorts it, and 6
            // updates the usage. All other codes are ignored.
            switch (message.what) {
                case 0:
                    // start scanning unless a scan is already running
                    if (!activity.singleMode) {
                        // A task that has finished or is still pending gets replaced; only a
                        // RUNNING one blocks a new start.
                        if (activity.coolerTask == null
                                || activity.coolerTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
                            // Old rows are cleared so that the new scan starts from an empty list;
                            // if there is no adapter yet, the clearing is skipped.
                            if (activity.itemAdapter != null) {
                                activity.itemAdapter.clearItems();
                            }
                            activity.coolerTask = new CpuCoolerTask(activity);
                            activity.coolerTask.execute(new Void[0]);
                        }
                    } else {
                        if (activity.scanTask == null
                                || activity.scanTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
                            if (activity.summaryAdapter != null) {
                                activity.summaryAdapter.clearEntries();
                            }
                            activity.scanTask = new CpuScanTask(activity);
                            activity.scanTask.execute(new Void[0]);
                        }
                    }
                    break;

                case 1:
                    // obj must be a CpuProcessInfo.
                    final CpuProcessInfo pinfo = (CpuProcessInfo) message.obj;
                    // itemAdapter is used here without a null check, so codes 1, 3 and 4 rely on
                    // the adapter existing; otherwise the exception goes to the catch below.
                    activity.itemAdapter.addItem(pinfo);
                    break;

                case 3:
                    activity.itemAdapter.clearItems();
                    break;

                case 4:
                    activity.itemAdapter.sortItems();
                    break;

                case 6:
                    // A usage task that is already running is not started again.
                    if (activity.usageTask == null
                            || activity.usageTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
                        activity.usageTask = new CpuUsageTask(activity);
                        activity.usageTask.execute(new Void[0]);
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            LogUtil.logException(CpuCoolerActivity.TAG, e);
        }
    }

}
