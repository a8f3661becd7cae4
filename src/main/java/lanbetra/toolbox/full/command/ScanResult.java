/*
 * Event payload that scanners pass to ScanListener.onItemFound: a title, a progress count and
 * total, and untyped data whose type depends on the scanner, such as CacheDirInfo, JunkFileItem or
 * a list of CacheItem.
 */
package lanbetra.toolbox.full.command;

public class ScanResult {
	private String title;
	private Object data;
	private int count;
	private int total;
	private AbstractCacheScanner scanner;
	/**
	 * Each scanner here passes itself as both owner and scanner; only scanner can be changed
	 * later.
	 */
	final AbstractCacheScanner owner;
	
	public ScanResult(AbstractCacheScanner owner, AbstractCacheScanner scanner) {
		this.owner = owner;
		this.setScanner(scanner);
	}

	public AbstractCacheScanner getScanner() {
		return scanner;
	}

	public void setScanner(AbstractCacheScanner scanner) {
		this.scanner = scanner;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
}
