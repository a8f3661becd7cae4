package lanbetra.toolbox.full.command;

import android.os.Parcel;

/**
 * Parcelable.Creator for ControlGroup: the untyped createFromParcel and newArray delegate to typed
 * helpers that construct from the parcel or allocate an array of the requested length.
 */
final class ControlGroupCreator implements android.os.Parcelable.Creator {
	public ControlGroup createControlGroup(Parcel parcel)
    {
        return new ControlGroup(parcel);
    }

    public ControlGroup[] createControlGroupArray(int i)
    {
        return new ControlGroup[i];
    }

    public Object createFromParcel(Parcel parcel)
    {
        return createControlGroup(parcel);
    }

    public Object[] newArray(int i)
    {
        return createControlGroupArray(i);
    }
}
