/*
 * A process-wide singleton that holds a capped list of page names with times. Every access is
 * synchronized, so entries from several threads keep the order of their calls.
 */
package base.util.ui.track;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * The last pages the user opened, with the time, for the crash log.
 */
public class Tracker {
	private static final int MAX_PAGES = 20;
	private static Tracker instance;

	private final LinkedList<String> pages = new LinkedList<String>();

	public static synchronized Tracker getInstance(Context context) {
		if (instance == null) {
			// The context is not used; one instance serves the whole process.
			instance = new Tracker();
		}
		return instance;
	}

	synchronized void track(String pageName) {
		// Records the time of day only, with no date, in the default time zone.
		pages.add(new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " + pageName);
		// When the 21st entry arrives the oldest is dropped, so at most 20 remain.
		if (pages.size() > MAX_PAGES) {
			pages.removeFirst();
		}
	}

	/** one page a line, oldest first */
	public synchronized String dump() {
		StringBuilder sb = new StringBuilder();
		for (String page : pages) {
			sb.append(page).append('\n');
		}
		return sb.toString();
	}
}
