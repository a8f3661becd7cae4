/*
 * Visitor that DeleteFilesTask passes to forEachChildReverse; it calls the task's deleteItem only
 * for the children the adapter reports as checked.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import base.util.ui.listview.ChildVisitor;

class DeleteTaskCallback implements ChildVisitor {

    final DeleteFilesTask task;

    DeleteTaskCallback(DeleteFilesTask task) {
        super();
        this.task = task;
    }

    @Override
    public void visitChild(int groupIndex, int childIndex) {
        if (this.task.activity.adapter.isChildChecked(groupIndex, childIndex)) {
            this.task.deleteItem(groupIndex, childIndex);
        }
    }
}
