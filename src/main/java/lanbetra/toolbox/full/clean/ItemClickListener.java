/*
 * Opens the item detail dialog for a tapped child row of the clean list, using the group and child
 * indexes stored as a ListPosition in the view tag.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;

import base.util.ui.listview.ListPosition;
import lanbetra.toolbox.full.command.RunningAppScanner;

class ItemClickListener implements View.OnClickListener {
    final CleanListAdapter adapter;

    ItemClickListener(CleanListAdapter cleanListAdapter) {
        this.adapter = cleanListAdapter;
    }

    /**
     * Opens the detail dialog for the tagged child. Running-apps groups get no dialog, and errors are
     * printed, not rethrown.
     */
    @Override
    public void onClick(View view) {
        try {
            ListPosition listPosition = (ListPosition) view.getTag();
            if (listPosition != null) {
                CleanGroup cleanGroup = this.adapter.getGroup(listPosition.groupIndex);
                if (cleanGroup != null) {
                    // The constant is on the left of equals, so a group with a null key does not
                    // throw and simply gets the dialog.
                    if (RunningAppScanner.TYPE.equals(cleanGroup.getKey())) {
                        return;
                    }
                    // Only the indexes are passed; the child itself is never looked up or
                    // null-checked here, unlike the group.
                    new ItemDetailDialog(this.adapter.activity, listPosition.groupIndex, listPosition.childIndex).showDetailDialog();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
