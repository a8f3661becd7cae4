/*
 * Starts a feedback mail through IntentHelper, built from the app's label, its version name and
 * AppInfo's device text.
 */
package util;

import android.content.Context;

import base.util.PackageUtil;
import base.util.intent.IntentHelper;

public class FeedbackHelper {

	/**
	 * Opens a mail to the feedback address, with the app name and version as subject and the
	 * device description as text.
	 */
	public static void sendFeedback(Context context, String email) {
		// A label "Cleaner" and version "2.1" give the subject "Cleaner 2.1".
		String subject = context.getApplicationInfo().loadLabel(context.getPackageManager()) + " " + PackageUtil.getCurrentVersionName(context);
		IntentHelper.sendEmail(context, email, subject, AppInfo.describe(context));
	}
}
