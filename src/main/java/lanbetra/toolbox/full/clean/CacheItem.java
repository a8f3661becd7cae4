/*
 * Carries one app's cache entry and lets Android write it to and rebuild it from a Parcel.
 */
package lanbetra.toolbox.full.clean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app's cache as the system reports it: package (key), label, size in bytes and icon uri.
 */
public class CacheItem implements Parcelable {
	public static final Parcelable.Creator<CacheItem> CREATOR = new CacheItemCreator();
	public String key;
	public String label;
	public long size;
	public String uri;

	/**
	 * uri is not set here and stays null until assigned.
	 */
	public CacheItem(String packageName, String label, long size) {
		this.key = packageName;
		this.label = label;
		this.size = size;
	}

	/**
	 * Reads the fields in the exact order writeToParcel writes them; reordering either side shifts
	 * every later field.
	 */
	CacheItem(Parcel in) {
		key = in.readString();
		label = in.readString();
		size = in.readLong();
		uri = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeString(label);
		dest.writeLong(size);
		dest.writeString(uri);
	}
}
