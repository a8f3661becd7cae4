/*
 * Fragment for the tools tab. It builds two fixed grid items, for this app's AClean and ABoost2
 * activities, and shows them in a ToolAdapter grid. A tap starts the chosen activity in a new task
 * and finishes the host. Setup follows the same order as the plugins tab: items and adapter are
 * created in onCreateView, then copied in and registered for events in onActivityCreated.
 */
package lanbetra.toolbox.full.widget;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import base.util.ui.pager.BaseFragment;
import base.util.ui.track.TrackedFragment;

import clean.booster.phone.R;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.clean.AClean;

import java.util.ArrayList;
import java.util.List;

public class FWidgetTools extends TrackedFragment implements AdapterView.OnItemClickListener{
	
	private ToolAdapter adapter;
	
	List<ToolGridItem> tools;

	public static Fragment newInstance() {
		return new FWidgetTools();
	}
	
	@Override
	protected BaseFragment createFragment() {
		return this;
	}
	
	@Override
	public boolean isTrackingEnabled() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflateLayout(R.layout.h9);
		loadTools();
		setupGrid();		
		return getRootView();
	}
	
	private void loadTools() {
		
		tools = new ArrayList<ToolGridItem>();
		
		// Each item passes the same string resource as an id and, resolved through getString, as
		// its label; the class name and this app's package form the launch target.
		tools.add(new ToolGridItem(this,
				null,
				null,
				R.string.c6,
				getString(R.string.c6),
				AClean.class.getName(),
				getActivity().getPackageName()));
		
		tools.add(new ToolGridItem(this,
				null,
				null,
				R.string.bd,
				getString(R.string.bd),
				ABoost2.class.getName(),
				getActivity().getPackageName()));
		
	}
	
	public void setupGrid(){
		GridView gridView = (GridView) (findViewById(R.id.wj));
		gridView.setOnItemClickListener(this);
		adapter = new ToolAdapter(this,getActivity().getApplicationContext());
		gridView.setAdapter(adapter);
	}

    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs after onCreateView has created both the adapter and the tools list.
		refreshAdapter();
		EventBus.getDefault().register(this);
	}
	
	private void refreshAdapter(){
		adapter.clearItems();
		if (tools.size()!= 0){
			for (int i = 0; i < tools.size(); i++) {
				adapter.addItem(tools.get(i));
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * @desc 主题切换更新view show
	 * 
	 * @param event ThemeChangedEvent
	 */
	public void onEventMainThread(com.manager.event.ThemeChangedEvent event) {
		try {

			if (adapter != null) {
				// Redraws so that theme changes reach the grid cells.
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public String getPageName() {
		return getClass().getSimpleName();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


		Intent intent=new Intent();
		// The position indexes tools directly; the adapter holds the same items in the same order.
		String packageName=tools.get(position).packageName;
		String name=tools.get(position).getClassName(); 
		
		intent.setComponent(new ComponentName(packageName, name));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The component pairs this app's package with the activity class name saved in loadTools.
		startActivity(intent);
		
		getActivity().finish();
		
	}

}
