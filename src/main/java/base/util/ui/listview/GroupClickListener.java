/*
 * Group click handler. When expansion is off, it reports every click as handled, so
 * ExpandableListView neither expands nor collapses the group.
 */
package base.util.ui.listview;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
		final boolean expandable;
		
		GroupClickListener(boolean expandable) {
			this.expandable = expandable;
		}
		
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			if(!expandable) {
				return true;
			} else {
				return false;
			}
		}
	}
