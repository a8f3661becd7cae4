/*
 * Pairs a file with its list icon and a selection flag for the large-files list, and can be
 * written to a Parcel. Only the absolute path and the icon resource id go into the parcel, so a
 * restored holder has no drawable and starts unselected. Two holders are equal when they are of
 * the same class and hold equal files.
 */
package lanbetra.toolbox.full.largefiles;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

class FileHolder implements Parcelable {
    public static final Creator<FileHolder> CREATOR = new FileHolderCreator();
    private File file;
    private int iconResId;
    private Drawable icon;
    private boolean selected = false;

    /**
     * Reads in the order writeToParcel writes: the path string first, then the icon id.
     */
    protected FileHolder(Parcel in) {
        this.file = new File(in.readString());
        this.iconResId = in.readInt();
    }

    /**
     * Holders built here keep iconResId at 0, which the adapter reads as a cue to show the
     * drawable.
     */
    public FileHolder(File file, Drawable icon) {
        this.file = file;
        this.icon = icon;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean checked) {
        this.selected = checked;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.file.getAbsolutePath());
        dest.writeInt(this.iconResId);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj.getClass().equals(getClass())) {
            return getFile().equals(((FileHolder) obj).getFile());
        }
        return false;
    }

    public File getFile() {
        return this.file;
    }
}
