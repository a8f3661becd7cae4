/*
 * Parcelable creator that rebuilds CacheItem objects through the CacheItem(Parcel) constructor and
 * allocates empty CacheItem arrays of a requested length.
 */
package lanbetra.toolbox.full.clean;

import android.os.Parcel;
import android.os.Parcelable;

final class CacheItemCreator implements Parcelable.Creator<CacheItem>
{
	public CacheItem createFromParcel(Parcel source) {
		return new CacheItem(source);
	}

	public CacheItem[] newArray(int size) {
		return new CacheItem[size];
	}
}
