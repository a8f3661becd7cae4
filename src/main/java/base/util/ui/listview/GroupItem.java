/*
 * Group row contract: a key used for index lookup, a mutable list of children and an expanded
 * flag.
 */
package base.util.ui.listview;

public interface GroupItem {
	
	
	String getKey();
	
	ChildItem getChildAt(int index);

	int getChildCount();
	
	void addChild(ChildItem child);
	
	ChildItem removeChildAt(int index);
	
	
	void setExpanded(boolean isExpanded);

}
