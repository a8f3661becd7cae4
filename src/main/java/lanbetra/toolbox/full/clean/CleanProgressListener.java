package lanbetra.toolbox.full.clean;

import base.android.view.OnSizeChangeListener;

class CleanProgressListener implements OnSizeChangeListener {
    final AClean cleanActivity;

    CleanProgressListener(AClean cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    @Override
    public void onSizeChange(long totalSize) {
        // Passes each reported total size to the clean activity unchanged.
        AClean.access$3800(cleanActivity, totalSize);
    }
}
