/*
 * Toggles the tapped app's selection using the position tag set in getView, then redraws the list
 * and notifies the activity. Clicks are ignored while the activity is busy, or when the tag no
 * longer matches a list entry.
 */
package lanbetra.toolbox.full.appmanager;

import android.view.View;

class ItemCheckListener implements View.OnClickListener {

    ItemCheckListener(final AppListAdapter adapter) {
        this.adapter = adapter;
    }

    final AppListAdapter adapter;

    @Override
    public void onClick(View v) {
        if (adapter.activity.isBusy()) return;

        final int index = (Integer) v.getTag();

        if (index < 0 || index >= adapter.items.size())
            return;
        final AppInfo appInfo = adapter.getAppAt(index);
        appInfo.selected = !appInfo.selected;
        adapter.notifyDataSetChanged();

        adapter.activity.onSelectionChanged();
    }
}
