/*
 * Handles taps on a child row's action control in the clean list. It reads the group and child
 * from the ListPosition in the view tag, then hands the item to ConfirmDeleteDialog to be toggled
 * or confirmed. After that it recomputes the activity's lastState. Only the first handled tap
 * sends an analytics click event, guarded by the activity's btnTracked flag. Any exception is
 * printed and swallowed, so it never escapes the click handler.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;

import analytics.EventTracker;
import base.util.ui.listview.ListPosition;
import lanbetra.toolbox.full.command.LeftoverScanner;

class ActionClickListener implements View.OnClickListener {
    final CleanListAdapter adapter;

    ActionClickListener(CleanListAdapter cleanListAdapter) {
        this.adapter = cleanListAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The cast expects the tag to be a ListPosition; any other tag type throws
            // ClassCastException, which the catch below absorbs.
            ListPosition listPosition = (ListPosition) view.getTag();
            if (listPosition != null) {
                CleanGroup cleanGroup = this.adapter.getGroup(listPosition.groupIndex);
                CleanItem cleanItem = (CleanItem) this.adapter.getChild(listPosition.groupIndex, listPosition.childIndex);
                // A missing group or child makes the tap do nothing at all, including no state
                // refresh and no tracking.
                if (!(cleanGroup == null || cleanItem == null)) {
                    if (cleanGroup.getKey().equals(LeftoverScanner.TYPE)) {
                        // Leftover rows toggle at once when already checked or empty. Otherwise
                        // the toggle waits for the user to confirm.
                        if (cleanItem.checked || cleanItem.count <= 0) {
                            new ConfirmDeleteDialog(this.adapter.activity, cleanGroup, cleanItem).toggleItem();
                        } else {
                            new ConfirmDeleteDialog(this.adapter.activity, cleanGroup, cleanItem).showConfirmDialog();
                        }
                    } else {
                        // Groups other than leftovers always toggle directly, with no confirmation
                        // step.
                        new ConfirmDeleteDialog(this.adapter.activity, cleanGroup, cleanItem).toggleItem();
                    }
                    // This runs after every handled tap, even when only a confirm dialog was shown
                    // and nothing has toggled yet.
                    this.adapter.activity.lastState = this.adapter.activity.computeState();
                    // One-shot flag on the activity, so the event is sent once per activity
                    // instance, not once per tap.
                    if (!this.adapter.activity.btnTracked) {
                        this.adapter.activity.btnTracked = true;
                        EventTracker.sendClickEvent(this.adapter.activity.getContext(), "V1_Clean_btnCheckbox");
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
