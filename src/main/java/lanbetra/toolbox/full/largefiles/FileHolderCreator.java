/*
 * Rebuilds FileHolder objects from a parcel and allocates holder arrays for Android's Parcelable
 * machinery; the untyped interface methods delegate to the typed helpers.
 */
package lanbetra.toolbox.full.largefiles;

import android.os.Parcel;
import android.os.Parcelable;

final class FileHolderCreator implements Parcelable.Creator {
    FileHolderCreator() {
    }

    public Object createFromParcel(Parcel parcel) {
        return createHolder(parcel);
    }

    public Object[] newArray(int i) {
        return newHolderArray(i);
    }

    public FileHolder createHolder(Parcel source) {
        return new FileHolder(source);
    }

    public FileHolder[] newHolderArray(int size) {
        return new FileHolder[size];
    }
}
