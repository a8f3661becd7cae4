/*
 * Click handler for one view on the guide screen: it starts AMain2 as a new task, finishes the
 * guide activity and then sends a click analytics event. DuplicateFileGuideActivity runs the same
 * start-and-finish steps for the back key.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.content.Intent;
import android.view.View;

import analytics.EventTracker;

import lanbetra.toolbox.full.home.AMain2;

import util.BaseClickListener;

class GuideButtonListener extends BaseClickListener {

    final DuplicateFileGuideActivity activity;

    GuideButtonListener(final DuplicateFileGuideActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), AMain2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
        this.activity.finish();
        EventTracker.sendClickEvent(this.activity.getApplicationContext(), "V1_Home_DPFlie_close");
    }
}
