// Stand-in for the popup-menu library's item: an id, a title and an optional icon.
package net.popup.menu;

import android.graphics.drawable.Drawable;

public class PopupMenuItem {
	final int id;
	final String title;
	final Drawable icon;

	public PopupMenuItem(int id, String title, Drawable icon) {
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	@Override
	public String toString() {
		return title;
	}
}
