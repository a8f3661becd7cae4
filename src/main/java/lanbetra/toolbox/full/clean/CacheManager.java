/*
 * Keeps cache scan results in static lists shared across the process and decides whether a new
 * scan should wait. The single instance from getInstance supplies the context for PrefsTimer reads
 * and writes under one shared key. removeMissingFiles prunes stored groups whose files are gone,
 * and isCooling combines the scan stage, whether groups are stored, and the elapsed time.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;

import base.util.PrefsTimer;

import base.util.ui.listview.GroupItem;

import lanbetra.android.log.DebugLog;
import lanbetra.toolbox.full.command.RunningAppScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CacheManager {
	private static final String TAG = "at";
	private static CacheManager instance;
	/**
	 * One timer key used by both interval checks, the reset and the cancel.
	 */
	private static final String updateTaskKey = TAG + "FCleanUpdateTask";
	private static List<GroupItem> groups = new ArrayList<GroupItem>();
	/**
	 * Maps a group key to an index; removeMissingFiles drops the key of any group it removes.
	 */
	private static Hashtable<String, Integer> groupIndexes = new Hashtable<String, Integer>();
	private static ArrayList<CacheItem> items = new ArrayList<CacheItem>();
	private final Context context;
	private int stage = 0;
	private long cacheSize = 0;

	private CacheManager(Context context) {
		this.context = context;
	}


	protected static Hashtable<String, Integer> getGroupIndexes() {
		return groupIndexes;
	}


	protected static void setGroupIndexes(
			Hashtable<String, Integer> groupIndexes) {
		CacheManager.groupIndexes = groupIndexes;
	}


	public static CacheManager getInstance(Context context) {
		// Only the first caller's context is kept; later arguments are ignored.
		if (instance == null) {
			instance = new CacheManager(context);
		}
		return instance;
	}

	public static void removeMissingFiles() {
		// Walks groups and children from the end so that removing an element never shifts one not
		// yet visited.
		for (int i = groups.size() - 1; i >= 0; i--) {
			GroupItem group = groups.get(i);
			if (group.getKey().equals(RunningAppScanner.GROUP_KEY)) continue;
			for (int j = group.getChildCount() - 1; j >= 0 ; j--) {
				// Each child title is taken as a file path; the key_system_cache entry and the
				// running-app group are never pruned.
				File f = new File(group.getChildAt(j).getTitle());
				String filtered = group.getChildAt(j).getTitle();
				if(filtered.equals("key_system_cache")) {
					continue;
				}
				if (!f.exists()) group.removeChildAt(j);
			}
			if (group.getChildCount() == 0) {
				groupIndexes.remove(group.getKey());
				groups.remove(i);
			}
		}
	}

	public long getCacheSize() {
		return cacheSize;
	}

	public void setCacheSize(long cacheSize) {
		this.cacheSize = cacheSize;
	}

	public void advanceStage() {
		setStage(getStage() + 1);
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public boolean isCooling() {
		// Example: stage 1 gives true whatever the timers say; otherwise stored groups wait 300000
		// ms and an empty result waits 600000 ms.
		boolean firstTimeCache = getStage() == 1;
		boolean within5Min = hasCache() && !isFiveMinutesUp();
		boolean within10Min = !hasCache() && !isTenMinutesUp();
		boolean b = firstTimeCache || within5Min
						|| within10Min;
		DebugLog.log(TAG, "IC:isCooling " + b + " = " + firstTimeCache
				+ " || " + within5Min + " || " + within10Min);
		return b;
	}

	public boolean hasCache() {
		// A null list from setGroups counts as no cache rather than failing.
		boolean b = (getGroups() != null && getGroups().size() > 0);
		DebugLog.log(TAG, "FC::hasCache = " + b);
		return b;
	}

	private boolean isFiveMinutesUp() {
		boolean up = PrefsTimer.isTimeUp(getContext(), updateTaskKey,
				300000L);
		DebugLog.log(TAG, "FC::isTimeUp1Min = " + up);
		return up;
	}

	private boolean isTenMinutesUp() {
		boolean up = PrefsTimer.isTimeUp(getContext(), updateTaskKey,
				600000L);
		DebugLog.log(TAG, "FC::isTimeUp5Min = " + up);
		return up;
	}


	protected static List<GroupItem> getGroups() {
		return groups;
	}

	protected static void setGroups(List<GroupItem> groups) {
		CacheManager.groups = groups;
	}

	public Context getContext() {
		return context;
	}

	public void resetTimeUp() {
		DebugLog.log(TAG, "FC::resetTimeUp");
		PrefsTimer.reset(getContext(), updateTaskKey);
	}

	public void cancelCooling() {
		DebugLog.log(TAG, "FC::cancelCooling");
		PrefsTimer.setTime(getContext(), updateTaskKey, -1L);
	}

}
