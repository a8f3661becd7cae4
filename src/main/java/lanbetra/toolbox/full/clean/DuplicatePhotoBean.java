/*
 * Orders duplicate-photo entries by timestamp, with earlier ones first. The class is Parcelable
 * but writes no fields.
 */
package lanbetra.toolbox.full.clean;

import android.os.Parcel;
import android.os.Parcelable;

public class DuplicatePhotoBean implements Parcelable, Comparable {
    public static final Creator<DuplicatePhotoBean> CREATOR = new DuplicatePhotoBeanCreator();

    private long timestamp;
    private long count = 0;
    private long groupId = -1;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        // Nothing is written to the parcel.
    }

    @Override
    public int compareTo(final Object another) {
        final long compareTimestamp = ((DuplicatePhotoBean)another).timestamp;
        // Long.compare avoids the overflow that subtracting two timestamps could cause; any
        // argument that is not a DuplicatePhotoBean throws ClassCastException.
        return Long.compare(timestamp, compareTimestamp);
    }
}
