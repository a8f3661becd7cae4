/*
 * Counts checked rows: the adapter's countChecked zeroes checkedCount, then walks every child with
 * this visitor, which increments the adapter's field directly.
 */
package lanbetra.toolbox.full.clean;

import base.util.ui.listview.ChildVisitor;

class CheckCountVisitor implements ChildVisitor {
    final CleanListAdapter adapter;

    CheckCountVisitor(CleanListAdapter cleanListAdapter) {
        this.adapter = cleanListAdapter;
    }

    /**
     * Adds one to checkedCount for each checked child, so the count must be reset before a visit.
     */
    @Override
    public void visitChild(int group, int child) {
        // A null child is not counted.
        CleanItem cleanItem = (CleanItem) this.adapter.getChild(group, child);
        if (cleanItem != null && cleanItem.isChecked()) {
            this.adapter.checkedCount++;
        }
    }
}
