/*
 * Parcelable.Creator for FileHolder. The untyped createFromParcel and newArray entry points
 * delegate to typed helpers. These build a FileHolder from a Parcel or return an empty FileHolder
 * array of the requested size.
 */
package lanbetra.toolbox.full.filemanager.files;

import android.os.Parcel;
import android.os.Parcelable;

final class FileHolderCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createHolder(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createHolderArray(size);
    }

    public FileHolder createHolder(Parcel parcel) {
        return new FileHolder(parcel);
    }

    public FileHolder[] createHolderArray(int size) {
        return new FileHolder[size];
    }
}
