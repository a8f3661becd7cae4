// Stand-in for the skin loader's LoaderNotifier: the screens that reload when the skin changes.
package com.manager.loader;

import com.manager.callback.LoaderListener;

import java.util.ArrayList;
import java.util.List;

public class LoaderNotifier {

	private static LoaderNotifier instance;
	private final List<LoaderListener> listeners = new ArrayList<LoaderListener>();

	public static synchronized LoaderNotifier getInstance() {
		if (instance == null) {
			instance = new LoaderNotifier();
		}
		return instance;
	}

	/**
	 * Listeners are only stored in this stub; nothing here ever calls loadContent on them when the
	 * skin changes.
	 */
	public void register(LoaderListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unregister(LoaderListener listener) {
		listeners.remove(listener);
	}
}
