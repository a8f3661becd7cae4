/*
 * One collapsible group in the ignore list, holding a title that serves as its key, a subtitle, an
 * expanded flag and an ordered list of child items. The list adapter adds and removes children
 * through the GroupItem methods.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.Context;

import base.util.LogUtil;
import base.util.ui.listview.ChildItem;
import base.util.ui.listview.GroupItem;

import java.util.ArrayList;
import java.util.List;

final class IgnoreGroup implements GroupItem {
	final FIgnorelist owner;
	boolean expanded;
	private List<ChildItem> children;
	String title;
	String subtitle;

	public IgnoreGroup(FIgnorelist ignorelist, Context context,
                       String title, String subtitle) {
		this.owner = ignorelist;

		expanded = false;
		this.title = title;
		this.subtitle = subtitle;
		children = new ArrayList<>();
	}

	@Override
	public void addChild(ChildItem childitem) {
		children.add(childitem);
	}

	@Override
	public ChildItem getChildAt(int index) {
		return children.get(index);
	}

	@Override
	public int getChildCount() {
		return children.size();
	}

	@Override
	public ChildItem removeChildAt(int index) {
		// An out-of-range index is logged under FIgnorelist's tag and yields null instead of
		// throwing, so callers must handle a null child.
		ChildItem childitem = null;

		try {
			childitem = children.remove(index);
		} catch (Exception e) {
			LogUtil.logException(FIgnorelist.TAG, e);
		}
		return childitem;
	}

	@Override
	public String getKey() {
		return title;
	}

	@Override
	public void setExpanded(boolean expand) {
		expanded = expand;
	}
}
