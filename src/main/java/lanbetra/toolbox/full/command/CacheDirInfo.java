/*
 * Record for one app cache folder: its path, package name, total size in bytes and file paths.
 */
package lanbetra.toolbox.full.command;

import java.util.List;

public class CacheDirInfo {
	final AndroidDataScanner owner;
	public String path;
	public String packageName;
	public long size;
	public List<String> files;
	public CacheDirInfo(AndroidDataScanner scanner) {
		owner = scanner;
	}

}
