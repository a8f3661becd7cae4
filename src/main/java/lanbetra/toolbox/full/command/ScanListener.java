package lanbetra.toolbox.full.command;

import android.content.Context;

public interface ScanListener {

	/**
	 * 扫描结束
	 * 
	 * @param context
	 * @param sender
	 * @param current
	 *            项数, 未知时为 -1
	 * @param total
	 *            总计字节数, 未知时为 -1
	 */
	void onScanFinished(Context context, AbstractCacheScanner sender, long current, long total);

	/**
	 * 发现一项可清理项
	 * 
	 * @param item
	 */
	void onItemFound(ScanResult item);

	/**
	 * 清理结束
	 * 
	 * @param context
	 * @param sender
	 * @param totalItem
	 * @param totalSize
	 *            释放的字节数
	 */
	void onComplete(Context context, AbstractCacheScanner sender, long totalItem, long totalSize);
	
	/**
	 * The base scanner gives this an empty body.
	 */
	void onItemRemoved(ScanResult itemRemoved);
}
