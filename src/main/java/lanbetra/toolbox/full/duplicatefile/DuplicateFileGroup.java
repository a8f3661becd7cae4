/*
 * Holds one group of duplicate files for an expandable list: the child items plus a parallel list
 * of their modification times, which addChild and removeChildAt keep in step. countSelected counts
 * the children whose selected flag is set.
 */
package lanbetra.toolbox.full.duplicatefile;

import base.util.ui.listview.ChildItem;
import base.util.ui.listview.GroupItem;

import java.util.ArrayList;
import java.util.List;

public class DuplicateFileGroup implements GroupItem {

	public List<ChildItem> items;
	public String title;
	public boolean selected;
	public boolean expanded = true;
	public List<Long> modifiedTimes;

	public DuplicateFileGroup(String title) {
		this.selected = false;
		this.title = title;
		this.items = new ArrayList<ChildItem>();
		this.modifiedTimes = new ArrayList<Long>();
	}

	@Override
	public void addChild(ChildItem item) {
		// Children must be DuplicateFileItem, and any other ChildItem throws ClassCastException
		// before anything is added.
		DuplicateFileItem fileItem = (DuplicateFileItem) item;

		this.items.add(item);
		this.modifiedTimes.add(fileItem.getLastModified());
	}

	@Override
	public ChildItem removeChildAt(int position) {
		try {
			DuplicateFileItem removedItem = (DuplicateFileItem) this.items.remove(position);
			// Long.valueOf selects remove(Object), so the first equal timestamp goes rather than
			// the entry at position; a bad position is caught and gives null.
			this.modifiedTimes.remove(Long.valueOf(removedItem.getLastModified()));
			return removedItem;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getChildCount() {
		return this.items.size();
	}

	@Override
	public ChildItem getChildAt(int position) {
		return this.items.get(position);
	}

	@Override
	public String getKey() {
		return this.title;
	}

	@Override
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}



	public int countSelected() {
		int selectedCount = 0;
		int childCount = getChildCount();

		for (int j = 0; j < childCount; j++) {
			if (((DuplicateFileItem) getChildAt(j)).selected) {
				selectedCount++;
			}
		}

		return selectedCount;
	}
}
