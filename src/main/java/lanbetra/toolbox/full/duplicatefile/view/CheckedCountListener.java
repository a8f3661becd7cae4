/*
 * Visitor passed to DuplicateFileAdapter.getCheckedCount: each selected child adds one to the
 * adapter's checkedCount and can set its containsRootPath flag, both of which the adapter resets
 * before the walk.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.text.TextUtils;

import base.util.ui.listview.ChildVisitor;

import lanbetra.toolbox.full.duplicatefile.DuplicateFileItem;

class CheckedCountListener implements ChildVisitor {

    final DuplicateFileAdapter adapter;

    CheckedCountListener(final DuplicateFileAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void visitChild(int groupIndex, int childIndex) {
        DuplicateFileItem item = (DuplicateFileItem) this.adapter.getChildItem(groupIndex, childIndex);
        if (item.selected) {
            this.adapter.checkedCount++;
            // The match is by substring anywhere in the path, and TextUtils.isEmpty skips the
            // check when rootPath is null or empty.
            if (!TextUtils.isEmpty(this.adapter.rootPath) && item.filePath.contains(this.adapter.rootPath)) {
                this.adapter.containsRootPath = true;
            }
        }
    }
}
