/*
 * Callback given to PathScanner. For each regular file it receives, it records the absolute path
 * and adds the file's length, and it ignores null and directories. AndroidDataScanner then reads
 * one folder's file list and byte total from it.
 */
package lanbetra.toolbox.full.command;

import lanbetra.toolbox.full.cache.FileFoundCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class FileSizeCollector implements FileFoundCallback {
	final AndroidDataScanner owner;
	private long totalSize;
	private boolean done;
	private List<String> paths;
	
	public FileSizeCollector(AndroidDataScanner scanner) {
		owner = scanner;
		done = false;
		paths = new ArrayList<String>();
	}

	public List<String> getPaths() {
		return paths;
	}
	
	public long getTotalSize() {
		return totalSize;
	}

	@Override
	public void onFileFound(File file) {
		if (file == null || file.isFile() == false)
			return;
		
		paths.add(file.getAbsolutePath());
		totalSize += file.length();
	}
}
