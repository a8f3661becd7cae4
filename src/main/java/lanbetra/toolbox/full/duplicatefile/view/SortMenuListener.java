package lanbetra.toolbox.full.duplicatefile.view;

import android.view.View;

import clean.booster.phone.R;

/**
 * Building this object shows a three-entry sort menu at the anchor view.
 */
class SortMenuListener implements net.a.a.f {

    final DuplicateFileActivity activity;

    public SortMenuListener(DuplicateFileActivity activity, View anchor) {
        this.activity = activity;

        net.a.a.d sortMenu = new net.a.a.d(activity, 1);
        sortMenu.a(this);

        // Entries are added as ids 0, 1 and 2 in that order, so the position passed to sortBy
        // matches the id.
        sortMenu.a(new net.a.a.a_2(0, activity.getString(R.string.eu), null), true);
        sortMenu.a(new net.a.a.a_2(1, activity.getString(R.string.eq), null), true);
        sortMenu.a(new net.a.a.a_2(2, activity.getString(R.string.er), null), true);
        sortMenu.b(anchor);
    }

    @Override
    public void a(net.a.a.d menu, int position, int itemId) {
        this.activity.sortBy(position);
    }
}
