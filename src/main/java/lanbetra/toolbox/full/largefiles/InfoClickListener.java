/*
 * Handler for a row's info control in the large-file list; it uses its adapter only to reach the
 * activity, then works on the activity's own adapter and fileList.
 */
package lanbetra.toolbox.full.largefiles;

import android.view.View;
import android.widget.Toast;

import base.util.ToastHelper;

import clean.booster.phone.R;

class InfoClickListener implements View.OnClickListener {
    final FileListAdapter adapter;

    InfoClickListener(FileListAdapter fileListAdapter) {
        this.adapter = fileListAdapter;
    }

    public void onClick(View v) {
        // The tag is the row position set in getView. A null tag or a missing activity adapter
        // makes the click do nothing.
        Integer position = (Integer) v.getTag();
        if (position != null && this.adapter.activity.adapter != null) {
            // The selection is toggled first. If the file no longer exists, the entry is dropped
            // and a toast is shown.
            this.adapter.activity.adapter.toggleSelection(position.intValue());
            if (!((FileHolder) this.adapter.activity.fileList.get(position)).getFile().exists()) {
                // intValue makes this List.remove(int), removing by index; remove(Object) would
                // look for an Integer element instead. Rows after it shift up by one.
                this.adapter.activity.fileList.remove(position.intValue());
                // Notified after the removal so the list redraws without the dropped row.
                this.adapter.activity.adapter.notifyDataSetChanged();
                ToastHelper.makeText(this.adapter.activity.getContext(), this.adapter.activity.getString(R.string.gy), Toast.LENGTH_SHORT).show();
            }
            // The summary is updated whether or not the entry was dropped.
            this.adapter.activity.updateSummary();
        }
    }
}
