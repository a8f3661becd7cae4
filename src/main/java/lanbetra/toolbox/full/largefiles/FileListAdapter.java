/*
 * Supplies the large-files list with one row per FileHolder in the activity's fileList, which the
 * adapter reads directly instead of keeping its own copy. Rows use the view-holder pattern:
 * getView inflates the layout only when no view is recycled, caches its child views in a
 * FileViewHolder tag, then fills them from the holder at that position. Selection lives on the
 * holders themselves, and the size and count helpers rescan the whole list on each call.
 */
package lanbetra.toolbox.full.largefiles;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.ViewMarginsUtil;

import clean.booster.phone.R;

import com.manager.loader.ColorManager;

class FileListAdapter extends BaseAdapter {
    final LargeFilesActivity activity;
    /**
     * One listener instance serves every row; getView tags each check and info area with its
     * position so rows can be told apart.
     */
    private View.OnClickListener checkClickListener = new CheckClickListener(this);
    private View.OnClickListener infoClickListener = new InfoClickListener(this);
    /**
     * Scratch total for getTotalSize only, reset to 0 on each call.
     */
    private long totalSize;

    FileListAdapter(LargeFilesActivity largeFilesActivity) {
        this.activity = largeFilesActivity;
    }

    public Object getItem(int position) {
        return getHolder(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Sums File.length() of the selected holders; a file no longer on disk reports 0 and adds
     * nothing. Example: selected files of 3 and 5 bytes plus an unselected 10-byte file give 8.
     */
    public long getTotalSize() {
        this.totalSize = 0;
        for (int i = 0; i < this.activity.fileList.size(); i++) {
            if (getHolder(i).isSelected()) {
                this.totalSize += getHolder(i).getFile().length();
            }
        }
        return this.totalSize;
    }

    public FileHolder getHolder(int position) {
        return (FileHolder) this.activity.fileList.get(position);
    }

    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < this.activity.fileList.size(); i++) {
            if (getHolder(i).isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Removes the entry from the shared list, redraws, and refreshes the activity's summary; an
     * out-of-range position is caught and only logged, leaving the list as it was.
     */
    public void removeItem(int pos) {
        try {
            this.activity.fileList.remove(pos);
            notifyDataSetChanged();
            this.activity.updateSummary();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums every file's length regardless of selection, unlike getTotalSize.
     */
    public long getAllSize() {
        long size = 0;
        for (int i = 0; i < getCount(); i++) {
            size += getHolder(i).getFile().length();
        }
        return size;
    }

    public int getCount() {
        return this.activity.fileList.size();
    }

    public View getView(int position, View v, ViewGroup parent) {
        FileViewHolder itemViewHolder;
        // A null view means there is nothing to recycle: inflate the row and cache its child
        // lookups in the tag so later binds skip findViewById.
        if (v == null) {
            v = this.activity.getInflater().inflate(R.layout.d6, null);
            itemViewHolder = new FileViewHolder(this.activity);
            itemViewHolder.background = (LinearLayout) v.findViewById(R.id.bg);
            itemViewHolder.icon = (ImageView) v.findViewById(R.id.gt);
            itemViewHolder.name = (TextView) v.findViewById(R.id.km);
            itemViewHolder.size = (TextView) v.findViewById(R.id.qa);
            itemViewHolder.path = (TextView) v.findViewById(R.id.lx);
            itemViewHolder.checkBox = (CheckBox) v.findViewById(R.id.cf);
            itemViewHolder.checkLayout = (LinearLayout) v.findViewById(R.id.hl);
            itemViewHolder.infoLayout = (LinearLayout) v.findViewById(R.id.cg);
            v.setTag(itemViewHolder);
        } else {
            itemViewHolder = (FileViewHolder) v.getTag();
        }
        FileHolder fileHolder = getHolder(position);
        // The row is filled while holding the holder's lock, so code that synchronizes on the same
        // holder cannot run during the fill.
        synchronized (fileHolder) {
            // Colors are reapplied on each bind, so a recycled row picks up the current
            // ColorManager theme.
            applyTheme(itemViewHolder);
            // An icon id of 0 means none was set, as for holders built from a File and Drawable,
            // so the drawable is shown instead.
            if (fileHolder.getIconResId() != 0) {
                itemViewHolder.icon.setImageResource(fileHolder.getIconResId());
            } else {
                itemViewHolder.icon.setImageDrawable(fileHolder.getIcon());
            }
            itemViewHolder.name.setText(fileHolder.getFile().getName() + "　");
            itemViewHolder.size.setText(Formatter.formatFileSize(this.activity.getContext(), fileHolder.getFile().length()));
            itemViewHolder.path.setText(fileHolder.getFile().getPath() + "　");
            itemViewHolder.checkBox.setChecked(fileHolder.isSelected());
            // Tags are reset on each bind because a recycled row may now show a different
            // position.
            itemViewHolder.checkLayout.setTag(new Integer(position));
            itemViewHolder.checkLayout.setOnClickListener(this.checkClickListener);
            itemViewHolder.infoLayout.setTag(new Integer(position));
            itemViewHolder.infoLayout.setOnClickListener(this.infoClickListener);
        }
        return v;
    }

    private void applyTheme(FileViewHolder itemViewHolder) {
        ViewMarginsUtil.setBackground(itemViewHolder.background, ColorManager.getInstance().getDrawable(R.drawable.cu));
        itemViewHolder.name.setTextColor(ColorManager.getInstance().getColor(R.color.ev));
        itemViewHolder.size.setTextColor(ColorManager.getInstance().getColor(R.color.eu));
        itemViewHolder.path.setTextColor(ColorManager.getInstance().getColor(R.color.eu));
        itemViewHolder.checkBox.setButtonDrawable(ColorManager.getInstance().getDrawable(R.drawable.an));
    }

    /**
     * Flips one holder's flag; setItemSelected then redraws the list.
     */
    public void toggleSelection(int pos) {
        setItemSelected(pos, !isItemSelected(pos));
    }

    final void setItemSelected(int pos, boolean checked) {
        getHolder(pos).setSelected(checked);
        notifyDataSetChanged();
    }

    public boolean isItemSelected(int pos) {
        return getHolder(pos).isSelected();
    }
}
