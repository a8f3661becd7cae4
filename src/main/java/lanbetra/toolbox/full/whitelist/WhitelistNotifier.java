/*
 * Process-wide singleton that passes whitelist changes to registered listeners. getInstance
 * creates the one instance under a static lock, but adding, removing and notifying listeners take
 * no lock, and the list is created on the first addListener.
 */
package lanbetra.toolbox.full.whitelist;

import lanbetra.toolbox.full.clean.CleanItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 白名单更改时的通知者
 */
public class WhitelistNotifier {
	private static WhitelistNotifier instance;
	private static final byte[] lock = new byte[0];
	
	private HashMap<String, CleanItem> cache = new HashMap<String, CleanItem>();
	private ArrayList<WhitelistListener> listeners;
	
	private WhitelistNotifier() {
	}
	
	public static WhitelistNotifier getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new WhitelistNotifier();
			}
		}
		
		return instance;
	}
	
	public void addListener(WhitelistListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<WhitelistListener>();
		}
		
		// Nothing prevents duplicates, so a listener added twice is called twice per change.
		listeners.add(listener);
	}
	
	public void removeListener(WhitelistListener listener) {
		if (listeners != null && listeners.size() > 0) {
			listeners.remove(listener);
		}
	}
	
	public void notifyListeners(ArrayList<IgnoreItem> ignoreItems) {
		if (listeners != null && listeners.size() > 0) {
			// Walks from last to first, so the newest listener hears first and a listener removing
			// itself inside onChanged does not cause another to be skipped.
			for (int i = listeners.size() - 1; i >= 0; i--) {
				WhitelistListener listener = listeners.get(i);
				listener.onChanged(ignoreItems);
			}
		}
	}
}
