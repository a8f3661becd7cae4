/*
 * Expand callback that sets the expanded group's GroupItem to expanded. The adapter's getGroup
 * must return a GroupItem or the cast throws.
 */
package base.util.ui.listview;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
		final ExpandableListAdapter adapter;
		
		GroupExpandListener(final ExpandableListAdapter adapter) {
			this.adapter = adapter;
		}
		
		@Override
		public void onGroupExpand(int groupPosition) {
			((GroupItem) adapter.getGroup(groupPosition)).setExpanded(true);
		}
	}
