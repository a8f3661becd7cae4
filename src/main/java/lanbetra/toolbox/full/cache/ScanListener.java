/*
 * Receives each reported file together with the scanner's numeric type code.
 */
package lanbetra.toolbox.full.cache;

import java.io.File;

public interface ScanListener {
	public void onScanned(int type, File file);
}
