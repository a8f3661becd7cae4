/*
 * onCreate wires the views and adapters, reads the battery temperature and ends by sending message
 * 0 to CpuCoolerHandler. Rows land in itemAdapter in list mode, or in summaryAdapter in single
 * mode. The same RunningAppScanner serves as both scanner and cooler, so the memory the scan found
 * is what the cool-down reports as freed. busy links the two halves: CpuUsageTask sets it once
 * rows are listed, and onActionClick clears it and starts CpuCoolDownTask. A tap while busy is
 * false just closes the screen.
 */
package lanbetra.toolbox.full.cooler;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import base.util.AppPrefs;
import base.util.PrefsTimer;
import base.util.ui.titlebar.BaseTitlebarActivity;

import clean.booster.phone.R;

import lanbetra.toolbox.full.boost.AppProcessItem;
import lanbetra.toolbox.full.command.RunningAppScanner;
import lanbetra.toolbox.full.result.ResultHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * CPU cooler: lists the apps using the CPU while the scan icon spins, then stops them, slides the
 * rows out and opens the result. With EXTRA_PACKAGE it checks that one app's peak usage instead.
 * The temperature is the battery's, the only one the system hands out.
 */
public class CpuCoolerActivity extends BaseTitlebarActivity implements AdapterView.OnItemClickListener {
	public static final String TAG = "CpuCoolerActivity";
	public static final String EXTRA_PACKAGE = "key_cooler_package";
	/**
	 * PrefsTimer stores the last cool-down time under this key, and shouldScan reads it back.
	 */
	private static final String KEY_COOL_DOWN_TIME = "key_cooler_list_cool_down_time";

	boolean singleMode;
	String singlePackage;
	/** the pid of singlePackage */
	int singlePid;
	String singleLabel;
	float peakUsage;
	int summaryFormatRes = R.string.cb_cooler_summary;
	CpuItemAdapter itemAdapter;
	CpuSummaryAdapter summaryAdapter;
	CoolerDismissAdapter dismissAdapter;
	RunningAppScanner scanner;
	RunningAppScanner cooler;
	CpuCoolerHandler handler;
	CpuCoolerTask coolerTask;
	CpuUsageTask usageTask;
	CpuScanTask scanTask;
	View contentView;
	View progressView;
	View actionView;
	CpuScanningAnimLayout scanningAnim;
	TempView tempView;
	/** in °C */
	float temperature;
	int tempUnit;
	boolean toastShown;

	private boolean busy;
	private ListView listView;
	private TextView resultView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cb_cooler);
		setTitle(R.string.cb_cooler_title);

		singlePackage = getIntent().getStringExtra(EXTRA_PACKAGE);
		// Without EXTRA_PACKAGE, singlePackage is null and the screen runs in list mode.
		singleMode = singlePackage != null;
		scanner = new RunningAppScanner(getAppContext());
		// Sharing one object means the cool-down reads the items the scan left, and cancelling one
		// cancels both.
		cooler = scanner;
		handler = new CpuCoolerHandler(this);

		contentView = findViewById(R.id.cb_cooler_content);
		scanningAnim = (CpuScanningAnimLayout) findViewById(R.id.cb_cooler_scanning);
		progressView = findViewById(R.id.cb_cooler_progress);
		resultView = (TextView) findViewById(R.id.cb_cooler_result);
		resultView.setOnClickListener(new BackClickListener(this));
		actionView = findViewById(R.id.cb_cooler_action);
		actionView.setOnClickListener(new ActionClickListener(this));

		tempUnit = AppPrefs.getTempUnitType(getAppContext());
		// Celsius is read once here; getCurrentTemp reads it again after cooling.
		temperature = readTemperature();
		tempView = (TempView) findViewById(R.id.cb_cooler_temp);
		tempView.setTempUnit(tempUnit);
		tempView.setTemp(temperature);

		listView = (ListView) findViewById(R.id.cb_cooler_list);
		listView.setOnItemClickListener(this);
		itemAdapter = new CpuItemAdapter(this, getAppContext());
		// The dismiss adapter wraps itemAdapter, so rows slid out through it are removed from the
		// underlying list.
		dismissAdapter = new CoolerDismissAdapter(itemAdapter, new DismissCallback(this));
		dismissAdapter.setAbsListView(listView);
		summaryAdapter = new CpuSummaryAdapter(this);
		// In single mode the summary adapter is attached instead, and dismissAdapter is built but
		// left unused.
		if (singleMode) {
			findSingleProcess();
			listView.setAdapter(summaryAdapter);
		} else {
			listView.setAdapter(dismissAdapter);
		}

		handler.sendEmptyMessage(0);
	}

	private void findSingleProcess() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				// A process is matched by its first package only. When several processes match,
				// the last one wins; when none match, singlePid stays 0 and singleLabel stays
				// null.
				if (process.pkgList != null && process.pkgList.length > 0 && singlePackage.equals(process.pkgList[0])) {
					AppProcessItem item = AppProcessItem.fromObject(getAppContext(), process);
					singlePid = item.pid;
					singleLabel = item.getLabel();
				}
			}
		}
	}

	/**
	 * EXTRA_TEMPERATURE of the last battery broadcast, in tenths of a degree; 0 if none came yet.
	 */
	private float readTemperature() {
		// Registering a null receiver returns the last sticky battery intent without subscribing.
		// A raw value of 315 gives 31.5 °C.
		Intent battery = getAppContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
	}

	/**
	 * The temperature now, in the unit shown.
	 */
	float getCurrentTemp() {
		temperature = readTemperature();
		// For example, 31.5 °C with tempUnit 1 becomes 88.7.
		return TempView.toUnit(temperature, tempUnit);
	}

	public static Spannable highlight(String text, String part) {
		SpannableString span = new SpannableString(text);
		// Only the first occurrence of part is coloured; if part is absent, the text is returned
		// without a span.
		int start = text.indexOf(part);
		if (start >= 0) {
			span.setSpan(new ForegroundColorSpan(0xFF1E88E5), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	String formatUsage(float usage) {
		// Formats with one decimal in the default locale, so 12.345 becomes "12.3", or "12,3"
		// where a comma is the decimal mark.
		return String.format("%.1f", usage);
	}

	/**
	 * A list cooled within the last five minutes is not scanned again.
	 */
	boolean shouldScan() {
		return PrefsTimer.isTimeUp(getAppContext(), KEY_COOL_DOWN_TIME, 5 * 60 * 1000);
	}

	/**
	 * Nothing to cool: a new scan would find the same, so the result screen opens instead.
	 */
	void showEmptyResult() {
		ResultHelper.showResult(getAppContext(), 4, 0L);
		finish();
	}

	void prepareSummary() {
		findViewById(R.id.qy).setVisibility(View.VISIBLE);
		actionView.setVisibility(View.VISIBLE);
	}

	/**
	 * True while the listed apps wait to be cooled.
	 */
	void setBusy(boolean busy) {
		this.busy = busy;
		// Passing true turns the action on; passing false leaves the view as it is, and
		// onActionClick hides it.
		if (busy) {
			setActionEnabled(true);
		}
	}

	void setActionEnabled(boolean enabled) {
		actionView.setVisibility(View.VISIBLE);
		actionView.setEnabled(enabled);
	}

	/**
	 * Cools the listed apps; once they are cooled, or before any is listed, it leaves.
	 */
	void onActionClick() {
		if (!busy) {
			finish();
			return;
		}
		// busy is cleared and the action view hidden before the task starts, so a repeated tap
		// cannot start a second CpuCoolDownTask.
		busy = false;
		actionView.setVisibility(View.GONE);
		// The time is saved as cooling starts, so the five-minute pause in shouldScan applies even
		// if the cool-down is cut short.
		PrefsTimer.saveTime(getAppContext(), KEY_COOL_DOWN_TIME);
		new CpuCoolDownTask(this).execute(new Void[0]);
	}

	/**
	 * Shows the cooled text, then slides every row out; the result opens once they are gone.
	 */
	void showResult(Spannable text) {
		resultView.setText(text);
		progressView.setVisibility(View.VISIBLE);
		// These are positions of whichever adapter is attached, which means summary rows in single
		// mode; the 500 ms delay lets the result text appear first.
		ArrayList<Integer> positions = new ArrayList<Integer>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			positions.add(i);
		}
		listView.postDelayed(new DismissRunnable(this, positions), 500L);
	}

	@Override
	public void onTitlebarViewMenuClick(View view) {
		new TempUnitMenu(this).showMenu(view);
	}

	/**
	 * A row opens the app's system details; in single mode the summary's first row cools.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (singleMode) {
			// Position 0 is the summary's first row; any other row opens the single app's details.
			if (position == 0) {
				onActionClick();
			} else {
				CpuUsageMonitor.openAppDetails(getAppContext(), singlePackage, new ShowToastRunnable(this));
			}
		} else {
			CpuUsageMonitor.openAppDetails(getAppContext(), itemAdapter.getItemAt(position).getPackageName(),
					new ShowToastRunnable(this));
		}
	}

	public Context getMenuContext() {
		return this;
	}

	@Override
	protected void onDestroy() {
		// Cancelling the shared scanner also cancels the cooler, stopping a running scan loop or
		// the cool-down's deleteItems loop.
		scanner.setCancelled(true);
		super.onDestroy();
	}

	@Override
	public String getPageName() {
		return "v6_cpu";
	}
}
