/*
 * Caches the child views of one large-files list row so the adapter can refill a recycled row
 * without looking them up again; the adapter stores it as the row view's tag.
 */
package lanbetra.toolbox.full.largefiles;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FileViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView size;
    public TextView path;
    public CheckBox checkBox;
    public LinearLayout checkLayout;
    public LinearLayout infoLayout;
    public LinearLayout background;
    final LargeFilesActivity activity;

    FileViewHolder(LargeFilesActivity activity) {
        this.activity = activity;
    }
}
