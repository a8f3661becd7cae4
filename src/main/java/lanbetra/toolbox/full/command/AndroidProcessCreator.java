/*
 * Parcelable.Creator for AndroidProcess: the untyped createFromParcel and newArray delegate to
 * typed helpers that construct from the parcel or allocate an array of the requested length.
 */
package lanbetra.toolbox.full.command;

import android.os.Parcel;

final class AndroidProcessCreator implements android.os.Parcelable.Creator {
	public AndroidProcess createProcess(Parcel parcel)
    {
        return new AndroidProcess(parcel);
    }

    public AndroidProcess[] createProcessArray(int i)
    {
        return new AndroidProcess[i];
    }

    public Object createFromParcel(Parcel parcel)
    {
        return createProcess(parcel);
    }

    public Object[] newArray(int i)
    {
        return createProcessArray(i);
    }
}
