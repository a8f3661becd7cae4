// Stand-in for the popup-menu library's PopupMenu: a list of titled items shown in a
// ListPopupWindow below an anchor view; a click reports the item and closes the menu.
package net.popup.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PopupMenu {

	private final Context context;
	private final List<PopupMenuItem> items = new ArrayList<PopupMenuItem>();
	private final ListPopupWindow popup;
	private OnPopupItemClickListener listener;

	/**
	 * style is kept for the callers; every menu here is drawn alike.
	 */
	public PopupMenu(Context context, int style) {
		this.context = context;
		popup = new ListPopupWindow(context);
		popup.setModal(true);
		popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popup.dismiss();
				if (listener != null) {
					listener.onItemClick(PopupMenu.this, position, items.get(position).id);
				}
			}
		});
	}

	public void setOnItemClickListener(OnPopupItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Items show in the order they are added. The flag is kept for the callers; every item is
	 * drawn alike.
	 */
	public void addItem(PopupMenuItem item, boolean flag) {
		items.add(item);
	}

	public void show(View anchor) {
		ArrayAdapter<PopupMenuItem> adapter = new ArrayAdapter<PopupMenuItem>(context, android.R.layout.simple_list_item_1, items);
		popup.setAdapter(adapter);
		popup.setAnchorView(anchor);
		popup.setContentWidth(measureContentWidth(adapter));
		popup.show();
	}

	private int measureContentWidth(ArrayAdapter<PopupMenuItem> adapter) {
		ViewGroup parent = new FrameLayout(context);
		int width = 0;
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, parent);
			row.measure(spec, spec);
			width = Math.max(width, row.getMeasuredWidth());
		}
		return width;
	}

	public void dismiss() {
		popup.dismiss();
	}

	public boolean isShowing() {
		return popup.isShowing();
	}
}
