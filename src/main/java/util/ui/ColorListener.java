/*
 * Callback taking one int color; ColorTransition passes opaque ARGB values.
 */
package util.ui;

public interface ColorListener {

    public abstract void onColorChanged(int color);

}
