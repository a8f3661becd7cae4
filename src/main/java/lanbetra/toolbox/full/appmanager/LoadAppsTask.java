/*
 * Loads installed non-system packages in the background and sends each AppInfo it builds to the
 * activity's handler as a message with what set to 1, one message per app. Before the work starts
 * it shows the loading view. Afterwards it hides that view and attaches the adapter. It then shows
 * the content, or, for an empty list, hides the bottom, summary and header views.
 */
package lanbetra.toolbox.full.appmanager;

import android.content.pm.PackageInfo;
import android.os.Message;
import android.view.View;

import clean.booster.phone.R;

import lanbetra.android.os.ModernAsyncTask;

import java.util.List;

import base.util.PackageUtil;

import util.ui.EmptyViewHelper;

class LoadAppsTask extends ModernAsyncTask<Void, Void, Void> {

	LoadAppsTask(final AppUninstallActivity activity) {
		this.activity = activity;
	}

	final AppUninstallActivity activity;

	@Override
	protected Void doInBackground(Void... params) {
		try {
			List<PackageInfo> apps = activity.getAppPackageManager().getInstalledPackages(0);

			for (int i = 0; i < apps.size(); i++) {
				// Cancellation is checked before each package, so a cancelled task stops before
				// building the next AppInfo. Messages already sent are not withdrawn here.
				if (isCancelled()) {
					return null;
				}
				
				PackageInfo pkgInfo = apps.get(i);
				if (PackageUtil.isSystemApp(activity.getContext(), pkgInfo.packageName)) {
					continue;
				} else if (pkgInfo.packageName.endsWith(activity.getPackageName()) ) {
					continue;
				} else {
					AppInfo app = AppInfoHelper.createAppInfo(activity.getContext(), pkgInfo);
				
					final Message msg = activity.handler.obtainMessage(1);
					msg.obj = app;
					activity.handler.sendMessage(msg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPreExecute() {
		try {
			activity.loadingView.setVisibility(View.VISIBLE);
			activity.onLoadStarted();
	    } catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			activity.onLoadFinished();

			activity.refreshViews();

			activity.loadingView.setVisibility(View.GONE);
			activity.listView.setAdapter(activity.adapter);
			if (activity.adapter.isEmpty()) {
				activity.bottomLayout.setVisibility(View.GONE);
				activity.summaryLayout.setVisibility(View.GONE);
				if (activity.listView.getHeaderViewsCount() != 0)
					activity.listView.removeHeaderView(activity.headerView);
			} else {
				activity.contentLayout.setVisibility(View.VISIBLE);
			}

			EmptyViewHelper.attachEmptyView( activity.getContext(), activity.listView, R.string.ae );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
