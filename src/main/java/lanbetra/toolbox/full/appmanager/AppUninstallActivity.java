/*
 * onCreate sets up the views and adapter, registers a PackageRemovedReceiver, and starts
 * LoadAppsTask, which posts each app through handler. onLoadStarted and onLoadFinished bracket the
 * load with busy, and the finish sorts the list and tries to show a cached native ad. The
 * uninstall button opens UninstallConfirmDialog when at least one app is checked, and
 * startUninstall sends one system prompt per checked app. Each removal broadcast reaches
 * onPackageRemoved, which drops the row and refreshes the header count and the selection summary.
 * The sort menu saves the chosen mode and re-sorts.
 */
package lanbetra.toolbox.full.appmanager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import base.util.PackageUtil;
import base.util.PermissionUtil;
import base.util.format.FormatUtils;
import base.util.ui.titlebar.BaseTitlebarActivity;

import clean.booster.phone.R;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lanbetra.luckad.ad.admob.AdmobAdManager;
import lanbetra.luckad.ad.admob.ExitNativeAdManager;
import lanbetra.luckad.ad.admob.NativeAdBase;

import net.popup.menu.OnPopupItemClickListener;
import net.popup.menu.PopupMenu;
import net.popup.menu.PopupMenuItem;

/**
 * Lists the installed user apps with size, install date and icon. The checked ones go to the
 * system uninstall prompt one by one, and a row leaves the list once its package is removed.
 */
public class AppUninstallActivity extends BaseTitlebarActivity implements View.OnClickListener, OnPopupItemClickListener {

	/**
	 * AppListHandler reads adapter, so adapter must exist before LoadAppsTask posts its first
	 * item.
	 */
	Handler handler = new AppListHandler(this);
	AppListAdapter adapter;
	/**
	 * Sizes need usage access from Android 8 on and read 0 without it, so they are not shown.
	 */
	boolean hideSize;
	ListView listView;
	View loadingView;
	View bottomLayout;
	View summaryLayout;
	View contentLayout;
	View headerView;
	private TextView headerText;
	private TextView summaryText;
	private ViewGroup adLayout;
	/**
	 * True from onLoadStarted until onLoadFinished; other code reads it through isBusy.
	 */
	private boolean busy;
	private PackageRemovedReceiver removedReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.files_app_uninstall);
		setTitle(R.string.files_app_title);

		// Worked out once, when the screen is created, so granting usage access afterwards takes
		// effect only when the screen is opened again.
		hideSize = AppInfoHelper.isOreoOrLater() && !PermissionUtil.hasUsageStatsAccess(getAppContext());
		loadingView = findViewById(R.id.files_app_loading);
		bottomLayout = findViewById(R.id.files_app_bottom);
		summaryLayout = findViewById(R.id.files_app_summary);
		summaryText = (TextView) findViewById(R.id.files_app_summary_tv);
		contentLayout = findViewById(R.id.files_app_content);
		adLayout = (ViewGroup) findViewById(R.id.files_app_ad);
		listView = (ListView) findViewById(R.id.files_app_list);
		headerView = getInflater().inflate(R.layout.files_app_header, null);
		headerText = (TextView) headerView.findViewById(R.id.files_app_header_tv);
		// The header is not selectable, and it shifts list positions by one relative to adapter
		// indexes.
		listView.addHeaderView(headerView, null, false);
		findViewById(R.id.files_app_uninstall).setOnClickListener(this);
		adapter = new AppListAdapter(this);

		removedReceiver = new PackageRemovedReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
		// PACKAGE_REMOVED intents carry a package: URI, so without this scheme the filter would
		// match none of them.
		filter.addDataScheme("package");
		// From Android 13 the registration passes an explicit export flag; older versions use the
		// plain call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(removedReceiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(removedReceiver, filter);
		}

		// Started last, after the adapter, the views and the receiver are ready.
		new LoadAppsTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate; the receiver holds this activity, so it must not
		// outlive it.
		unregisterReceiver(removedReceiver);
	}

	PackageManager getAppPackageManager() {
		return getPackageManager();
	}

	boolean isBusy() {
		return busy;
	}

	void onLoadStarted() {
		busy = true;
	}

	void onLoadFinished() {
		busy = false;
		// The sort runs once, after every item has arrived, instead of once per added item.
		adapter.sortItems();
		loadAd();
	}

	void refreshViews() {
		headerText.setText(getString(R.string.files_app_count, adapter.getCount()));
		String summary = getString(R.string.files_selected, adapter.countSelected());
		if (!hideSize) {
			// The selected size is added only when sizes are shown, so it never shows the 0 read
			// without usage access.
			summary += "  " + FormatUtils.formatSize(getContext(), adapter.totalSelectedSize());
		}
		summaryText.setText(summary);
	}

	void onSelectionChanged() {
		refreshViews();
	}

	@Override
	public void onClick(View view) {
		int count = adapter.countSelected();
		// With no app checked, the tap does nothing.
		if (count > 0) {
			new UninstallConfirmDialog(this, count);
		}
	}

	/**
	 * Each checked app gets its own system prompt; the rows go when PACKAGE_REMOVED arrives.
	 */
	void startUninstall() {
		for (AppInfo appInfo : adapter.getItems()) {
			if (appInfo.selected) {
				// The prompts are issued back to back; rows leave the list only through the
				// removal broadcast, not here.
				PackageUtil.uninstallPackage(getContext(), appInfo.packageName);
			}
		}
	}

	void onPackageRemoved(String packageName) {
		// Only the first row with the package name is removed, and the search stops there.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getAppAt(i).packageName.equals(packageName)) {
				adapter.removeItem(i);
				adapter.notifyDataSetChanged();
				refreshViews();
				return;
			}
		}
	}

	@Override
	public void onTitlebarViewMenuClick(View view) {
		PopupMenu sortMenu = new PopupMenu(this, 1);
		sortMenu.setOnItemClickListener(this);
		// The ids are the sort modes AppComparator knows: 0 date, 1 size, 2 name.
		sortMenu.addItem(new PopupMenuItem(0, getString(R.string.er), null), true);
		sortMenu.addItem(new PopupMenuItem(1, getString(R.string.eu), null), true);
		sortMenu.addItem(new PopupMenuItem(2, getString(R.string.eq), null), true);
		sortMenu.show(view);
	}

	@Override
	public void onItemClick(PopupMenu menu, int position, int itemId) {
		// The chosen id is saved as the sort mode before the list is re-sorted.
		AppInfoHelper.writeSortMode(getContext(), itemId);
		adapter.sortItems();
	}

	/**
	 * The first source with a cached native ad fills the ad slot; its listener hides it again.
	 */
	private void loadAd() {
		NativeAdBase source = null;
		// AdMob's cache is tried first and the exit ad cache second; each source gets its own
		// listener.
		if (AdmobAdManager.getInstance(getAppContext()).hasCachedAds()) {
			AdmobAdManager.getInstance(getAppContext()).setListener(new UninstallAdClickListener(this, getAppContext()));
			source = AdmobAdManager.getInstance(getAppContext());
		} else if (ExitNativeAdManager.getInstance(getAppContext()).hasCachedAds()) {
			ExitNativeAdManager.getInstance(getAppContext()).setListener(new UninstallAdCloseListener(this));
			source = ExitNativeAdManager.getInstance(getAppContext());
		}
		if (source != null) {
			UnifiedNativeAdView adView = (UnifiedNativeAdView) getInflater().inflate(R.layout.dl, null);
			// nextAd takes the next cached ad from the chosen source and fills the inflated view
			// with it.
			source.inflateAdWithMedia(source.nextAd().getNativeAd(), adView);
			adLayout.addView(adView);
			setAdShowing(true);
		}
	}

	void setAdShowing(boolean showing) {
		// GONE, not INVISIBLE, so the hidden ad slot takes no space.
		adLayout.setVisibility(showing ? View.VISIBLE : View.GONE);
	}
}
