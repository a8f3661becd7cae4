/*
 * Holds one group of clean items for an expandable list, tracking the summed size of its children
 * and the share of them that is checked. That share works as an all-or-nothing switch: setting it
 * pushes a checked state to every current child, and updateCheckedRatio reads the children back to
 * recompute it. toggleAll flips the ratio between 0 and 1. The constructor takes the starting
 * ratio from preferences when a preference key is given.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;

import base.util.AppPrefs;
import base.util.LogUtil;
import base.util.ui.listview.ChildItem;
import base.util.ui.listview.GroupItem;

import java.util.ArrayList;
import java.util.List;

public final class CleanGroup implements GroupItem {
	/**
	 * A non-null descKey reads the ratio from preferences, using defaultRatio as the default.
	 * Otherwise defaultRatio is used. Either way, children are set from it.
	 */
	public CleanGroup(Context context, String title, int type, String summary, String descKey, float defaultRatio, String key) {
    	this.title = title;
    	this.type = type;
    	this.summary = summary;
    	this.description = descKey;
    	this.items = new ArrayList<ChildItem>();
        // No children exist yet, so this call only sets the ratio; children added later keep their
        // own checked flag, which CleanItem starts as true.
        setCheckedRatio((descKey != null ? AppPrefs.getFloatValue(context, descKey, defaultRatio) : defaultRatio));
        this.key = key;
    }

    @Override
    public void addChild(ChildItem childItem) {
    	// For a CleanItem, getId returns its byte size, so totalSize is the sum of child sizes and
    	// must be reduced again in removeChildAt.
    	totalSize += childItem.getId();
    	items.add(childItem);
    }

    @Override
    public ChildItem removeChildAt(int pos) {
        // An out-of-range position is logged and returns null, and totalSize is left unchanged.
        try {
            final ChildItem childItem = items.remove(pos);
            totalSize -= childItem.getId();
            return childItem;
        } catch (Exception e) {
            LogUtil.logException(AClean.TAG, e);
            return null;
        }
    }

    public boolean isAllChecked() {
    	return getCheckedRatio() == 1.0f;
    }

    // Recomputes the share of checked children.
    public float updateCheckedRatio() {
        final float size = getChildCount();
        float checked = 0;

        CleanItem item;
        for (int i = 0; i < size; i++) {
            item = (CleanItem)getChildAt(i);
            if (item != null && item.isChecked()) {
                checked++;
            }
        }
        // Example: with 3 of 4 children checked the ratio is 0.75, and only an exact 1.0 makes
        // isAllChecked true.
        checkedRatio = (checked / size);
        return checkedRatio;
    }

    @Override
    public int getChildCount() {
        return items.size();
    }

    @Override
    public ChildItem getChildAt(int pos) {
        if (pos < items.size()) {
        	return items.get(pos);
        }
        return null;
    }

    public void toggleAll() {
        // Only an exact 0 turns into 1; any other ratio, such as 0.5 for a partly checked group,
        // turns into 0 and clears every child.
        final int num = getCheckedRatio() == 0f ? 1 : 0;
        setCheckedRatio(num);
    }

    public float getCheckedRatio() {
        return checkedRatio;
    }

    public void setCheckedRatio(float ratio) {
        checkedRatio = ratio;
        // 把下面的全设置一遍
        for (int i = 0; i < getChildCount(); i ++) {
            // A child is checked only when the ratio is exactly 1, so any fractional ratio
            // unchecks every child.
            final CleanItem cleanItem = (CleanItem) getChildAt(i);
            if (cleanItem != null)
                cleanItem.setChecked(getCheckedRatio() == 1);
        }
    }

    @Override
    public String getKey() {
        // The group is keyed by title, not by the key field. DeleteChildVisitor matches this
        // against command tags.
        return title;
    }

    @Override
    public void setExpanded(boolean selected) {
        this.selected = selected;
    }

    String title;

    int type;
    long totalSize;
    List<ChildItem> items;

    boolean selected = false;
    String summary;
    String description;
    float checkedRatio = 0f; // 被选中的比例
    boolean busy = false;
    String key;
    boolean expanded = true;
}
