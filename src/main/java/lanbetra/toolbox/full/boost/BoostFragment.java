/*
 * Background work reports through handler, whose codes update processAdapter and the status line
 * on the main looper. BoostScanTask starts in onActivityCreated, and AppKillTask starts from the
 * boost button. The boost ends only when three things meet: boostDone set by onBoostFinish,
 * pendingRemovals back at zero through onItemRemoved, and the icon overlay no longer animating.
 * checkBoostDone then opens the result once and closes the activity.
 */
package lanbetra.toolbox.full.boost;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.animation.AnimatorSet;

import base.util.ui.pager.BaseFragment;
import base.util.ui.track.TrackedFragment;

import clean.booster.phone.R;

import lanbetra.toolbox.full.battery.WakeListener;
import lanbetra.toolbox.full.clean.DismissAnimationAdapter;
import lanbetra.toolbox.full.clean.ProgressViewHelper;
import lanbetra.toolbox.full.clean.ToolbarHelper;
import lanbetra.toolbox.full.command.RunningAppScanner;
import lanbetra.toolbox.full.resources.ViewIds;
import lanbetra.toolbox.full.result.ResultHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The one page of the boost screen: the running apps, the stop button while they are scanned and
 * the boost button that stops the checked ones.
 */
public class BoostFragment extends TrackedFragment implements Handler.Callback, View.OnClickListener, WakeListener {

	ProcessListAdapter processAdapter;
	ProcessListAdapter cacheAdapter;
	RunningAppScanner processScanner;
	RunningAppScanner processManager;
	/**
	 * Bound to the main looper, so messages from background tasks are handled on the UI thread by
	 * handleMessage.
	 */
	final Handler handler = new Handler(Looper.getMainLooper(), this);
	long freedMemory;
	AnimatorSet cleanResult;
	String scanningText;
	ProgressBar progressBar;

	private ListView listView;
	private DismissAnimationAdapter dismissAdapter;
	private BoostPlusAnimWindow animWindow;
	private TextView sizeView;
	private TextView statusView;
	private BoostScanTask scanTask;
	private ReceiverRegistry registry;
	private boolean boosting;
	private boolean boostDone;
	/**
	 * Counts the rows that code 2 asked to remove whose removal has not ended yet. The result
	 * waits for this to reach zero.
	 */
	private int pendingRemovals;

	@Override
	protected BaseFragment createFragment() {
		return new BoostFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Counts this visit with CoolingTimeManager, whose kept process list the adapter shows
		// below.
		CoolingTimeManager.getInstance(getContext()).incrementCount();
		processScanner = new RunningAppScanner(getContext());
		// Its own command, so a stopped scan does not stop the boost too.
		processManager = new RunningAppScanner(getContext());
		scanningText = getString(R.string.boost_scanning) + ": ";
		registry = new ReceiverRegistry(getContext());
		// Registered for the fragment's lifetime and unregistered in onDestroy.
		registry.register();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflateLayout(R.layout.boost_fragment);
		sizeView = (TextView) findViewById(R.id.boost_size_tv);
		statusView = (TextView) findViewById(R.id.boost_status_tv);
		progressBar = (ProgressBar) findViewById(R.id.boost_progress_pb);
		animWindow = (BoostPlusAnimWindow) findViewById(R.id.boost_anim_window);
		animWindow.setWakeListener(this);

		// The adapter works on the kept list, so it outlives this page for the cooling window.
		processAdapter = new ProcessListAdapter(this, getContext(),
				CoolingTimeManager.getInstance(getContext()).getProcessList());
		// Rows are removed through dismissAdapter so they slide out. BoostItemRemoveListener gets
		// the end of each removal.
		dismissAdapter = new DismissAnimationAdapter(processAdapter, new BoostItemRemoveListener(this));
		listView = (ListView) findViewById(R.id.boost_list_lv);
		dismissAdapter.setAbsListView(listView);
		listView.setAdapter(dismissAdapter);

		ToolbarHelper.setButtonClickListeners(findViewById(ViewIds.toolbar_ll), this);
		ToolbarHelper.setButton1Text(this, getString(R.string.boost_action));
		return getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		scanTask = new BoostScanTask(this);
		// Scanning starts once the activity exists, after onCreateView has set up the views.
		scanTask.execute();
	}

	@Override
	public void onDestroy() {
		registry.unregister();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.toolbar_button_ll) {
			// A boost starts only when none is running and at least one app is checked.
			if (!boosting && processAdapter.countChecked() > 0) {
				new AppKillTask(this).execute();
			}
		} else if (view.getId() == ViewIds.toolbar_button2_ll) {
			// Stops the scan and ends the cooling window, so the next visit does not reuse the
			// kept list.
			scanTask.cancelScan();
			CoolingTimeManager.getInstance(getContext()).cancelCooling();
		}
	}

	/**
	 * Codes: 1 add the item in obj, 2 remove the row at arg1, 3 clear before a full rescan, 5 show
	 * the progress text in obj with arg1 of arg2.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				processAdapter.addItem((AppProcessItem) msg.obj);
				break;
			case 2:
				// Counted before the dismiss is posted, so checkBoostDone cannot see zero while
				// this row is still leaving.
				pendingRemovals++;
				ArrayList<Integer> positions = new ArrayList<Integer>();
				positions.add(msg.arg1);
				handler.post(new CleanResultRunnable(this, dismissAdapter, positions));
				break;
			case 3:
				processAdapter.clearItems();
				break;
			case 5:
				statusView.setText((String) msg.obj);
				ProgressViewHelper.setProgressAndMax(progressBar, msg.arg1, msg.arg2);
				break;
			default:
		}
		// Every code, known or not, is reported as handled.
		return true;
	}

	View inflateView(int layoutId) {
		// Inflated without a parent, so the layout params of the XML root are not applied.
		return getInflater().inflate(layoutId, null);
	}

	boolean isBoosting() {
		return boosting;
	}

	/**
	 * Sorts the list by memory once a scan is done.
	 */
	void reloadListItems(boolean scanned) {
		if (scanned) {
			// A finished scan sorts the rows by memory; otherwise the list is only redrawn in its
			// current order.
			processAdapter.sortByMemory();
		} else {
			processAdapter.notifyDataSetChanged();
		}
	}

	void selectListItems(boolean smooth) {
		if (smooth) {
			// smooth scrolls to the top row; otherwise the list jumps there.
			listView.smoothScrollToPosition(0);
		} else {
			listView.setSelection(0);
		}
	}

	void showSize(long size, boolean visible) {
		sizeView.setText(Formatter.formatFileSize(getContext(), size));
		// INVISIBLE keeps the view's space, so the header does not shift when the size is hidden.
		sizeView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	void updateHeader() {
		updateCount();
	}

	void updateCount() {
		// The count is read from the adapter at call time, so it follows added and removed rows.
		statusView.setText(getString(R.string.boost_count, processAdapter.getCount()));
	}

	void updateViews() {
		updateCheckedSize();
	}

	/**
	 * The header shows what a boost would free.
	 */
	void updateCheckedSize() {
		showSize(processAdapter.totalCheckedMemory(), true);
	}

	void onItemRemoved(boolean cached) {
		pendingRemovals--;
		// The end of a removal may be the last thing the result was waiting for.
		checkBoostDone();
	}

	void onItemsDismissed() {
		updateHeader();
		updateViews();
	}

	void onAppUninstalled() {
		updateHeader();
	}

	/**
	 * The checked apps' icons are shown from the last row up, the order AppKillTask stops them in.
	 */
	void onBoostStart() {
		// Clears boostDone and zeroes freedMemory for this run. The boost button hides so it
		// cannot start another boost.
		boosting = true;
		boostDone = false;
		freedMemory = 0;
		ToolbarHelper.setButton1Visible(this, false);
		ProgressViewHelper.setViewVisible(progressBar, true);

		List<String> urls = new ArrayList<String>();
		for (int i = processAdapter.getCount() - 1; i >= 0; i--) {
			AppProcessItem item = processAdapter.getItemAt(i);
			if (item.isChecked()) {
				urls.add(item.packageUri);
			}
		}
		animWindow.show(urls);
		// The first step plays here and each later one follows from onWake. With no icons, nothing
		// plays.
		if (!urls.isEmpty()) {
			animWindow.animateIcon();
		}
	}

	void onBoostFinish() {
		boosting = false;
		boostDone = true;
		checkBoostDone();
	}

	/**
	 * Called as each icon step ends: plays the next one, or checks whether the boost is done.
	 */
	@Override
	public void onWake() {
		if (animWindow.iconIndex < animWindow.iconUrls.size()) {
			animWindow.animateIcon();
		} else {
			checkBoostDone();
		}
	}

	/**
	 * The result opens once the apps are stopped, their rows are gone and the icons have played.
	 */
	private void checkBoostDone() {
		// Nothing happens while the fragment is detached, since the result needs its context and
		// activity.
		if (!boostDone || pendingRemovals > 0 || animWindow.animating || !isAdded()) return;
		// Cleared first, so a later call from onWake or onItemRemoved does not open the result
		// twice.
		boostDone = false;
		ResultHelper.showResult(getContext(), 1, freedMemory);
		getActivity().finish();
	}
}
