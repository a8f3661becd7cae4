/*
 * Fragment for the plugins tab. onCreateView reads the plugin list, keeps the installed plugins
 * other than the pro key as PluginGridItems, and attaches a PluginAdapter to the grid.
 * onActivityCreated copies those items into the adapter and registers for theme events. Tapping a
 * cell launches that plugin's component in a new task and finishes the host activity.
 */
package lanbetra.toolbox.full.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import base.util.PackageUtil;
import base.util.plugin.PluginItem;
import base.util.plugin.PluginLoader;
import base.util.ui.pager.BaseFragment;
import base.util.ui.track.TrackedFragment;

import clean.booster.phone.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FWidgetPlugins extends TrackedFragment implements AdapterView.OnItemClickListener{
	
	private PluginAdapter adapter;
	
	List<PluginGridItem> plugins;

	public static Fragment newInstance() {
		return new FWidgetPlugins();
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
		loadPlugins();
		setupGrid();		
		return getRootView();
	}
	
	private void loadPlugins() {
		
		plugins = new ArrayList<PluginGridItem>();

		List<PluginItem> list = new PluginLoader(getActivity()).getPlugins();
		
		// Index i picks the same PluginItem for the filter and for every constructor argument, so
		// the kept items follow the loader's order.
		for (int i = 0; i < list.size(); i++) {
			// skip the pro key and plugins that are not installed
			if (!list.get(i).getPackageName().equals("lanbetra.toolbox.full.prokey") && PackageUtil.isPackageInstalled(getActivity(), list.get(i).getPackageName()))
			plugins.add(new PluginGridItem(this,
					new StringBuilder(PREFIX ).append(list.get(i).getPackageName()).append("/").append(ICON_SUFFIX).toString(),
					loadPluginIcon(getActivity(), list.get(i).getPackageName()),
					1,
					list.get(i).getLabel(),
					list.get(i).getClassName(),
					list.get(i).getPackageName()));
		}

	}
	
	public void setupGrid(){
		// onCreateView calls this after inflateLayout, so the grid id is found in the freshly
		// inflated root.
		GridView gridView = (GridView) (findViewById(R.id.wj));
		gridView.setOnItemClickListener(this);
		adapter = new PluginAdapter(this,getActivity().getApplicationContext());
		gridView.setAdapter(adapter);
	}
	
    /**
     * Called to get the plugin's icon.
     * @return The plugin's icon.
     */
    public static Bitmap loadPluginIcon(
        Context context, String packageName) {
        try {
            // Looks up the package's "_icon" drawable; a non-bitmap drawable fails the cast with
            // ClassCastException and a null one fails with NullPointerException, and both are
            // caught below.
            Drawable rawIcon = com.nostra13.universalimageloader.utils.PackageDrawableUtils.getDrawable(
                context, packageName, ICON_SUFFIX);
            return ((BitmapDrawable)rawIcon).getBitmap();
        }
        catch (Exception e) {

            // Any failure falls back to the package's icon bitmap from PackageUtil.
            return PackageUtil.getIconBitmap(context, packageName);
        }
    }
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The adapter and the plugin list exist by now, because onCreateView runs before
		// onActivityCreated in the fragment lifecycle.
		refreshAdapter();
		// Registered here and unregistered in onDestroy; between the two, theme events redraw the
		// grid.
		EventBus.getDefault().register(this);
	}
	
	private void refreshAdapter(){
		adapter.clearItems();
		if (plugins.size()!= 0){
			for (int i = 0; i < plugins.size(); i++) {
				adapter.addItem(plugins.get(i));
				// Notifies once per added item; an empty plugin list leaves the adapter cleared.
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
				// The redraw lets PluginAdapter.getView reapply ColorManager's current background
				// and text color.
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
		// The position indexes plugins directly, which matches the adapter because it was filled
		// from this list in order.
		String packageName=plugins.get(position).packageName;
		String name=plugins.get(position).getClassName(); 
		
		intent.setComponent(new ComponentName(packageName, name));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		
		getActivity().finish();
		
	}

	private static final String PREFIX = "packageDrawable://";

	private static final String ICON_SUFFIX = "_icon";
	
}
