// Stand-in for FloatingGroupExpandableListView: an ExpandableListView that, while an expanded
// group's children fill the top of the list, draws that group's row pinned at the top, pushed
// up by the next group's row as it arrives.
package com.diegocarloslima.fgelv.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class FloatingGroupExpandableListView extends ExpandableListView {

	private ExpandableListAdapter adapter;
	private View floatingGroupView;
	private int floatingGroupPosition = -1;

	public FloatingGroupExpandableListView(Context context) {
		super(context);
	}

	public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FloatingGroupExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = adapter;
		floatingGroupView = null;
		floatingGroupPosition = -1;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (adapter == null || getChildCount() == 0) {
			return;
		}
		int firstFlat = getFirstVisiblePosition();
		long packed = getExpandableListPosition(firstFlat);
		int type = getPackedPositionType(packed);
		int group = getPackedPositionGroup(packed);
		if (type == PACKED_POSITION_TYPE_NULL || group < 0 || !isGroupExpanded(group)) {
			return;
		}
		// The group's own row, still whole at the top, needs no copy.
		if (type == PACKED_POSITION_TYPE_GROUP && getChildAt(0).getTop() >= getPaddingTop()) {
			return;
		}
		floatingGroupView = adapter.getGroupView(group, true, group == floatingGroupPosition ? floatingGroupView : null, this);
		floatingGroupPosition = group;
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		floatingGroupView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = floatingGroupView.getMeasuredHeight();
		floatingGroupView.layout(0, 0, width, height);

		int top = getPaddingTop();
		if (group + 1 < adapter.getGroupCount()) {
			int nextIndex = getFlatListPosition(getPackedPositionForGroup(group + 1)) - firstFlat;
			if (nextIndex >= 0 && nextIndex < getChildCount()) {
				top = Math.min(top, getChildAt(nextIndex).getTop() - height);
			}
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), top);
		floatingGroupView.draw(canvas);
		canvas.restore();
	}
}
