/*
 * CleanHandler (handler) runs the work on the main thread, starting with code 0 at the end of
 * onCreate. JunkScanTask and CleanTask do the scanning and deleting and report back through the
 * update methods here. Two lists share one header: the expandable group list during the scan, and
 * junkListView for the rows being cleaned. groupList holds one CleanGroup per type in a fixed
 * order, while adapter holds the groups actually shown, indexed by key through getGroupIndexMap.
 * After a scan the groups go to CacheManager for the cooling time.
 */
package lanbetra.toolbox.full.clean;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.android.view.JunkShadowText;
import base.util.AppPrefs;
import base.util.format.FormatUtils;
import base.util.ui.listview.ExpandListView;
import base.util.ui.listview.GroupItem;
import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.command.AbstractCacheScanner;
import lanbetra.toolbox.full.command.AndroidDataScanner;
import lanbetra.toolbox.full.command.RunningAppScanner;
import lanbetra.toolbox.full.command.LeftoverScanner;
import lanbetra.toolbox.full.command.ApkFileScanner;
import lanbetra.toolbox.full.command.CacheFolderScanner;
import lanbetra.toolbox.full.command.ThumbnailScanner;
import lanbetra.toolbox.full.command.PackageCacheScanner;
import lanbetra.toolbox.full.command.ScanListener;
import lanbetra.toolbox.full.command.TempFileScanner;
import lanbetra.toolbox.full.resources.ViewIds;
import lanbetra.toolbox.full.whitelist.IgnoreItem;
import lanbetra.toolbox.full.whitelist.WhitelistDatabaseHelper;
import lanbetra.toolbox.full.whitelist.WhitelistListener;
import lanbetra.toolbox.full.whitelist.WhitelistNotifier;

import util.ui.ColorTransition;

import java.util.ArrayList;
import java.util.List;

/**
 * The junk-clean screen. It scans with the commands from getCommands and lists what they find by
 * group; cleaning then deletes the checked items while the header counts the size down, and the
 * result screen follows. Stored results are shown instead of a scan while CacheManager is cooling.
 */
public class AClean extends BaseTitlebarFragmentActivity implements ExpandableListView.OnGroupClickListener,
		ExpandableListView.OnChildClickListener, View.OnClickListener, WhitelistListener {
	public static final String TAG = "AClean";
	/**
	 * Guards items, the rows of the clean list.
	 */
	static final Object lock = new Object();
	/**
	 * Set once the system cache was cleaned, so later scans of this run leave it out.
	 */
	private static boolean systemCacheCleaned = false;

	CleanListAdapter adapter;
	CleanAdapter junkListAdapter;
	ArrayList<CacheEntry> items = new ArrayList<CacheEntry>();
	DismissAnimationAdapter cacheListAnimator;
	AnimatorSet pendingDismiss;
	List commands;
	int commandIndex;
	RunningAppScanner runningAppScanner;
	Handler handler = new CleanHandler(this);
	Handler progressHandler;
	CleanTask cleanTask;
	JunkScanTask scanTask;
	List<CleanGroup> groupList = new ArrayList<CleanGroup>();
	ExpandListView listView;
	ListView junkListView;
	View headerView;
	Object headerItem;
	JunkShadowText junkSizeView;
	View animationView;
	ProgressBar progressBar;
	View progressLayout;
	int progressMax;
	TextView statusText;
	TextView detailText;
	TextView titleText;
	TextView subtitleText;
	View toolbar;
	long totalJunkSize;
	/**
	 * Starts at totalJunkSize when a clean begins; targetValue is where the header count-down
	 * stops.
	 */
	long remainingJunkSize;
	long selectedJunkSize;
	long runningAppsSize;
	long currentValue;
	long targetValue;
	int headerColor;
	int minHeaderHeight;
	int maxHeaderHeight;
	int headerOffset;
	int lastState;
	Object scanResult;
	String scanningTitle;
	boolean scanFinished;
	boolean readyToClean;
	boolean coolingMode;
	boolean headerActive;
	boolean headerShown;
	boolean useHeaderOffset;
	boolean cleaned;
	boolean exiting;
	boolean destroyed;
	boolean resultShown;
	boolean resultSkipped;
	boolean btnTracked;
	boolean checkboxTracked;
	private ColorTransition colorTransition;
	private int colorMode = 1;
	private RefreshReceiver refreshReceiver;

	/**
	 * Static, so the flag outlives this activity and holds for later screens in the same process.
	 */
	public static void setCleanFlag(boolean cleanedFlag) {
		systemCacheCleaned = cleanedFlag;
	}

	static boolean skipSystemCache() {
		return systemCacheCleaned;
	}

	/**
	 * The app's own cache is never listed among the system cache.
	 */
	public static boolean isSelfExcluded() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_activity);

		minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.clean_header_min);
		maxHeaderHeight = getResources().getDimensionPixelSize(R.dimen.clean_header_max);
		headerOffset = getResources().getDimensionPixelSize(R.dimen.clean_header_offset);
		useHeaderOffset = true;

		headerView = getInflater().inflate(R.layout.clean_header, null);
		// Full width and the maximum height to start with. ListHeightAnimator later shrinks or
		// grows it.
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, maxHeaderHeight));
		titleText = (TextView) headerView.findViewById(R.id.clean_title_tv);
		junkSizeView = (JunkShadowText) headerView.findViewById(R.id.clean_size_jst);
		junkSizeView.setPaintColor(getResources().getColor(R.color.cv), getResources().getColor(R.color.cv));
		statusText = (TextView) headerView.findViewById(R.id.clean_status_tv);
		detailText = (TextView) headerView.findViewById(R.id.clean_detail_tv);
		animationView = headerView.findViewById(R.id.clean_anim_v);

		listView = (ExpandListView) findViewById(R.id.clean_list_elv);
		// Added before setAdapter, since older platform versions refuse a header added after the
		// adapter.
		listView.addHeaderView(headerView);
		adapter = new CleanListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new CleanScrollListener(this));

		junkListView = (ListView) findViewById(R.id.clean_junk_lv);
		junkListAdapter = new CleanAdapter(this);
		cacheListAnimator = new DismissAnimationAdapter(junkListAdapter, new DismissCallback(this));
		// Bound to junkListView now, but only set as its adapter when a clean starts.
		cacheListAnimator.setAbsListView(junkListView);

		progressLayout = findViewById(R.id.clean_progress_ll);
		progressBar = (ProgressBar) findViewById(R.id.clean_progress_pb);
		subtitleText = (TextView) findViewById(R.id.clean_subtitle_tv);
		toolbar = findViewById(ViewIds.toolbar_ll);
		ToolbarHelper.setToolbarClickListeners(this, this);
		ToolbarHelper.setButton2Text(toolbar, getString(R.string.clean_button_clean));

		// The call order fixes each group's type, the index getGroupData reads: 0 for the first
		// group through 6 for the running apps.
		addGroup(PackageCacheScanner.TAG, R.string.q3, 1f);
		addGroup(TempFileScanner.TAG, R.string.q7, 1f);
		addGroup(LeftoverScanner.TAG, R.string.q5, 0f);
		addGroup(ApkFileScanner.TAG, R.string.q1, 0f);
		addGroup(ThumbnailScanner.TAG, R.string.q8, 1f);
		addGroup(CacheFolderScanner.TAG, R.string.q4, 1f);
		addGroup(RunningAppScanner.GROUP_KEY, R.string.q6, 1f);
		// One progress step per group, 7 here.
		progressMax = groupList.size();

		// ColorTransition takes the colours from mode 3 down to mode 1.
		colorTransition = new ColorTransition(getResources().getColor(R.color.clean_level_high),
				getResources().getColor(R.color.clean_level_mid), getResources().getColor(R.color.clean_level_low));
		colorTransition.setListener(new HeaderColorListener(this));
		headerActive = true;
		// Starts at mode 1 to match colorMode, so updateHeaderColor starts a transition only when
		// the level changes.
		colorTransition.setColorMode(colorMode);
		junkSizeView.setJunkSizeCallback(new JunkSizeListener(this));
		titleText.setText(R.string.clean_title_scanning);

		refreshReceiver = new RefreshReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(refreshReceiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(refreshReceiver, filter);
		}
		// Paths taken off the ignore list reach onChanged through this listener until onDestroy
		// removes it.
		WhitelistNotifier.getInstance().addListener(this);

		// Sent last, so the handler's first message finds every view and group set up above.
		handler.sendEmptyMessage(0);
	}

	/**
	 * The group's index in groupList is its type; its title is the key of the command that fills
	 * it, and the check ratio is kept under "clean_ratio_" plus that key.
	 */
	private void addGroup(String key, int nameId, float checkedRatio) {
		// e.g. the third call gets type 2, since two groups were added before it.
		groupList.add(new CleanGroup(this, key, groupList.size(), getString(nameId), "clean_ratio_" + key, checkedRatio, key));
	}

	/**
	 * The scanners in the order DeleteChildVisitor deletes with: 0 system cache, 1 temp files,
	 * 2 leftovers, 3 APK files, 4 thumbnails, 5 empty folders, 6 app cache folders. Scanners marked
	 * running go to the thread pool.
	 */
	List getCommands(ScanListener listener) {
		List<AbstractCacheScanner> list = new ArrayList<AbstractCacheScanner>();
		Context context = getApplicationContext();
		list.add(prepareCommand(new PackageCacheScanner(context), R.string.s3, true, listener));
		list.add(prepareCommand(new TempFileScanner(context), R.string.q7, true, listener));
		list.add(prepareCommand(new LeftoverScanner(context), R.string.q5, true, listener));
		list.add(prepareCommand(new ApkFileScanner(context), R.string.q1, false, listener));
		list.add(prepareCommand(new ThumbnailScanner(context), R.string.q8, false, listener));
		list.add(prepareCommand(new CacheFolderScanner(context), R.string.q4, false, listener));
		list.add(prepareCommand(new AndroidDataScanner(context), R.string.q3, true, listener));
		// Left at 6, the index of the last command in the list.
		commandIndex = 6;
		return list;
	}

	private AbstractCacheScanner prepareCommand(AbstractCacheScanner command, int nameId, boolean running, ScanListener listener) {
		// Sets the name, running flag and listener on the command and returns the same object, so
		// each call fits inside list.add.
		command.setName(getString(nameId));
		command.setRunning(running);
		command.setListener(listener);
		return command;
	}

	boolean checkCooling() {
		return CacheManager.getInstance(getApplicationContext()).isCooling();
	}

	CleanGroup getGroupData(int type) {
		return groupList.get(type);
	}

	/**
	 * Position in the list of the group of this type; the group must be shown.
	 */
	int getGroupPosition(int type) {
		// Looks the key up in the adapter's map. A group that is not shown has no entry, and
		// unboxing the null would throw.
		return adapter.getGroupIndexMap().get(getGroupData(type).getKey());
	}

	/**
	 * True when the group at this position already lists the path.
	 */
	boolean isInGroup(int groupPosition, String path) {
		GroupItem group = adapter.getGroupAt(groupPosition);
		for (int i = 0; i < group.getChildCount(); i++) {
			// An exact, case-sensitive match on the child title; titles must not be null.
			if (group.getChildAt(i).getTitle().equals(path)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Leaves out the apps on the whitelist.
	 */
	List<CacheItem> filterCacheItems(List<CacheItem> cacheItems) {
		List<String> whitelist = WhitelistDatabaseHelper.getInstance(getApplicationContext()).getPackageNames();
		List<CacheItem> result = new ArrayList<CacheItem>();
		// Keeps the input order, and the list passed in is left unchanged.
		for (CacheItem item : cacheItems) {
			// Each item's key is matched against the whitelisted package names.
			if (!whitelist.contains(item.key)) {
				result.add(item);
			}
		}
		return result;
	}

	void showJunkSize(long size) {
		// During the scan the size moves smoothly; once the scan has finished it is set at once.
		if (scanFinished) {
			junkSizeView.setJunkSize(size);
		} else {
			junkSizeView.setSizeSmoothly(size);
		}
	}

	/**
	 * Colours the size by how much junk it shows: up to 50 MB, up to 300 MB, more.
	 */
	void updateHeaderColor(long size) {
		// e.g. 120 MB is at least 50 MB but under 300 MB, so mode 2. A transition runs only when
		// the mode changes.
		int mode = size < 52428800L ? 1 : (size < 314572800L ? 2 : 3);
		if (mode != colorMode) {
			colorMode = mode;
			colorTransition.startTransition(mode);
		}
	}

	/**
	 * Message 4 with state 2 ends the scan's list; the header then shrinks to show more rows.
	 */
	void refreshHeader() {
		handler.sendMessage(handler.obtainMessage(4, 2, 0));
		new ListHeightAnimator(this).start(1);
	}

	/**
	 * Brings the totals up to date once the handler has applied the queued row changes.
	 */
	void updateState(int state) {
		handler.sendMessage(handler.obtainMessage(4, state, 0));
	}

	/**
	 * The list is complete: the total is summed from the groups, and the groups are kept in
	 * CacheManager for the cooling time.
	 */
	void onScanComplete() {
		long total = 0;
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			// The total is the sum of every shown group's totalSize, whether its items are checked
			// or not.
			total += adapter.getGroup(i).totalSize;
		}
		totalJunkSize = total;
		// Kept here and in CacheManager, with the index map, so the next visit can look positions
		// up by key.
		scanResult = adapter.getGroups();
		CacheManager.setGroups(adapter.getGroups());
		CacheManager.setGroupIndexes(adapter.getGroupIndexMap());
		lastState = computeState();
	}

	void setStatusBar(int state) {
		// State 2 means found; any other state keeps the scanning title.
		titleText.setText(state == 2 ? R.string.clean_title_found : R.string.clean_title_scanning);
		lastState = computeState();
	}

	/**
	 * Shows the selected size and enables cleaning when anything is checked; returns the number of
	 * checked items.
	 */
	int computeState() {
		int checked = adapter.countChecked();
		selectedJunkSize = getSelectedJunkSize();
		// The size text is computed again by getSelectedJunkSizeText from the same checked items.
		statusText.setText(getString(R.string.gg) + ": " + getSelectedJunkSizeText());
		// Cleaning is enabled only while at least one item is checked.
		ToolbarHelper.setButton2Enabled(toolbar, checked > 0);
		return checked;
	}

	long getSelectedJunkSize() {
		long size = 0;
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			CleanGroup group = adapter.getGroup(i);
			for (int j = 0; j < group.getChildCount(); j++) {
				// Every child is cast to CleanItem, so groups must hold only CleanItem rows.
				CleanItem item = (CleanItem) group.getChildAt(j);
				if (item.isChecked()) {
					size += item.size;
				}
			}
		}
		return size;
	}

	String getSelectedJunkSizeText() {
		return FormatUtils.formatSize(this, getSelectedJunkSize());
	}

	void updateGroups() {
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			adapter.getGroup(i).updateCheckedRatio();
		}
	}

	void updateList() {
		adapter.finishLoading();
	}

	void updateButtons() {
		lastState = computeState();
	}

	void refresh() {
		handler.sendEmptyMessage(3);
	}

	boolean isScanning() {
		// Only a task in the RUNNING state counts; a pending or finished one does not.
		return scanTask != null && scanTask.getStatus() == ModernAsyncTask.Status.RUNNING;
	}

	boolean isCleaning() {
		// True from the moment startClean accepts a non-empty selection.
		return cleaned;
	}

	boolean isBusy() {
		return isScanning() || isCleaning();
	}

	Object getToolbarLayout() {
		return this;
	}

	/**
	 * Button 1 stops the scan; button 2 starts the clean, or stops it while it runs.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.toolbar_button_ll) {
			if (isScanning()) {
				// The scanners are stopped before the task is cancelled with interruption, so
				// neither keeps running.
				scanTask.cancelCommands();
				scanTask.cancel(true);
			}
		} else if (v.getId() == ViewIds.toolbar_button2_ll) {
			if (isCleaning()) {
				if (cleanTask != null) {
					// While cleaning, the same button stops CleanTask instead of starting another.
					cleanTask.cancel(true);
				}
			} else if (!isScanning()) {
				// Reached only when no clean and no scan is running.
				startClean();
			}
		}
	}

	/**
	 * Moves the checked rows into the clean list under the header, which grows before CleanTask
	 * starts (ListHeightAnimator mode 2).
	 */
	private void startClean() {
		// items is rebuilt under lock because the clean work shares it. Each CacheEntry keeps its
		// group and child index.
		synchronized (lock) {
			items.clear();
			for (int g = 0; g < adapter.getGroupCount(); g++) {
				CleanGroup group = adapter.getGroup(g);
				for (int c = 0; c < group.getChildCount(); c++) {
					CleanItem item = (CleanItem) group.getChildAt(c);
					if (item.isChecked()) {
						items.add(new CacheEntry(item.title, group.getKey(), item.iconUrl, item.subtitle, item.size, g, c));
					}
				}
			}
		}
		// With nothing checked it returns before any state or view changes.
		if (items.isEmpty()) {
			return;
		}
		cleaned = true;
		readyToClean = false;
		selectedJunkSize = getSelectedJunkSize();
		remainingJunkSize = totalJunkSize;
		// e.g. 300 MB found with 120 MB checked gives a target of 180 MB for the header
		// count-down.
		targetValue = totalJunkSize - selectedJunkSize;

		// A view can belong to only one list at a time. The header leaves the group list before it
		// joins the clean list, where it is not selectable.
		listView.removeHeaderView(headerView);
		listView.setVisibility(View.GONE);
		junkListView.addHeaderView(headerView, null, false);
		// Header first and adapter second, the order older platforms require.
		junkListView.setAdapter(cacheListAnimator);
		junkListView.setVisibility(View.VISIBLE);
		new ListHeightAnimator(this).start(2);
	}

	/**
	 * The rows left slide out and the header fades; whichever ends first opens the result.
	 */
	void onCleanFinished() {
		ArrayList<Integer> positions = new ArrayList<Integer>();
		// Every row left is dismissed, positions 0 through count minus 1.
		for (int i = 0; i < junkListAdapter.getCount(); i++) {
			positions.add(i);
		}
		DismissAnimationAdapter resultAnimator = new DismissAnimationAdapter(junkListAdapter, new ResultCleanListener(this));
		resultAnimator.setAbsListView(junkListView);
		// Posted, so the dismiss starts after the current message is done.
		handler.post(new DismissRunnable(this, resultAnimator, positions));

		Animation fade = new AlphaAnimation(1f, 0f);
		fade.setDuration(500);
		fade.setAnimationListener(new CleanAnimationListener(this));
		animationView.startAnimation(fade);
	}

	/**
	 * Paths taken off the ignore list are scanned again and added to the list.
	 */
	@Override
	public void onChanged(ArrayList<IgnoreItem> ignoreItems) {
		new RescanTask(this, ignoreItems).execute(new Void[0]);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning false lets the list do its own expand and collapse.
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Returning false leaves a child tap to the list and its row views.
		return false;
	}

	/**
	 * While scanning or cleaning, back asks first; otherwise the one-tap shortcut is offered once.
	 */
	@Override
	public void onBackPressed() {
		// The dialog appears only while work is running and no result is showing.
		if (isBusy() && !resultShown) {
			new MaterialDialog.Builder(this)
					.title(R.string.clean_exit_title)
					.content(getString(R.string.clean_exit_content))
					.positiveText(R.string.clean_exit)
					.negativeText(R.string.ee)
					.callback(new ExitDialogCallback(this))
					.build()
					.show();
		} else if (!AppPrefs.getBoolean2(this, "clean_shortcut_offered", false)) {
			// Saved before the dialog so it is offered just once. This back press does not leave
			// the screen.
			AppPrefs.putBoolean2(this, "clean_shortcut_offered", true);
			new CreateShortcutDialog(this);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Set first, so work that is still finishing can see the screen is going.
		destroyed = true;
		resultSkipped = true;
		if (scanTask != null) {
			scanTask.cancelCommands();
			scanTask.cancel(true);
		}
		if (progressHandler != null) {
			// Pending messages and posts are dropped, so none of them touches views after destroy.
			progressHandler.removeCallbacksAndMessages(null);
		}
		handler.removeCallbacksAndMessages(null);
		// This pairs the registration in onCreate.
		unregisterReceiver(refreshReceiver);
		WhitelistNotifier.getInstance().removeListener(this);
		super.onDestroy();
	}
}
