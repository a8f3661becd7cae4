/*
 * Overflow popup menu on the home screen with settings, whitelist and about items. Each item opens
 * its activity and sends an analytics event. Selections are ignored while the activity is
 * boosting. onItemClick dispatches on the item's position (0, 1, 2), not on the ids 1 to 3. The
 * order of the addItem calls must therefore match the switch cases.
 */
package lanbetra.toolbox.full.home;

import android.view.View;

import analytics.EventTracker;
import base.util.intent.IntentHelper;
import clean.booster.phone.R;
import lanbetra.toolbox.full.AAbout2;
import lanbetra.toolbox.full.setting.ASetting;
import lanbetra.toolbox.full.whitelist.AWhitelist2;
import net.popup.menu.OnPopupItemClickListener;
import net.popup.menu.PopupMenu;
import net.popup.menu.PopupMenuItem;

class HomeMenu implements OnPopupItemClickListener {
    final AMain2 activity;
    PopupMenu menu;

    public HomeMenu (AMain2 activity) {
        this.activity = activity;

        menu = new PopupMenu(activity.getContext(), 1);
        menu.setOnItemClickListener(this);

        PopupMenuItem settingsMenuItem = new PopupMenuItem(1, activity.getString(R.string.hx) + "        ", null);
        menu.addItem(settingsMenuItem, false);

        PopupMenuItem whiteListMenuItem = new PopupMenuItem(2, activity.getString(R.string.th) + "        ", null);
        menu.addItem(whiteListMenuItem, false);

        PopupMenuItem aboutMenuItem = new PopupMenuItem(3, activity.getString(R.string.oa) + "        ", null);
        menu.addItem(aboutMenuItem, false);
    }

    public HomeMenu showAt(View v) {
        // showAt returns this, so calls can be chained, and does nothing when no menu exists.
        if (menu != null) {
            menu.show(v);
        }
        return this;
    }

    public boolean isShowing() {
        return menu.isShowing();
    }

    @Override
    public void onItemClick(PopupMenu overflowMenu, int position, int actionTag) {
        // While a boost is running, menu selections are dropped.
        if (activity.isBoosting) {
            return;
        }

        switch (position) {
            case 0:
                IntentHelper.startActivity(activity.getContext(), ASetting.class);
                EventTracker.sendClickEvent(activity.getContext(), "V1_Home_Settings");
                break;
            case 1:
                IntentHelper.startActivity(activity.getContext(), AWhitelist2.class);
                EventTracker.sendClickEvent(activity.getContext(), "V1_Home_Whitelist");
                break;
            case 2:
                IntentHelper.startActivity(activity.getContext(), AAbout2.class);
                EventTracker.sendClickEvent(activity.getContext(), "V1_Home_About");
                break;
            // Any position outside 0 to 2 does nothing.
            default:
                break;
        }
    }
}
