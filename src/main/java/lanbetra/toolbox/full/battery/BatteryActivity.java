/*
 * BatteryHandler runs the screen on the looper and starts with code 0 once onCreate has set up
 * every view. KillTask does the stopping on a background thread. The two meet through lock: after
 * each app KillTask posts code 3 and waits. ActivityNotifier, the animation window's wake
 * listener, lets it go on when the icon step ends. HibernateStatus carries the count text and the
 * window to the overlay. KillTask reads adapter, processScanner and handler from this activity and
 * adds to releasedMemory, which onKillFinished passes to the result screen.
 */
package lanbetra.toolbox.full.battery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import base.util.intent.IntentHelper;
import base.util.ui.titlebar.BaseTitlebarActivity;

import clean.booster.phone.R;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.boost.AppProcessItem;
import lanbetra.toolbox.full.boost.BatteryTimeManager;
import lanbetra.toolbox.full.boost.BoostPlusAnimWindow;
import lanbetra.toolbox.full.clean.ToolbarHelper;
import lanbetra.toolbox.full.command.RunningAppScanner;
import lanbetra.toolbox.full.result.ResultHelper;
import lanbetra.toolbox.full.setting.ASetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Battery saver: the apps that drain the battery in one group, and the toolbar button that
 * hibernates the checked ones while their icons play, until they are all stopped or Stop is
 * pressed. The groups are BatteryTimeManager's, so they are kept between visits for a while.
 */
public class BatteryActivity extends BaseTitlebarActivity implements View.OnClickListener {
	public static final String TAG = "BatteryActivity";

	/**
	 * KillTask waits on this monitor after each app. A notify lets the next app be handled;
	 * without one, the wait ends after a second.
	 */
	final Object lock = new Object();
	AppGroupAdapter adapter;
	BatteryHandler handler;
	LoadResultTask loadTask;
	KillTask killTask;
	int killedCount;
	/**
	 * onKillStarted sets both counters back to zero at the start of each run. KillTask adds each
	 * stopped app's memorySize to releasedMemory.
	 */
	long releasedMemory;
	HibernateStatus statusView;
	View loadingView;
	ExpandableListView listView;
	boolean skipScan;
	RunningAppScanner processScanner;

	private View animLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cb_battery);
		setTitle(R.string.cb_battery_title);

		BatteryTimeManager timeManager = BatteryTimeManager.getInstance(getAppContext());
		timeManager.incrementCount();
		processScanner = new RunningAppScanner(getAppContext());
		handler = new BatteryHandler(this);

		loadingView = findViewById(R.id.cb_battery_loading);
		listView = (ExpandableListView) findViewById(R.id.cb_battery_list);
		adapter = new AppGroupAdapter(getAppContext(), timeManager.getItems());
		listView.setAdapter(adapter);

		animLayout = findViewById(R.id.cb_battery_anim);
		BoostPlusAnimWindow window = (BoostPlusAnimWindow) findViewById(R.id.cb_battery_anim_window);
		// The window's end-of-step callback goes to ActivityNotifier, which releases KillTask from
		// its wait.
		window.setWakeListener(new ActivityNotifier(this));
		statusView = new HibernateStatus(this, (TextView) findViewById(R.id.cb_battery_status), window);
		findViewById(R.id.cb_battery_stop).setOnClickListener(new StopClickListener(this));

		ToolbarHelper.setToolbarClickListeners(this, this);
		ToolbarHelper.setButton1Text(this, getString(R.string.cb_battery_hibernate));

		// Sent last, so the handler's first message finds every view and field above already set.
		handler.sendEmptyMessage(0);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	boolean isExiting() {
		return isFinishing();
	}

	/**
	 * Toolbar button 1: hibernates the checked apps once the list is loaded.
	 */
	@Override
	public void onClick(View view) {
		// A kill starts only when the load is finished, no kill is running, and group 0 exists
		// with at least one app checked. A second tap during a kill does nothing.
		if (loadTask != null && loadTask.getStatus() == ModernAsyncTask.Status.FINISHED
				&& (killTask == null || killTask.getStatus() != ModernAsyncTask.Status.RUNNING)
				&& adapter.getGroupCount() > 0 && adapter.countSelected() > 0) {
			killTask = new KillTask(this);
			killTask.execute();
		}
	}

	/**
	 * The checked apps' icons, from the last one up, the order KillTask stops them in.
	 */
	void onKillStarted() {
		List<String> urls = new ArrayList<String>();
		List<AppProcessItem> items = adapter.findGroup(0).getItems();
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).isChecked()) {
				urls.add(items.get(i).packageUri);
			}
		}
		// Both counters start at zero for each run.
		killedCount = 0;
		releasedMemory = 0;
		// total must be set before the first update. The first text gets 0 and the icon count,
		// e.g. 0 and 4.
		statusView.total = urls.size();
		statusView.textView.setText(getString(R.string.cb_battery_hibernating, 0, urls.size()));
		animLayout.setVisibility(View.VISIBLE);
		// This only shows the first icon. Each later step is played by HibernateStatus.update.
		statusView.window.show(urls);
	}

	void onKillFinished() {
		animLayout.setVisibility(View.GONE);
		// The result screen gets type 3 and the memory KillTask summed; the activity then closes.
		ResultHelper.showResult(getAppContext(), 3, releasedMemory);
		finish();
	}

	@Override
	public void onTitlebarActionClick(View view) {
		IntentHelper.startActivity(this, ASetting.class);
	}

	@Override
	protected void onDestroy() {
		// Sets the cancelled flag on the scanner that KillTask deletes with, before the activity
		// is torn down.
		processScanner.setCancelled(true);
		super.onDestroy();
	}

	@Override
	public String getPageName() {
		return "v6_battery";
	}
}
