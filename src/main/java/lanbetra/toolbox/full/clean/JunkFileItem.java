/*
 * Immutable value a scanner reports for each file it finds; onItemFound copies its path, title and
 * size into a CleanItem.
 */
package lanbetra.toolbox.full.clean;

/**
 * A junk file or folder a scanner found: its path, the title to show and its size in bytes.
 */
public class JunkFileItem {
	public final String path;
	public final String title;
	public final long size;

	public JunkFileItem(String path, String title, long size) {
		this.path = path;
		this.title = title;
		this.size = size;
	}
}
