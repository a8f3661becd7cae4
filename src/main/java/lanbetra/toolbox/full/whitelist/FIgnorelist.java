/*
 * Builds one empty IgnoreGroup per junk type in onCreateView, then sends message 0 to the handler
 * to fill them. refresh repeats this after clearing the adapter. A tap on a child removes its path
 * through IgnoreDatabaseHelper, sends message 2 with the group and child positions, and passes the
 * item to WhitelistNotifier.
 */
package lanbetra.toolbox.full.whitelist;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.util.ui.listview.ExpandListView;
import base.util.ui.pager.BaseFragment;
import base.util.ui.track.TrackedFragment;

import clean.booster.phone.R;

import lanbetra.toolbox.full.clean.ProgressViewHelper;
import lanbetra.toolbox.full.resources.StringIds;
import lanbetra.toolbox.full.resources.ViewIds;
import lanbetra.view.Refreshable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The junk paths the user told the cleaner to ignore, by junk group. A tap on one takes it off
 * the list, and the cleaner scans that path again.
 */
public class FIgnorelist extends TrackedFragment implements Refreshable, ExpandableListView.OnChildClickListener {
	public static final String TAG = "FIgnorelist";

	/**
	 * Titles of the junk groups, by the group type the ignore list stores.
	 */
	private static final int[] GROUP_TITLES = {
			R.string.q3, R.string.q7, R.string.q5, R.string.q1, R.string.q8, R.string.q4, R.string.q6
	};

	IgnoreListAdapter adapter;
	/**
	 * Keyed by type, from 0 to 6, which are the positions in GROUP_TITLES. For example, type 0
	 * gets the q3 title and type 6 gets q6, so a new type also needs a title at its position
	 * there.
	 */
	final HashMap<Integer, IgnoreGroup> groupMap = new HashMap<Integer, IgnoreGroup>();
	LoadIgnoreListTask loadTask;
	TextView statusText;
	ProgressBar progressBar;
	View progressLayout;
	/**
	 * Loads and removals go through this handler as messages: 0 is sent to load, and 2 carries a
	 * removal.
	 */
	final Handler handler = new IgnoreListHandler(this);
	ExpandListView listView;

	@Override
	protected BaseFragment createFragment() {
		return this;
	}

	@Override
	public String getPageName() {
		return "v6_clean_ignorelist";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflateLayout(R.layout.wl_ignore_page);
		progressLayout = findViewById(R.id.wl_progress);
		progressBar = (ProgressBar) findViewById(R.id.wl_progress_bar);
		statusText = (TextView) findViewById(ViewIds.statusbar_left_tv);

		listView = (ExpandListView) findViewById(R.id.wl_ignore_list);
		adapter = new IgnoreListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(this);
		buildGroups();
		return getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Sent only once the activity exists, after onCreateView has built the groups that the
		// load fills.
		handler.sendEmptyMessage(0);
	}

	/**
	 * One group for every type a junk item can be ignored from, so each loaded item has its group.
	 */
	private void buildGroups() {
		groupMap.clear();
		for (int type = 0; type < GROUP_TITLES.length; type++) {
			groupMap.put(type, new IgnoreGroup(this, getContext(), getContext().getString(GROUP_TITLES[type]), null));
		}
	}

	@Override
	public void refresh() {
		// Clearing and rebuilding first means a reload starts from empty groups instead of adding
		// every item a second time.
		adapter.clear();
		buildGroups();
		handler.sendEmptyMessage(0);
	}

	void onLoadStart() {
		ProgressViewHelper.setViewVisible(progressLayout, true);
		ProgressViewHelper.setTextSafely(statusText, getContext().getString(StringIds.loading));
	}

	void onLoadFinish() {
		ProgressViewHelper.setViewVisible(progressLayout, false);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		IgnoreItem item = (IgnoreItem) adapter.getChildItem(groupPosition, childPosition);
		IgnoreDatabaseHelper.getInstance(getContext()).removeItem(item.path);
		// The path leaves the database before it leaves the list, so a reload from this point on
		// would no longer show it. arg1 and arg2 carry the group and child positions.
		handler.sendMessage(handler.obtainMessage(2, groupPosition, childPosition));

		ArrayList<IgnoreItem> removed = new ArrayList<IgnoreItem>();
		removed.add(item);
		// Listeners receive the removed items as a list, so one call can cover several items.
		WhitelistNotifier.getInstance().notifyListeners(removed);
		return true;
	}
}
