/*
 * Backs the widget's tool grid with a list of ToolGridItem that the owning FWidgetTools fills
 * through clearItems and addItem. getView inflates a cell only when none is recycled, and it binds
 * the colors, icon and label every time.
 */
package lanbetra.toolbox.full.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.ViewMarginsUtil;

import clean.booster.phone.R;

import com.manager.loader.ColorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells of the widget's tools, drawn like the plugin cells.
 */
final class ToolAdapter extends BaseAdapter {
	final FWidgetTools tools;
	private List<ToolGridItem> items = new ArrayList<ToolGridItem>();

	public ToolAdapter(FWidgetTools fWidgetTools, Context c) {
		this.tools = fWidgetTools;
	}

	public void addItem(ToolGridItem gridItem) {
		items.add(gridItem);
	}

	public void clearItems() {
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the items are cleared and added again.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(tools.getActivity().getApplicationContext()).inflate(R.layout.cu, null);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.gn);
		TextView label = (TextView) convertView.findViewById(R.id.go);

		// Background and label color are fetched from ColorManager on every bind, so recycled
		// cells take the current values too.
		ViewMarginsUtil.setBackground(convertView, ColorManager.getInstance().getDrawable(R.drawable.ch));
		label.setTextColor(ColorManager.getInstance().getColor(R.color.f3));

		ToolGridItem gridItem = items.get(position);
		// Items without an icon, such as a ToolGridItem whose class BoxIconLoader doesn't know,
		// have theirs loaded from iconUri through FWidgetTools.
		if (gridItem.icon != null) {
			icon.setImageDrawable(gridItem.icon);
		} else {
			tools.loadImage(icon, gridItem.iconUri, ViewMarginsUtil.getImageOptions());
		}
		label.setText(gridItem.getLabel());
		return convertView;
	}
}
