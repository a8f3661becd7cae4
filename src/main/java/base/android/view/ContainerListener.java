/*
 * A single callback with no arguments; implementors learn only that drawing has finished.
 */
package base.android.view;

/**
 * Told by CleanViewContainer each time its children have been drawn.
 */
public interface ContainerListener {
	void onDrawn();
}
