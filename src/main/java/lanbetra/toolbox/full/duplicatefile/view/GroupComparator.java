/*
 * Orders duplicate groups for the list by the sort-menu mode; each item must be a
 * DuplicateFileGroup, and modes 0 and 1 read its first child.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import base.util.ui.listview.GroupItem;

import lanbetra.toolbox.full.duplicatefile.DuplicateFileGroup;
import lanbetra.toolbox.full.duplicatefile.DuplicateFileItem;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;

/**
 * Sort modes of the sort menu: 0 biggest set first, 1 by file name, 2 newest copy first.
 */
class GroupComparator implements Comparator<GroupItem> {

    final int mode;

    GroupComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(GroupItem o1, GroupItem o2) {
        DuplicateFileGroup group1 = (DuplicateFileGroup) o1;
        DuplicateFileGroup group2 = (DuplicateFileGroup) o2;
        // Modes 0 and 2 pass group2 first, giving descending order: 2 copies at 5,000,000
        // (10,000,000) come before 3 copies at 2,000,000 (6,000,000).
        if (mode == 0) {
            // The size the group row shows: copies times the size of one.
            return Long.compare(group2.getChildCount() * group2.getChildAt(0).getId(), group1.getChildCount() * group1.getChildAt(0).getId());
        } else if (mode == 1) {
            // Ascending by the first copy's name under the default locale's Collator.
            return Collator.getInstance().compare(((DuplicateFileItem) group1.getChildAt(0)).name, ((DuplicateFileItem) group2.getChildAt(0)).name);
        } else {
            // Any mode other than 0 and 1 lands here; Collections.max throws on an empty
            // modifiedTimes.
            return Long.compare(Collections.max(group2.modifiedTimes), Collections.max(group1.modifiedTimes));
        }
    }
}
