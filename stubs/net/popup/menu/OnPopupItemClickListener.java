// Stand-in for the popup-menu library's click listener: position is the row in add order, and
// actionTag the id the item was made with.
package net.popup.menu;

public interface OnPopupItemClickListener {
	void onItemClick(PopupMenu menu, int position, int actionTag);
}
