/*
 * Handles a tap on the About screen's feedback control by passing the R.string.ev text to
 * FeedbackHelper.sendFeedback with the screen's context, then records the click event.
 */
package lanbetra.toolbox.full;

import android.view.View;

import analytics.EventTracker;

import clean.booster.phone.R;

import util.FeedbackHelper;

class AboutFeedbackClickListener implements View.OnClickListener {

    final AAbout2 about;

    AboutFeedbackClickListener(AAbout2 about) {
        this.about = about;
    }

    @Override
    public void onClick(View view) {
        FeedbackHelper.sendFeedback(about.getContext(),
                about.getContext().getString(R.string.ev));
        EventTracker.sendClickEvent(about.getContext(), "V1_About_Feedback");
    }
}
