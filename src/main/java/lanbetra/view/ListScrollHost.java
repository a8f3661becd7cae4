/*
 * Receives the direction a list scrolled; ListScrollTracker passes true when the first visible
 * row's position grew.
 */
package lanbetra.view;

/**
 * The screen around a scrolling list: told whether the list moved on (down) or back (up), so it
 * can hide or show what sits above the list.
 */
public interface ListScrollHost {
	void onListScroll(boolean down);
}
