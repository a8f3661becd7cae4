/*
 * Expandable list view that wraps every adapter in WrapperExpandableListAdapter before handing it
 * to its floating-group parent. It can also keep each GroupItem's expanded flag in step with the
 * list. setAdapter adds expand and collapse listeners, and setAdapterWithoutListeners skips them.
 * Static helpers let any ExpandableListView gain the same listeners or block group expansion.
 */
package base.util.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

public class ExpandListView extends FloatingGroupExpandableListView {
	
	
	
	public ExpandListView(Context context , AttributeSet attr) {
		super(context, attr);
	}
	
	public ExpandListView(Context context) {
		super(context);
	}
	
	public ExpandListView(Context context , AttributeSet attr , int style) {
		super(context, attr, style);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(new WrapperExpandableListAdapter(adapter));
		// The listeners get the unwrapped adapter and cast its groups to GroupItem, so this path
		// needs getGroup to return GroupItem values.
		setOnGroupListener(this, adapter);
	}
	
	public void setAdapterWithoutListeners(ExpandableListAdapter adapter) {
		super.setAdapter(new WrapperExpandableListAdapter(adapter));
	} 
	
	public static void setOnGroupListener(ExpandableListView listView , ExpandableListAdapter adapter) {
		listView.setOnGroupExpandListener(new GroupExpandListener(adapter));
		listView.setOnGroupCollapseListener(new GroupCollapseListener(adapter));
	}
	
	public void setExpandable(boolean isExpandable) {
		setExpandable(this, isExpandable);
	}
	
	
	public static void setExpandable(ExpandableListView listView , boolean isExpandable) {
		// Replaces any group click listener already set on that view.
		listView.setOnGroupClickListener(new GroupClickListener(isExpandable)); 
	}

}
