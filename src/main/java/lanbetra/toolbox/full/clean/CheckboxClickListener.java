/*
 * Handles taps on a group's header checkbox. While the activity is not busy, it finds the group
 * from the Integer index in the view tag and either opens CheckAllDialogCallback or flips every
 * child at once. The new checked ratio is saved in AppPrefs, and the list and the activity's
 * lastState are refreshed. The first handled tap sends one analytics click event, and any
 * exception is dropped without logging.
 */
package lanbetra.toolbox.full.clean;

import android.text.TextUtils;
import android.view.View;

import analytics.EventTracker;
import base.util.AppPrefs;
import lanbetra.toolbox.full.command.LeftoverScanner;
import lanbetra.toolbox.full.command.ApkFileScanner;

class CheckboxClickListener implements View.OnClickListener {
    final CleanListAdapter adapter;

    CheckboxClickListener(CleanListAdapter cleanListAdapter) {
        this.adapter = cleanListAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // Taps are ignored entirely while the activity reports busy, so a running operation
            // can't have its selection changed underneath it.
            if (!this.adapter.activity.isBusy()) {
                // The tag here is the group index as an Integer, unlike the child listeners, which
                // use a ListPosition.
                Integer groupIndex = (Integer) view.getTag();
                if (groupIndex != null) {
                    CleanGroup cleanGroup = this.adapter.getGroup(groupIndex.intValue());
                    if (cleanGroup != null) {
                        // Fully unchecked cache groups go through a dialog instead of being toggled directly
                        if ((TextUtils.equals(cleanGroup.getKey(), ApkFileScanner.TAG) || TextUtils.equals(cleanGroup.getKey(), LeftoverScanner.TYPE)) && cleanGroup.getCheckedRatio() == 0.0f) {
                            new CheckAllDialogCallback(this.adapter.activity, cleanGroup).show();
                        } else {
                            // The preference key is the group's description, and the value is
                            // checkedRatio as it stands after toggleAll; the dialog branch writes
                            // no preference here.
                            cleanGroup.toggleAll();
                            AppPrefs.setFloat(this.adapter.activity.getContext(), cleanGroup.description, cleanGroup.checkedRatio);
                        }
                        // Refreshes run on both branches, even when the dialog has not yet changed
                        // anything.
                        this.adapter.notifyDataSetChanged();
                        this.adapter.activity.lastState = this.adapter.activity.computeState();
                        // Uses its own checkboxTracked flag but sends the same event name as the
                        // child action listener.
                        if (!this.adapter.activity.checkboxTracked) {
                            this.adapter.activity.checkboxTracked = true;
                            EventTracker.sendClickEvent(this.adapter.activity.getContext(), "V1_Clean_btnCheckbox");
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
    }
}
