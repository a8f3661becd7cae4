/*
 * When set on SlidingTabStrip, it replaces the strip's colour array for every tab.
 */
package base.android.view;

/**
 * Gives the colour of the indicator drawn under the tab at a position.
 */
public interface TabColorizer {

	int getIndicatorColor(int position);

}
