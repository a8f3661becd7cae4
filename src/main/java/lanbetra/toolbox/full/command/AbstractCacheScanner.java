/*
 * Base for the cache scanners: it holds the Android context, an optional ScanListener that
 * receives results, a display name, and running and cancelled flags that subclasses poll.
 * Subclasses override scan, scanPaths, deleteItems and setCancelled. The notify helpers forward to
 * the listener only when one is set, so a scanner with no listener reports nothing. The class also
 * implements ScanListener with empty methods, so a scanner can be passed wherever a listener is
 * expected.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCacheScanner implements ScanListener {
	
	private Context context;
	private boolean running = false;
	private boolean cancelled = false;
	/**
	 * Receiver of scan events; while it is null, the notify helpers below drop every event.
	 */
	private ScanListener listener;
	private String name;

	public AbstractCacheScanner(Context context) {
		this.setContext(context);
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	public void setListener(ScanListener listener) {
		this.listener = listener;
	}
	
	public ScanListener getListener() {
		return listener;
	}
	
	public void clearListener() {
		setListener(null);
	}

	
	/**
	 * The default scan, scanPaths and deleteItems do nothing.
	 */
	public void scan() {
	}
	
	public void scanPaths(ArrayList<String> paths) {
	}
	
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	/**
	 * current and total are passed through unchanged; callers use -1 for an unknown item count or
	 * byte total.
	 */
	protected void notifyScanFinished(Context context,	 long current, long total) {
		if (getListener() != null) {
			getListener().onScanFinished(context, this, current, total);
		}
	}
	
	protected void notifyComplete(Context context, long current, long total) {
		if (getListener() != null) {
			getListener().onComplete(context, this, current, total);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}
	
	/*
	 * For scan listenr
	 */
	
	@Override
	public void onScanFinished(Context context, AbstractCacheScanner sender, long current, long total) {
	}

	@Override
	public void onItemFound(ScanResult item) {
	}

	@Override
	public void onComplete(Context context, AbstractCacheScanner sender, long current, long total) {
	}
	
	/*
	 * Delete Items
	 */
	public void onItemRemoved(ScanResult itemRemoved) {
	}

	public void deleteItems(List... paths) {
	}
}
