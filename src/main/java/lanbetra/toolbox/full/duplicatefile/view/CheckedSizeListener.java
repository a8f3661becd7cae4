/*
 * Visitor passed to DuplicateFileAdapter.getCheckedSize that adds each selected child's size to
 * the adapter's checkedSize; the adapter zeroes that field first, so repeated walks do not
 * double-count.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import base.util.ui.listview.ChildVisitor;

import lanbetra.toolbox.full.duplicatefile.DuplicateFileItem;

class CheckedSizeListener implements ChildVisitor {

    final DuplicateFileAdapter adapter;

    CheckedSizeListener(final DuplicateFileAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void visitChild(int groupIndex, int childIndex) {
        DuplicateFileItem item = (DuplicateFileItem) this.adapter.getChildItem(groupIndex, childIndex);
        if (item.selected) {
            this.adapter.checkedSize += item.size;
        }

    }
}
