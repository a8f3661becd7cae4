/*
 * ScanTask calls onScanStart before its work and onScanFinish after it.
 */
package lanbetra.toolbox.full.boost;

public interface ScanListener {

	void onScanStart();
	void onScanFinish();
}
