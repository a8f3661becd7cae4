/*
 * Expandable list adapter backed by a list of GroupItem plus a key-to-position table, which must
 * match the list for addChild to find a group. Adding a child looks up its group by key and
 * appends the group first when it is missing. Removing a group's last child removes the group and
 * renumbers the keys after it. Group and child ids are just positions. Subclasses supply the
 * views. Most mutators notify observers, but setGroup never does and removeChildSilently does only
 * when it empties a group.
 */
package base.util.ui.listview;

import android.widget.BaseExpandableListAdapter;

import base.util.LogUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public abstract class GroupedListAdapter extends BaseExpandableListAdapter {

	private List<GroupItem> groups = new ArrayList<GroupItem>();
	/**
	 * setData and the setters replace this table without checking it against groups.
	 */
	private Hashtable<String, Integer> groupIndexMap = new Hashtable<String, Integer>();
	
	private static final String TAG = "b";
	
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	
	@Override
	public Object getGroup(int groupPosition) {
		return getGroupAt(groupPosition);
	}
	

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public boolean hasStableIds() {
		// Ids are positions, so an item's id changes when an earlier item is removed; they are
		// not stable.
		return false;
	}
	
	
	
	public List<GroupItem> getGroups(){
		return groups;
	}
	
	public void setGroups(List<GroupItem> groups){
		this.groups = groups;	
	}
	
	public Hashtable<String, Integer> getGroupIndexMap(){
		return groupIndexMap;
	}
	
	public void setGroupIndexMap(Hashtable<String, Integer> groupIndexMap){
		this.groupIndexMap = groupIndexMap;
	}
	
	public void setData(List<GroupItem> groups, Hashtable<String, Integer> groupIndexMap){
		this.setGroups(groups);
		this.setGroupIndexMap(groupIndexMap);
	}
	
	
	
	public void addChild(GroupItem group, ChildItem child) {
		// Lookup uses only the key, so a different GroupItem instance with the same key gets the
		// child.
		Integer index = groupIndexMap.get(group.getKey());
		
		
		if (index == null) {
			index = addGroup(group);
		}
		
		// When the group was just added, observers are notified twice: once in addGroup and again
		// here.
		if (index != -1) {
			getGroupAt(index).addChild(child);
			notifyDataSetChanged();
		}
	}
	
	
	
	public int addGroup(GroupItem group) {
		// indexOf matches by equals and returns the first hit. If an equal group already sits at
		// 0, appending another stores 0 for the key, not the new last position.
		groups.add(group);
		
		groupIndexMap.put(group.getKey(), groups.indexOf(group));
		
		notifyDataSetChanged();
		
		return groups.indexOf(group);
		
	}
	
	
	public GroupItem getGroupAt(int groupIndex) {
		// Returns null only for indexes at or past the end. groups.get throws for negative ones.
		if(groupIndex < groups.size())
			return groups.get(groupIndex);
		else
			return null;
	}
	
	
	public void removeChild(int groupIndex, int childIndex) {
		try {
			// A null group from an out-of-range index, or a bad child index, throws inside the try
			// and is only logged.
			GroupItem group = getGroupAt(groupIndex);
			group.removeChildAt(childIndex);
			notifyDataSetChanged();
			// Emptying a group removes it, which shifts the later groups up and renumbers their
			// keys.
			if (group.getChildCount() == 0) {
				removeGroup(groupIndex);
			}			
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}
	
	public void removeGroup(int groupIndex) {
		GroupItem group = groups.remove(groupIndex);
		// Example: removing index 1 from [A, B, C] leaves [A, C], and C's key is rewritten from 2
		// to 1.
		groupIndexMap.remove(group.getKey());
		// The groups after it moved up one place.
		for (int i = groupIndex; i < groups.size(); i++)
			groupIndexMap.put(groups.get(i).getKey(), i);
		notifyDataSetChanged();
	}
	
	/**
	 * Same as removeChild except that the child removal alone does not notify. removeGroup still
	 * notifies when the group empties.
	 */
	public void removeChildSilently(int groupIndex, int childIndex) {
		try {
			GroupItem group = getGroupAt(groupIndex);
			group.removeChildAt(childIndex);
			if (group.getChildCount() == 0) {
				removeGroup(groupIndex);
			}			
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}
	
	
	public void clear() {
		groups.clear();
		groupIndexMap.clear();
		notifyDataSetChanged();
	}
	
	public int getTotalChildCount() {
		int childCount = 0;
		// Visits each group once, and an empty adapter gives 0.
		for (int i = 0; i < getGroupCount(); i++) {
			childCount += getChildrenCount(i);
		}
		return childCount;
	}
	
	@Override
	public int getGroupCount() {
		return groups.size();
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// An out-of-range position yields a null group here and a NullPointerException.
		return getGroupAt(groupPosition).getChildCount();
	}
	
	/**
	 * Replaces the group in place without notifying observers. The old group's key is dropped.
	 */
	public void setGroup(GroupItem group , int position) {
		// set returns the replaced group, whose key is removed before the new key is mapped. An
		// equal group earlier in the list would make indexOf give that earlier position.
		groupIndexMap.remove(groups.set(position, group).getKey());
		groupIndexMap.put(group.getKey(), groups.indexOf(group));
	}
	
	public ChildItem getChildItem(int groupPosition, int childPosition) {
		// Returns null for an index past the end of either list, so getChild can hand null to the
		// list view.
		if(groupPosition < groups.size() && childPosition < groups.get(groupPosition).getChildCount())
			return getGroupAt(groupPosition).getChildAt(childPosition);
		else
			return null;
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public  void forEachChildReverse(ChildVisitor visitor){
		try {
			// Walks groups and children from last to first, so a visitor that removes the child it
			// is given leaves every position still to visit unchanged. This holds even when
			// removing the last child drops the whole group.
			for(int i = getGroupCount() - 1;i >=0 ; i--){
				for(int j = getGroupAt(i).getChildCount() - 1;j  >=0;j --){
					visitor.visitChild(i, j);
				}
			}
		} catch (Throwable th) {
			// Any throwable from a visitor stops the walk. It is printed, not rethrown.
			th.printStackTrace();
		}
	}
}
