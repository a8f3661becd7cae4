/*
 * Shows the boost result on QuickBoostAnimActivity once MemoryCleanAnimListener's one-second delay
 * expires. It chooses between the detailed and generic messages by the amount freed.
 */
package lanbetra.toolbox.full;

import clean.booster.phone.R;

class ShowResultRunnable implements Runnable {

    final MemoryCleanAnimListener parent;
    final long freedBytes;
    final String freedSizeShort;
    final String freedSizeLong;

    ShowResultRunnable(MemoryCleanAnimListener parent, long freedBytes, String freedSizeShort, String freedSizeLong) {
        this.parent = parent;
        this.freedBytes = freedBytes;
        this.freedSizeShort = freedSizeShort;
        this.freedSizeLong = freedSizeLong;
    }

    @Override
    public void run() {
        // Less than 10 MB freed is reported with the generic message
        if (freedBytes >= 10 * 1024 * 1024) {
            this.parent.activity.showResultMessage(
                    this.parent.activity.cleanTask.commandCount, freedSizeShort,
                    freedSizeLong);
        } else {
            this.parent.activity.showResultMessage(-1,
                    this.parent.activity
                            .getString(R.string.ll),
                    null
            );
        }
    }
}
