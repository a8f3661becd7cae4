/*
 * Orders child items by their getId value, largest first.
 */
package lanbetra.toolbox.full.clean;

import java.util.Comparator;

import base.util.ui.listview.ChildItem;

class SizeComparator implements Comparator<ChildItem> {
    final CleanListAdapter adapter;

    SizeComparator(CleanListAdapter cleanListAdapter) {
        this.adapter = cleanListAdapter;
    }

    @Override
    public int compare(ChildItem obj1, ChildItem obj2) {
        return compareBySize(obj1, obj2);
    }

    public int compareBySize(ChildItem childItem1, ChildItem childItem2) {
        // Arguments are swapped for descending order: ids 5 and 10 give Long.compare(10, 5) = 1,
        // so the item with 10 sorts first.
        return Long.compare(childItem2.getId(), childItem1.getId());
    }
}
