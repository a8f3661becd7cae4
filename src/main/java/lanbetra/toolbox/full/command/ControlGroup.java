/*
 * Parses one cgroup line into its id, subsystems and group, and carries those three fields across
 * Parcels.
 */
package lanbetra.toolbox.full.command;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of /proc/<pid>/cgroup, "id:subsystems:group", for example "3:cpuacct:/uid_10052/pid_1234".
 */
public class ControlGroup implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ControlGroupCreator();
	public final int id;
	public final String subsystems;
	public final String group;

	ControlGroup(String line) {
		// The limit of 3 keeps any further colons inside group.
		String[] fields = line.split(":", 3);
		// A line that doesn't start with a number makes parseInt throw, and one with fewer than
		// two colons fails on a missing field. Both errors reach the caller.
		id = Integer.parseInt(fields[0]);
		subsystems = fields[1];
		group = fields[2];
	}

	/**
	 * Fields are read in the order writeToParcel writes them: id, subsystems, group.
	 */
	ControlGroup(Parcel in) {
		id = in.readInt();
		subsystems = in.readString();
		group = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(subsystems);
		dest.writeString(group);
	}
}
