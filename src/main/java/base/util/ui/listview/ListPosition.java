package base.util.ui.listview;

/**
 * Pair of group and child indexes, stored as mutable public fields.
 */
public class ListPosition {
	public int groupIndex;
	public int childIndex;
	
	public ListPosition(int groupIndex , int childIndex) {
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
	}
}
