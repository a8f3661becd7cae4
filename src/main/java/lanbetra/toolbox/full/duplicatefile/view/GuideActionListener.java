/*
 * Click handler on the guide screen that swaps the guide for the duplicate-file screen.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.content.Intent;
import android.view.View;

import util.BaseClickListener;

/**
 * Leaves the guide for the duplicate scan.
 */
class GuideActionListener extends BaseClickListener {

    final DuplicateFileGuideActivity activity;

    GuideActionListener(final DuplicateFileGuideActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View view) {
        Intent intent = new Intent(this.activity, DuplicateFileActivity.class);
        // The true flag marks this launch as coming from the guide.
        intent.putExtra(DuplicateFileActivity.EXTRA_FROM_GUIDE, true);
        this.activity.startActivity(intent);
        // Finishing keeps the guide off the back stack.
        this.activity.finish();
    }
}
