/*
 * Plain data with public fields, shown as one child row under its group.
 */
package lanbetra.toolbox.full.whitelist;

import base.util.ui.listview.ChildItem;

/**
 * One path on the ignore list. type is the junk group it was ignored from, the category the
 * ignore list stores with it.
 */
public class IgnoreItem implements ChildItem {
	public String path;
	public String describe;
	public int type;
	public boolean checked;

	public IgnoreItem(String path, String describe, int type, boolean checked) {
		this.path = path;
		this.describe = describe;
		this.type = type;
		this.checked = checked;
	}

	@Override
	public String getTitle() {
		return describe;
	}

	@Override
	public long getId() {
		// The same path always gives the same id, and path must not be null. Two different paths
		// whose hashes are equal share an id.
		return path.hashCode();
	}
}
