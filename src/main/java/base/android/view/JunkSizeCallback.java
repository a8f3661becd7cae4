/*
 * One callback for each value shown, with the size given as a long.
 */
package base.android.view;

/**
 * Receives each size that JunkShadowText shows.
 */
public interface JunkSizeCallback {
	void onJunkSizeChanged(long size);
}
