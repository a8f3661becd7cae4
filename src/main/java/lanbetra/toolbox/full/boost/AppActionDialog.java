/*
 * The three items arrive in onSelection as which 0, 1 and 2: ignore, app details and uninstall.
 * Ignore and uninstall act back on BoostFragment, through its handler or through
 * PackageRemovedReceiver. Both use the row index captured when the dialog was made.
 */
package lanbetra.toolbox.full.boost;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.view.View;

import base.util.PackageUtil;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.whitelist.WhitelistDatabaseHelper;

/**
 * Per-app choices for one row of the boost list. Constructing it shows the dialog at once.
 */
class AppActionDialog implements MaterialDialog.ListCallback {

	final BoostFragment fragment;
	final int index;
	final String appName;
	final String packageName;

	AppActionDialog(BoostFragment fragment, int index, String appName, String packageName) {

		this.fragment = fragment;
		this.index = index;
		this.appName = appName;
		this.packageName = packageName;

		new MaterialDialog.Builder(fragment.getActivity())
				.title(appName)
				.items(fragment.getString(R.string.boost_action_ignore),
						fragment.getString(R.string.boost_action_details),
						fragment.getString(R.string.boost_action_uninstall))
				.itemsCallback(this)
				.build()
				.show();
	}

	@Override
	public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

		switch (which) {

			case 0:
				// Whitelisted apps are left out of later scans; the row goes now.
				WhitelistDatabaseHelper.getInstance(fragment.getContext()).addPackage(appName, packageName);
				// Code 2 in BoostFragment.handleMessage removes the row at arg1 with the dismiss
				// animation.
				Message msg = fragment.handler.obtainMessage(2);
				msg.arg1 = index;
				fragment.handler.sendMessage(msg);
				break;

			case 1:
				PackageUtil.openAppSettings(fragment.getActivity(), packageName);
				break;

			case 2:
				IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
				// Package broadcasts carry a package: URI, so without this scheme the filter would
				// match nothing.
				filter.addDataScheme("package");
				// Registered before the uninstall starts, so the removal broadcast cannot be
				// missed.
				fragment.getActivity().registerReceiver(
						new PackageRemovedReceiver(fragment, index, packageName), filter);
				PackageUtil.uninstallPackage(fragment.getActivity(), packageName);
				break;

			default:
		}
	}
}
