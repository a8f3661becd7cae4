/*
 * Click listener shared by all child rows: it reads the ListPosition that getChildView stored in
 * the clicked view's tag and opens a FileDetailDialog for that child; an untagged view is ignored.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.view.View;

import base.util.ui.listview.ListPosition;

class FileDetailClickListener implements View.OnClickListener {

    final DuplicateFileAdapter adapter;

    FileDetailClickListener(final DuplicateFileAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ListPosition pos = (ListPosition) view.getTag();
        if (pos != null)
            new FileDetailDialog(adapter, pos.groupIndex, pos.childIndex);
    }
}
