/*
 * Builds one row per LABELS entry in onCreate and keeps each value view by index. Between onResume
 * and onPause the refreshHandler drives the refresh: loadInfo fills values on a worker thread, and
 * showInfo copies them into the rows on the main thread, index for index. Each row's
 * InfoItemListener holds its views, and loadAd fills adContainer once at creation.
 */
package lanbetra.toolbox.full.info;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.ui.titlebar.BaseTitlebarActivity;

import clean.booster.phone.R;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lanbetra.luckad.ad.admob.AdmobAdManager;
import lanbetra.luckad.ad.admob.ExitNativeAdManager;
import lanbetra.luckad.ad.admob.NativeAdBase;

import util.os.hardware.HardwareInfo;

/**
 * The device's figures, read again every second while the screen shows. A tap on a row offers
 * to copy it.
 */
public class SystemInfo extends BaseTitlebarActivity {
	public static final String TAG = "SystemInfo";

	/**
	 * The order fixes each index of values and valueViews: loadInfo writes index 3 as the CPU
	 * frequency because it is the fourth label.
	 */
	private static final int[] LABELS = {
			R.string.wl_info_model, R.string.wl_info_android, R.string.wl_info_cpu_cores,
			R.string.wl_info_cpu_frequency, R.string.wl_info_total_memory, R.string.wl_info_available_memory,
			R.string.wl_info_total_storage, R.string.wl_info_available_storage
	};

	Handler refreshHandler = new SystemInfoRefreshHandler(this);
	SystemInfoLoadTask loadTask;
	/**
	 * Same length as LABELS; written by loadInfo on a worker thread and read by showInfo on the
	 * main thread.
	 */
	private final String[] values = new String[LABELS.length];
	private TextView[] valueViews = new TextView[LABELS.length];
	private ViewGroup adContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wl_system_info);
		setTitle(R.string.start_feature_info);

		LinearLayout rows = (LinearLayout) findViewById(R.id.wl_info_rows);
		for (int i = 0; i < LABELS.length; i++) {
			// Inflated with the list as parent for layout params, but attached only by addView
			// below.
			View row = getLayoutInflater().inflate(R.layout.wl_info_row, rows, false);
			TextView label = (TextView) row.findViewById(R.id.wl_info_label);
			label.setText(LABELS[i]);
			valueViews[i] = (TextView) row.findViewById(R.id.wl_info_value);
			row.setOnClickListener(new InfoItemListener(this, label, valueViews[i]));
			rows.addView(row);
		}

		adContainer = (ViewGroup) findViewById(R.id.wl_info_ad);
		loadAd();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Message 0 starts the refresh each time the screen comes back.
		refreshHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dropping the pending message stops the cycle while hidden; a load task already running
		// is not cancelled here.
		refreshHandler.removeMessages(0);
	}

	/**
	 * Runs on a worker thread.
	 */
	void loadInfo() {
		Context context = getApplicationContext();
		// Read once, since it is both tested and printed.
		long frequency = base.util.system.SystemInfo.getCpuFrequency();
		values[0] = Build.MODEL;
		values[1] = Build.VERSION.RELEASE;
		values[2] = String.valueOf(base.util.system.SystemInfo.getCpuCoreCount());
		// 1,800,000 divided by 1000 shows as 1800 MHz; zero or less shows the R.string.t0 text
		// instead.
		values[3] = frequency > 0 ? frequency / 1000 + " MHz" : getString(R.string.t0);
		// Sizes are bytes, turned into readable units by Formatter.
		values[4] = Formatter.formatFileSize(context, HardwareInfo.getTotalMemory(context));
		values[5] = Formatter.formatFileSize(context, HardwareInfo.getAvailableMemory(context));
		values[6] = Formatter.formatFileSize(context, base.util.system.SystemInfo.getTotalStorage(context));
		values[7] = Formatter.formatFileSize(context, base.util.system.SystemInfo.getAvailableStorage(context));
	}

	void showInfo() {
		for (int i = 0; i < values.length; i++) {
			valueViews[i].setText(values[i]);
		}
	}

	void showAd(boolean show) {
		adContainer.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * The ad comes from the first source with one cached; with none the screen shows no ad.
	 */
	private void loadAd() {
		NativeAdBase source = null;
		// Here AdmobAdManager comes before the exit cache, the reverse of the home screen's exit
		// dialog.
		if (AdmobAdManager.getInstance(getContext()).hasCachedAds()) {
			AdmobAdManager.getInstance(getContext()).setListener(new SystemInfoAdClickListener(this, getContext()));
			source = AdmobAdManager.getInstance(getContext());
		} else if (ExitNativeAdManager.getInstance(getContext()).hasCachedAds()) {
			ExitNativeAdManager.getInstance(getContext()).setListener(new SystemInfoAdCloseListener(this));
			source = ExitNativeAdManager.getInstance(getContext());
		}
		if (source != null) {
			// Filled before it is added, so the container receives a view that already holds the
			// ad.
			UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.dl, adContainer, false);
			source.inflateAdWithMedia(source.nextAd().getNativeAd(), adView);
			adContainer.addView(adView);
			showAd(true);
		}
	}

	@Override
	public String getPageName() {
		return "v6_system_info";
	}
}
