/*
 * Backs a grid with a list of AppProcessItem, showing each item's icon, label and checked state in
 * one cell. The list is kept by reference, so items added, removed or toggled elsewhere appear
 * after notifyDataSetChanged. Cell views are recycled, with their child views cached in an
 * AppHolder stored as the view's tag.
 */
package lanbetra.toolbox.full.battery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.ViewMarginsUtil;
import base.util.ui.loader.handler.ImageLoader;

import clean.booster.phone.R;

import lanbetra.toolbox.full.boost.AppProcessItem;

import java.util.List;

public class AppAdapter extends BaseAdapter {

	private Context context;
	private List<AppProcessItem> items;

	public AppAdapter(Context context,
                      List<AppProcessItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return itemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when earlier items are removed.
		return position;
	}

	public View getView(int position, View convertView,
			android.view.ViewGroup parent) {
		View view;
		AppHolder holder;
		ImageLoader imageLoader;
		// A new cell is inflated and its three child views looked up only once; a recycled view
		// reuses the holder from its tag.
		if (convertView == null) {
			holder = new AppHolder(this);
			view = View.inflate(this.context, R.layout.b2, null);
			holder.icon = (ImageView) view.findViewById(R.id.gt);
			holder.name = (TextView) view.findViewById(R.id.km);
			holder.check = (ImageView) view.findViewById(R.id.cf);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (AppHolder) view.getTag();
		}
		AppProcessItem item = itemAt(position);
		imageLoader = ImageLoader.getInstance(this.context);
		
		imageLoader.displayWithPlaceholder(holder.icon, item.packageUri,
				ViewMarginsUtil.getPlaceholder());
		holder.name.setText(item.getLabel());
		// The selected state is set on every bind, so a recycled cell never keeps the previous
		// item's tick.
		holder.check
				.setSelected(item.isChecked());
		return view;
	}

	public AppProcessItem itemAt(int position) {
		return this.items.get(position);
	}
}
