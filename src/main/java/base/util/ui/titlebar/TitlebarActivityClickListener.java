/*
 * Dispatches clicks from the BaseTitlebarActivity titlebar by view id. Back finishes the activity,
 * and the action, menu and ad areas call their hooks. Any other id, such as titlebar_ll, is
 * ignored.
 */
package base.util.ui.titlebar;

import android.view.View;

import lanbetra.toolbox.full.resources.ViewIds;

class TitlebarActivityClickListener implements View.OnClickListener {
    final BaseTitlebarActivity activity;

    TitlebarActivityClickListener(BaseTitlebarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.titlebar_action_ll) {
            activity.onTitlebarActionClick(v);
        } else if (v.getId() == ViewIds.titlebar_back_iv) {
            activity.finish();
        } else if (v.getId() == ViewIds.titlebar_action_menu_ll) {
            activity.onTitlebarViewMenuClick(v);
        } else if (v.getId() == ViewIds.titlebar_action_ad_ll) {
            activity.onTitlebarAdClick(v);
        }
    }
}
