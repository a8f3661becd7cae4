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

/**
 * Grid adapter over the list it is given; changes made to that list appear after
 * notifyDataSetChanged.
 */
public class AppAdapter extends BaseAdapter {

	private Context context;
	private List<AppProcessItem> items;

	public AppAdapter(Context paramContext,
                      List<AppProcessItem> paramList) {
		this.context = paramContext;
		this.items = paramList;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int paramInt) {
		return itemAt(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView,
			android.view.ViewGroup paramViewGroup) {
		View view;
		AppHolder localAppHolder;
		ImageLoader localImageLoader;
		// Views are inflated and looked up only when there is no recycled view; a recycled view is
		// fully rebound below, so every field must be set on each call.
		if (paramView == null) {
			localAppHolder = new AppHolder(this);
			view = View.inflate(this.context, R.layout.b2, null);
			localAppHolder.icon = ((ImageView) view.findViewById(R.id.gt));
			localAppHolder.name = ((TextView) view.findViewById(R.id.km));
			localAppHolder.check = ((ImageView) view.findViewById(R.id.cf));
			view.setTag(localAppHolder);
		} else {
			view = paramView;
			localAppHolder = (AppHolder) view.getTag();
		}
		AppProcessItem localAppProcessItem = itemAt(paramInt);
		localImageLoader = ImageLoader.getInstance(this.context);
		
		// Shows the placeholder until the icon for packageUri is loaded.
		localImageLoader.displayWithPlaceholder(localAppHolder.icon, localAppProcessItem.packageUri,
				ViewMarginsUtil.getPlaceholder());
		localAppHolder.name.setText(localAppProcessItem.getLabel());
		// The check image's selected state mirrors the item's checked flag, which
		// AppGroupAdapter.onItemClick toggles.
		localAppHolder.check
				.setSelected(localAppProcessItem.isChecked());
		return view;
	}

	public AppProcessItem itemAt(int paramInt) {
		return (AppProcessItem) this.items.get(paramInt);
	}
}
