/*
 * Wraps a File with its lowercase extension, a category looked up by file name in
 * MimeTypeRegistry, an optional icon and a selection flag. Instances are sent through a Parcel as
 * three strings (absolute path, category, extension). FileHolderCreator reads them back through
 * the Parcel constructor in the same order. The icon, context and selected flag are not written,
 * so they come back empty. Sorting compares the wrapped File objects.
 */
package lanbetra.toolbox.full.filemanager.files;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import lanbetra.toolbox.full.duplicatefile.MimeTypeRegistry;

import java.io.File;

public class FileHolder implements Parcelable, Comparable {

    public static final Parcelable.Creator<FileHolder> CREATOR = new FileHolderCreator();
    public boolean selected = false;
    private File file;
    private Drawable icon;
    private String category = "";
    private String extension;
    private Context context;

    public FileHolder(Parcel parcel) {
        // Reads must follow writeToParcel's order: path, then category, then extension.
        file = new File(parcel.readString());
        category = parcel.readString();
        extension = parcel.readString();
    }

    public FileHolder(File f, Context ctx) {
        this.file = f;
        // computeExtension reads this.file, so the file must be assigned before this call.
        this.extension = computeExtension();
        this.category = MimeTypeRegistry.getInstance(ctx).getMimeType(f.getName());
        this.context = ctx;

    }

    private String computeExtension() {
        String filename = this.file.getName();
        int dotpos = filename.lastIndexOf('.');
        String extension;
        // "photo.JPG" gives "jpg". A dot at index 0, as in ".bashrc", or a trailing dot, as in
        // "name.", gives "".
        if (dotpos > 0 && dotpos < filename.length() - 1) {
            extension = filename.substring(dotpos + 1).toLowerCase();
        } else {
            extension = "";
        }

        return extension;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    public String getCategory() {
        return this.category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(file.getAbsolutePath());
        parcel.writeString(category);
        parcel.writeString(extension);
    }

    public int compareByFile(FileHolder another) {
        // File.compareTo compares abstract pathnames, so the order is by full path and not by name
        // alone.
        return file.compareTo(another.getFile());
    }

    public File getFile() {
        return file;
    }

    @Override
    public int compareTo(Object another) {
        // The cast throws ClassCastException when the other object is not a FileHolder.
        return compareByFile((FileHolder) another);
    }
}
