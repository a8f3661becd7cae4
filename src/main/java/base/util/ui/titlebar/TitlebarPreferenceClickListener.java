/*
 * Handles preference-screen titlebar clicks. The action area calls onTitlebarActionClick, back
 * finishes the activity, and every other id is ignored.
 */
package base.util.ui.titlebar;

import android.view.View;

import lanbetra.toolbox.full.resources.ViewIds;

class TitlebarPreferenceClickListener implements View.OnClickListener {
    final BaseTitlebarPreferenceActivity activity;

    TitlebarPreferenceClickListener(BaseTitlebarPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.titlebar_action_ll) {
            activity.onTitlebarActionClick(v);
        } else if (v.getId() == ViewIds.titlebar_back_iv) {
            activity.finish();
        }
    }
}
