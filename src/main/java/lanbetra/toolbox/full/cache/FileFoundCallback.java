/*
 * Called once per file a path scan finds; CacheScanCallback implements it.
 */
package lanbetra.toolbox.full.cache;

import java.io.File;

public interface FileFoundCallback {
	void onFileFound(File file);
}
