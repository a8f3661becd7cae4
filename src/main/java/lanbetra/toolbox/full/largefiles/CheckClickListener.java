/*
 * Row check-box handler in the large-file list; it reaches LargeFilesActivity through the
 * adapter's activity field.
 */
package lanbetra.toolbox.full.largefiles;

import android.view.View;

/**
 * Ticks or clears the file of the row whose position is the view's tag, then updates the totals.
 */
class CheckClickListener implements View.OnClickListener {
    final FileListAdapter adapter;

    CheckClickListener(FileListAdapter fileListAdapter) {
        this.adapter = fileListAdapter;
    }

    public void onClick(View v) {
        Integer position = (Integer) v.getTag();
        if (position != null) {
            this.adapter.toggleSelection(position.intValue());
            // Called after the toggle, so the totals include this change; a null tag skips both.
            this.adapter.activity.updateSummary();
        }
    }
}
