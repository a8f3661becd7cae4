/*
 * Callback for integer values; CountDownTicker reports each in-range progress step.
 */
package util.ui;

public interface ValueListener {

	public abstract void onValueChanged(int value);

}
