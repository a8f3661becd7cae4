/*
 * Bridges size-change callbacks to the AClean instance given at construction, passing every
 * reported total straight to updateHeaderColor with no filtering and no state of its own.
 */
package lanbetra.toolbox.full.clean;

import base.android.view.OnSizeChangeListener;

class JunkSizeListener implements OnSizeChangeListener {
    final AClean cleanActivity;

    JunkSizeListener(AClean cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    @Override
    public void onSizeChange(long totalSize) {
        // Passes each shown size to the clean activity, which colours the header by it.
        cleanActivity.updateHeaderColor(totalSize);
    }
}
