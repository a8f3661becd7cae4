/*
 * Routes titlebar clicks for BaseTitlebarFragmentActivity by view id, serving both the plain
 * layout areas and the children of a TitlebarView.
 */
package base.util.ui.titlebar;

import android.view.View;

import lanbetra.toolbox.full.resources.ViewIds;

class TitlebarFragmentActivityClickListener implements View.OnClickListener {
    final BaseTitlebarFragmentActivity activity;

    TitlebarFragmentActivityClickListener(BaseTitlebarFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.titlebar_action_ll) {
            activity.onTitlebarActionClick(v);
        } else if (v.getId() == ViewIds.titlebar_ll) {
            if (activity.canHandleClick(v)) {
                activity.finish();
            }
        } else if (v.getId() == ViewIds.titlebar_action_menu_ll) {
            activity.onTitlebarViewMenuClick(v);
        } else if (v.getId() == ViewIds.titlebar_back_iv) {
            if (activity.canHandleClick(v)) {
                activity.onTitlebarViewBackClick(v);
            }
        } else if (v.getId() == ViewIds.title_tv) {
            if (activity.canHandleClick(v)) {
                activity.onTitlebarViewBackClick(v);
            }
        } else if (v.getId() == ViewIds.ad_iv) {
            activity.onTitlebarViewAdClick(v);
        } else if (v.getId() == ViewIds.action_iv) {
            activity.onTitlebarViewActionClick(v);
        } else if (v.getId() == ViewIds.menu_iv) {
            activity.onTitlebarViewMenuClick(v);
        }
    }
}
