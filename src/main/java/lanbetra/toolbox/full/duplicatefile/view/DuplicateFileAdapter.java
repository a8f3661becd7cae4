/*
 * Adapts groups of duplicate files and their file items to a grouped list. Group rows show the
 * file count and a combined size; child rows show name, date, size, path, check state and a MIME
 * icon, replaced by a thumbnail when allowed. Checked totals are computed on demand: a getter
 * resets a field and walks every child with a visitor that adds into it, so checkedCount,
 * containsRootPath and checkedSize are only as fresh as the last getter call. Removing a child
 * also removes its group once one child or none remains.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.util.ViewMarginsUtil;
import base.util.format.FormatUtils;
import base.util.storage.PathConfig;
import base.util.ui.listview.GroupItem;
import base.util.ui.listview.GroupedListAdapter;
import base.util.ui.listview.ListPosition;

import clean.booster.phone.R;

import com.manager.loader.ColorManager;

import lanbetra.toolbox.full.clean.ThumbnailLoader;
import lanbetra.toolbox.full.duplicatefile.DuplicateFileGroup;
import lanbetra.toolbox.full.duplicatefile.DuplicateFileItem;
import lanbetra.toolbox.full.duplicatefile.FileUtils;
import lanbetra.toolbox.full.duplicatefile.MimeTypeRegistry;
import lanbetra.toolbox.full.filemanager.files.FileHolder;
import lanbetra.toolbox.full.iconicdroid.Toolbox;

import java.io.File;

public class DuplicateFileAdapter extends GroupedListAdapter {

    Context context;
    private LayoutInflater inflater;
    public ThumbnailLoader imageLoader;
    /**
     * When true, child rows skip thumbnail loading and keep the MIME icon.
     */
    private boolean editMode = false;
    public int checkedCount = 0;
    public boolean containsRootPath = false;
    /**
     * Read once from PathConfig.rootPath at construction; CheckedCountListener matches item paths
     * against it.
     */
    String rootPath;
    private MimeTypeRegistry mimeTypes;
    long checkedSize = 0;

    /**
     * A single listener is shared by every child row; it finds its row through the ListPosition
     * tag set in getChildView.
     */
    private View.OnClickListener itemClickListener = new FileDetailClickListener(this);

    public DuplicateFileAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        imageLoader = new ThumbnailLoader(context);
        this.rootPath = PathConfig.rootPath;
        mimeTypes = MimeTypeRegistry.getInstance(context);

    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupViewHolder vh;
        // A null view means there is no recycled row, so one is inflated and its holder is kept as
        // the tag; otherwise the tagged holder is reused.
        if (view == null) {
            view = this.inflater.inflate(R.layout.ch, null);
            vh = new GroupViewHolder(this, view);
            view.setTag(vh);
        } else {
            vh = (GroupViewHolder) view.getTag();
        }
        DuplicateFileGroup group = (DuplicateFileGroup) getGroupAt(groupPosition);
        int count = group.getChildCount();
        // The shown size is the count times the first child's getId() value; for example, 3
        // children with getId() 2048 give 6144 bytes to format.
        long itemsize = group.getChildAt(0).getId();
        String humanSize = Formatter.formatFileSize(this.context, count * itemsize);
        vh.sizeText.setText(this.context.getString(R.string.eo, humanSize));
        vh.countText.setText(this.context.getString(R.string.en, count + ""));

        vh.iconView.setIcon(group.expanded ? Toolbox.Icon.AIO_ICON_BUTTON_UP : Toolbox.Icon.AIO_ICON_BUTTON_DOWN);
        vh.iconView.setSelected(group.expanded);

        // The divider is hidden above the first group only.
        vh.dividerView.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder vh;
        if (view == null) {
            view = this.inflater.inflate(R.layout.ci, null);
            vh = new ChildViewHolder(this, view);
            view.setTag(vh);
        } else {
            vh = (ChildViewHolder) view.getTag();
        }

        DuplicateFileItem item = (DuplicateFileItem) getChildItem(groupPosition, childPosition);
        vh.nameText.setText(item.name);
        vh.dateText.setText(FormatUtils.formatDate(item.lastModified, "MM/dd/yyyy HH:mm a"));
        vh.sizeText.setText(FormatUtils.formatSize(this.context, item.size));
        vh.pathText.setText(item.filePath);

        vh.checkBox.setChecked(item.selected);
        // The position tag is reset on every bind because a recycled row can move to another
        // position.
        vh.infoLayout.setTag(new ListPosition(groupPosition, childPosition));
        vh.infoLayout.setOnClickListener(itemClickListener);

        // The MIME icon is set before any thumbnail load, so the row has an image even when no
        // thumbnail is requested.
        String mimeType = mimeTypes.getMimeType(item.name);
        Drawable drawable = mimeTypes.getIcon(mimeType);
        if (drawable == null) {
            drawable = Toolbox.getIconDrawable(this.context, "1");
        }
        vh.thumbView.setImageDrawable(drawable);

        // An OutOfMemoryError from thumbnail loading is ignored and other exceptions are printed;
        // in both cases the row is still returned.
        try {
            if (canLoadThumbnail(item.name) && this.imageLoader != null) {
                FileHolder fileHolder = new FileHolder(new File(item.filePath), this.context);
                this.imageLoader.loadThumbnail(fileHolder, vh.thumbView);
            }
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private boolean canLoadThumbnail(String name) {
        String type = FileUtils.getMimeTypeForName(name);
        // Thumbnails are refused in edit mode and for the MIME type video/mpeg; every other type
        // is allowed.
        if (this.editMode || type.equals("video/mpeg"))
            return false;
        return true;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Only leaving edit mode refreshes the list, so rows rebind and load the thumbnails they
        // skipped; entering edit mode leaves the rows as drawn.
        if (!editMode)
            notifyDataSetChanged();
    }

    public void pauseImageLoading() {
        if (this.imageLoader != null) {
            this.imageLoader.pause();
        }
    }

    public void resumeImageLoading() {
        if (this.imageLoader != null) {
            this.imageLoader.resume();
        }
    }

    public long getTotalSize() {
        long size = 0;
        // Sums the size of every child in every group, checked or not; with no groups the result
        // is 0.
        for (int g = 0; g < getGroupCount(); g++) {
            DuplicateFileGroup group = (DuplicateFileGroup) getGroupAt(g);
            for (int c = 0; c < group.getChildCount(); c++) {
                DuplicateFileItem dup = (DuplicateFileItem) group.getChildAt(c);
                size += dup.size;
            }
        }
        return size;
    }

    public boolean isChildChecked(int groupPosition, int childPosition) {
        DuplicateFileItem item = (DuplicateFileItem) getChildItem(groupPosition, childPosition);
        return item.selected;
    }

    public int getCheckedCount() {
        // Both fields are reset first because CheckedCountListener only increments or sets them;
        // without this, each call would add to the previous count.
        checkedCount = 0;
        containsRootPath = false;
        forEachChildReverse(new CheckedCountListener(this));
        return checkedCount;
    }

    public long getCheckedSize() {
        // Zeroed for the same reason: CheckedSizeListener only adds to it.
        checkedSize = 0;
        forEachChildReverse(new CheckedSizeListener(this));
        return checkedSize;
    }

    @Override
    public void removeChild(int groupPosition, int childPosition) {
        try {
            GroupItem group = getGroupAt(groupPosition);
            group.removeChildAt(childPosition);
            notifyDataSetChanged();

            // A group left with one child or none is removed after the child is, so a group of two
            // that loses one disappears.
            if (group.getChildCount() <= 1) {
                removeGroup(groupPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once from the GroupViewHolder constructor to apply ColorManager backgrounds and
     * colors to a new header.
     */
    void bindGroupTheme(GroupViewHolder vh) {
        ViewMarginsUtil.setBackground(vh.container, ColorManager.getInstance().getDrawable(R.drawable.c8));
        vh.dividerView.setBackgroundColor(ColorManager.getInstance().getColor(R.color.dz));
        vh.sizeText.setTextColor(ColorManager.getInstance().getColor(R.color.gq));
        vh.countText.setTextColor(ColorManager.getInstance().getColor(R.color.gq));
        vh.iconView.setColor(ColorManager.getInstance().getColor(R.color.duplicate_group_icon));
    }

    /**
     * Called once from the ChildViewHolder constructor; only the row background, the name color
     * and the checkbox drawable are themed.
     */
    void bindChildTheme(ChildViewHolder vh) {

        ViewMarginsUtil.setBackground(vh.rootLayout, ColorManager.getInstance().getDrawable(R.drawable.c8));
        vh.nameText.setTextColor(ColorManager.getInstance().getColor(R.color.ev));
        vh.checkBox.setButtonDrawable(ColorManager.getInstance().getDrawable(R.drawable.an));

    }
}
