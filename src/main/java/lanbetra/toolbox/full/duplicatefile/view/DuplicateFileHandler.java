/*
 * Moves scan progress onto the main thread, where DuplicateFileActivity's adapter and scanner are
 * used; msg.what picks the step, and any other value is dropped.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 3 and 2 are the scan's start and end, 1 removes a deleted file's row (arg1 group, arg2 child,
 * obj the item).
 */
class DuplicateFileHandler extends Handler {

    final DuplicateFileActivity activity;

    DuplicateFileHandler(DuplicateFileActivity activity) {
        // Bound to the main looper, so messages sent from the scan thread always run on the UI
        // thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // A group goes with its second-to-last copy; a later position in it then names another
            // row, which stays.
            if (activity.adapter.getChildItem(msg.arg1, msg.arg2) == msg.obj) {
                // Identity, not equals, decides here, so a row holding an equal but different item
                // is left alone.
                activity.adapter.removeChild(msg.arg1, msg.arg2);
            }
            // The scanner's result is no longer true to the disk.
            activity.scanner.releaseCache();
            break;
        case 2:
            activity.onScanFinished();
            break;
        case 3:
            activity.onScanStarted();
            break;
        }
    }
}
