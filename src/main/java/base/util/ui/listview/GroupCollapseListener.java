/*
 * Collapse callback that sets the collapsed group's GroupItem to not expanded, keeping the model's
 * flag in step with what the list shows.
 */
package base.util.ui.listview;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
		final ExpandableListAdapter adapter;
		GroupCollapseListener(final ExpandableListAdapter adapter) {
			this.adapter = adapter;
		}
		
		@Override
		public void onGroupCollapse(int groupPosition) {
			((GroupItem) adapter.getGroup(groupPosition)).setExpanded(false);
		}

	}
