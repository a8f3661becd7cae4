package lanbetra.toolbox.full.clean;

import base.util.ui.listview.ChildVisitor;

class CheckCountListener implements ChildVisitor {
    final CleanListAdapter adapter;

    CheckCountListener(CleanListAdapter cleanListAdapter) {
        this.adapter = cleanListAdapter;
    }

    /**
     * Adds one to checkedCount for each checked child, so the count must be reset before a visit.
     */
    @Override
    public void visitChild(int i, int i2) {
        CleanItem cleanItem = (CleanItem) this.adapter.getChild(i, i2);
        if (cleanItem != null && cleanItem.isChecked()) {
            this.adapter.checkedCount++;
        }
    }
}
