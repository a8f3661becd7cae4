/*
 * Flips the selected flag of the tapped child, found through the ListPosition in the view tag, and
 * redraws the list.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;

import base.util.ui.listview.ListPosition;

class CheckToggleListener implements View.OnClickListener {
    final CleanListAdapter adapter;

    CheckToggleListener(CleanListAdapter cleanListAdapter) {
        this.adapter = cleanListAdapter;
    }

    @Override
    public void onClick(View view) {
        ListPosition listPosition = (ListPosition) view.getTag();
        if (listPosition != null) {
            // The child is fetched through the activity's adapter field rather than the adapter
            // passed to this listener.
            CleanItem cleanItem = (CleanItem) this.adapter.activity.adapter.getChild(listPosition.groupIndex, listPosition.childIndex);
            cleanItem.setSelected(!cleanItem.isSelected());
            // Needed so the row redraws with its new selected state.
            this.adapter.activity.adapter.notifyDataSetChanged();
        }
    }
}
