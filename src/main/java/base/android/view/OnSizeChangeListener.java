/*
 * Implementors write only onSizeChange, and the default method passes every onJunkSizeChanged call
 * on to it unchanged.
 */
package base.android.view;

/**
 * A JunkSizeCallback under the name the clean screen uses; each shown size arrives in onSizeChange.
 */
public interface OnSizeChangeListener extends JunkSizeCallback {
	void onSizeChange(long size);

	@Override
	default void onJunkSizeChanged(long size) {
		onSizeChange(size);
	}
}
