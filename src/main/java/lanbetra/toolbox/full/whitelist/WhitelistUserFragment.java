/*
 * Shows installed apps with whitelist checks in a list whose loading is driven by messages to its
 * handler. Both first display and refresh send message 0, and WhitelistLoadTask later fills the
 * adapter through the same handler. A row tap flips the entry's check in the adapter and then
 * writes the new state to WhitelistDatabaseHelper.
 */
package lanbetra.toolbox.full.whitelist;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import base.util.ui.pager.BaseFragment;
import base.util.ui.track.TrackedFragment;

import clean.booster.phone.R;

import lanbetra.view.Refreshable;

/**
 * The installed user apps with their whitelist checks. A tap on a row whitelists the app, so
 * boost leaves it running, or takes it off again.
 */
public class WhitelistUserFragment extends TrackedFragment implements Refreshable, AdapterView.OnItemClickListener {

	WhitelistAdapter listAdapter;
	WhitelistLoadTask loadTask;
	View statusText;
	ProgressBar progressBar;
	View progressLayout;
	final ListScrollTracker scrollTracker = new ListScrollTracker();
	/**
	 * Created with the fragment, so messages can be sent to it before the views exist.
	 */
	final Handler handler = new WhitelistUserHandler(this);

	@Override
	protected BaseFragment createFragment() {
		return this;
	}

	public String getPageKey() {
		return "v6_boost_whitelist_user";
	}

	@Override
	public String getPageName() {
		return getPageKey();
	}

	protected int getListType() {
		return 0;
	}

	/**
	 * WhitelistLoadTask keeps only apps whose system flag equals this value, so false lists user
	 * apps.
	 */
	public boolean isSystemList() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflateLayout(R.layout.wl_list_page);
		progressLayout = findViewById(R.id.wl_progress);
		progressBar = (ProgressBar) findViewById(R.id.wl_progress_bar);
		statusText = findViewById(R.id.wl_status);

		ListView listView = (ListView) findViewById(R.id.wl_list);
		listAdapter = new WhitelistAdapter(this, getContext());
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new WhitelistScrollListener(this));
		return getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The handler drops every message until the adapter exists, so the load is asked for
		// only now.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void refresh() {
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter is toggled first, so entry.checked below already holds the new state:
		// checked adds the package with its label, and unchecked removes it.
		listAdapter.toggleChecked(position);
		WhitelistUserEntry entry = listAdapter.getEntry(position);
		if (entry.checked) {
			WhitelistDatabaseHelper.getInstance(getContext()).addPackage(entry.label, entry.packageName);
		} else {
			WhitelistDatabaseHelper.getInstance(getContext()).removePackage(entry.packageName);
		}
	}
}
