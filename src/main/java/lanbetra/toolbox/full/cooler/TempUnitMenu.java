/*
 * One-item popup menu that switches the stored temperature unit between 0 and 1. The constructor
 * reads the current unit and chooses one of two labels for the single item. A click flips the
 * preference, copies the new value into the activity's tempUnit, sends a click event that names
 * the unit and passes the change on to the temperature view.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;

import clean.booster.phone.R;

import base.util.AppPrefs;

import net.popup.menu.OnPopupItemClickListener;
import net.popup.menu.PopupMenu;
import net.popup.menu.PopupMenuItem;

import analytics.EventTracker;

class TempUnitMenu implements OnPopupItemClickListener {
    final CpuCoolerActivity activity;
    PopupMenu menu;

    public TempUnitMenu(CpuCoolerActivity activity) {
        this.activity = activity;
        menu = new PopupMenu(activity.getMenuContext(), 1);

        menu.setOnItemClickListener(this);
        // unit 0 is Celsius, 1 is Fahrenheit
        if (AppPrefs.getTempUnitType(activity.getAppContext()) == 0) {
            menu.addItem(new PopupMenuItem(0, activity.getString(R.string.dm), null), true);
        } else {
            menu.addItem(new PopupMenuItem(0, activity.getString(R.string.dl), null), true);
        }
    }

    public void dismissMenu() {
        if (menu != null) {
            menu.dismiss();
        }
    }

    public TempUnitMenu showMenu(View anchor) {
        if (menu != null) {
            menu.show(anchor);
        }
        return this;
    }

    public boolean isShowing() {
        return menu.isShowing();
    }

    @Override
    public void onItemClick(PopupMenu clickedMenu,
                  int position, int id) {
        // The click flips whatever value is stored and does not look at position or id: 0 becomes
        // 1, and any other value becomes 0.
        if (AppPrefs.getTempUnitType(activity.getAppContext()) == 0) {
            AppPrefs.setTempUnitType(activity.getAppContext(), 1);
            activity.tempUnit = 1;
            EventTracker.sendClickEvent(activity.getAppContext(),
                    "V1_CPU_Menu_Tempunit_F");
        } else {
            AppPrefs.setTempUnitType(activity.getAppContext(), 0);
            activity.tempUnit = 0;
            EventTracker.sendClickEvent(activity.getAppContext(),
                    "V1_CPU_Menu_Tempunit_C");
        }
        // If a temperature view exists, it gets the new unit first and then the activity's current
        // temperature again.
        if (activity.tempView != null) {
            activity.tempView.setTempUnit(activity.tempUnit);
            activity.tempView.setTemp(activity.temperature);
        }
    }
}
