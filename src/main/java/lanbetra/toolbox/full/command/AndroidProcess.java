/*
 * Reads a process's pid and name from /proc/<pid> and carries them across Parcels. Subclasses
 * reuse read to fetch other entries of the same directory.
 */
package lanbetra.toolbox.full.command;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A running process read from /proc/<pid>: its pid and its name from cmdline.
 */
public class AndroidProcess implements Parcelable {
	public static final Parcelable.Creator CREATOR = new AndroidProcessCreator();
	public final String name;
	public final int pid;

	public AndroidProcess(int pid) throws IOException {
		this.pid = pid;
		// cmdline holds the arguments separated by NUL; the first one is the process name.
		this.name = read("cmdline").split("\0")[0].trim();
	}

	/**
	 * Fields are read in the order writeToParcel writes them, name first and then pid; changing
	 * one order without the other mixes up the fields.
	 */
	AndroidProcess(Parcel in) {
		name = in.readString();
		pid = in.readInt();
	}

	/**
	 * Returns the whole entry as text. Opening it throws IOException when the entry is missing,
	 * for example after the process has ended.
	 */
	String read(String entry) throws IOException {
		FileInputStream in = new FileInputStream(new File("/proc/" + pid, entry));
		try {
			StringBuilder sb = new StringBuilder();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) > 0) {
				// Each chunk becomes text in the platform default charset.
				sb.append(new String(buffer, 0, n));
			}
			return sb.toString();
		} finally {
			in.close();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeInt(pid);
	}
}
