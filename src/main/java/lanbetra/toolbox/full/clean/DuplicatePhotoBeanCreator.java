/*
 * Parcelable.Creator for DuplicatePhotoBean: the untyped interface methods createFromParcel and
 * newArray forward to the typed readFromParcel and createArray, which decide what is returned.
 */
package lanbetra.toolbox.full.clean;

import android.os.Parcel;
import android.os.Parcelable;

final class DuplicatePhotoBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public DuplicatePhotoBean[] createArray(int size) {
        return new DuplicatePhotoBean[0];
    }

    public DuplicatePhotoBean readFromParcel(Parcel source) {
        return null;
    }
}
