/*
 * Builds a three-entry sort popup anchored to the given view and shows it as soon as the listener
 * is constructed, registering itself so that a chosen entry reaches DuplicateFileActivity.sortBy.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.view.View;

import clean.booster.phone.R;

import net.popup.menu.OnPopupItemClickListener;
import net.popup.menu.PopupMenu;
import net.popup.menu.PopupMenuItem;

class SortMenuListener implements OnPopupItemClickListener {

    final DuplicateFileActivity activity;

    public SortMenuListener(DuplicateFileActivity activity, View anchor) {
        this.activity = activity;

        PopupMenu sortMenu = new PopupMenu(activity, 1);
        sortMenu.setOnItemClickListener(this);

        sortMenu.addItem(new PopupMenuItem(0, activity.getString(R.string.eu), null), true);
        sortMenu.addItem(new PopupMenuItem(1, activity.getString(R.string.eq), null), true);
        sortMenu.addItem(new PopupMenuItem(2, activity.getString(R.string.er), null), true);
        sortMenu.show(anchor);
    }

    @Override
    public void onItemClick(PopupMenu menu, int position, int itemId) {
        // The clicked position, not itemId, selects the sort; the items were added with ids 0, 1
        // and 2 in that order.
        this.activity.sortBy(position);
    }
}
