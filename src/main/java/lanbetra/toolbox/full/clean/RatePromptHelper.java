/*
 * Counts launches and reads cleaning totals to decide whether to show a rate dialog, and builds
 * that dialog. showRatePromptIfDue is the entry point: it first counts launches in prefs, then
 * checks two stop flags, the rated flag file, the cleaned total and a time window. Showing the
 * dialog recreates the unrated flag file, which restarts the time window. markRated, and
 * setNeverShow or setTaskFinished with true, stop later prompts.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.AppPrefs;
import base.util.FileUtil;
import base.util.PrefsTimer;
import base.util.ViewMarginsUtil;
import base.util.storage.PathConfig;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

/**
 * Decides when to show the rate dialog, from prefs and two flag files under
 * PathConfig.rootPath/CleanBooster.
 */
public class RatePromptHelper {
    /**
     * The first two calls only raise the count (0 to 1, then 1 to 2) and never show the dialog.
     * From the third call on, the count stays at 2 and the conditions are checked in order, with
     * the first false one ending the check.
     */
    public static void showRatePromptIfDue(Activity activity) {
        int count = getLaunchCount(activity.getApplicationContext());
        if (count < 2) {
            setLaunchCount(activity.getApplicationContext(), count + 1);
        } else if (!isNeverShow(activity.getApplicationContext()) && !isTaskFinished(activity.getApplicationContext()) && !isRatedExist() && isOverLimit(activity.getApplicationContext()) && isTimeUp(activity.getApplicationContext())) {
            showRateDialog(activity);
        }
    }

    private static int getLaunchCount(Context context) {
        return AppPrefs.getInt2(context, "rater_key_count", 0);
    }

    private static void setLaunchCount(Context context, int count) {
        AppPrefs.putInt2(context, "rater_key_count", count);
    }

    private static boolean isNeverShow(Context context) {
        boolean neverShow = AppPrefs.getBoolean2(context, "rater_key_never", false);
        Log.e("rater", "TASK#2963::isNeverShow " + neverShow);
        return neverShow;
    }

    private static boolean isTaskFinished(Context context) {
        boolean isTaskFinished = AppPrefs.getBoolean2(context, "rater_task_finished", false);
        Log.e("rater", "TASK#2963::isTaskFinished " + isTaskFinished);
        return isTaskFinished;
    }

    private static boolean isRatedExist() {
        boolean ratedExist = FileUtil.fileExists(getRatedFlagPath());
        Log.e("rater", "TASK#2963::isRatedExist " + ratedExist);
        return ratedExist;
    }

    private static boolean isOverLimit(Context context) {
        // The threshold is 1073741824 bytes (1024 x 1024 x 1024), so the total must exceed one
        // gibibyte; exactly that amount does not qualify.
        boolean overLimit = AppPrefs.getTotalCleaned(context) > 1073741824;
        Log.e("rater", "TASK#2963::getTotalCleaned " + AppPrefs.getTotalCleaned(context));
        Log.e("rater", "TASK#2963::isOverLimit " + overLimit);
        return overLimit;
    }

    private static boolean isTimeUp(Context context) {
        // 2592000000 ms is 30 days (30 x 24 x 3600 x 1000); PrefsTimer performs the elapsed check
        // under the rater_remind_time key.
        boolean timeUp = PrefsTimer.isIntervalElapsed(context, "rater_remind_time", 2592000000L);
        Log.e("rater", "TASK#2963::isTimeUp " + timeUp);
        String unratedFlagPath = getUnratedFlagPath();
        // The unrated flag file's age also has to exceed the interval
        if (timeUp && FileUtil.fileExists(unratedFlagPath)) {
            // Example: a flag file last modified 10 days ago turns a true result false until 30
            // days have passed since that modification.
            timeUp = System.currentTimeMillis() - new File(unratedFlagPath).lastModified() > 2592000000L;
        }
        return timeUp;
    }

    private static void showRateDialog(Activity activity) {
        // Does nothing for a null or finishing activity, so no dialog is shown over an activity
        // that is closing.
        if (activity != null && !activity.isFinishing()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            View contentView = activity.getLayoutInflater().inflate(R.layout.fo, null);
            String sizeString = Formatter.formatFileSize(activity, AppPrefs.getTotalCleaned(activity));
            String message = String.format(activity.getString(R.string.n0), new Object[]{sizeString});
            ImageView icon = (ImageView) contentView.findViewById(R.id.od);
            TextView details = (TextView) contentView.findViewById(R.id.oc);
            TextView button = (TextView) contentView.findViewById(R.id.of);
            TextView dismissButton = (TextView) contentView.findViewById(R.id.oe);
            details.setText(message);
            builder.customView(contentView, false);
            MaterialDialog dialog = builder.build();
            dialog.show();
            // Restarts the 30-day file-age window from the moment the dialog is shown.
            removeUnratedFlag();
            button.setOnClickListener(new RateButtonListener(dialog, activity));
            dismissButton.setOnClickListener(new DialogDismissListener(dialog));
            // Runs after show(); the window becomes 360 dp wide in pixels, centred, with its
            // height wrapping the content.
            setDialogWidth(dialog, ViewMarginsUtil.dpToPx(activity.getApplicationContext(), 360.0f));
        }
    }

    private static String getRatedFlagPath() {
        return new StringBuilder().append(PathConfig.rootPath).append("/CleanBooster").append("/.rated").toString();
    }

    private static String getUnratedFlagPath() {
        return new StringBuilder().append(PathConfig.rootPath).append("/CleanBooster").append("/.unrated").toString();
    }

    /**
     * Makes sure the CleanBooster directory exists, then deletes and recreates the .unrated file
     * so that its modification time becomes now; any failure is only printed.
     */
    public static void removeUnratedFlag() {
        try {
            String unratedFlagPath = getUnratedFlagPath();
            FileUtil.createDir(PathConfig.rootPath + "/CleanBooster");
            FileUtil.deleteFile(unratedFlagPath);
            FileUtil.createFile(unratedFlagPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once the .rated file exists, isRatedExist returns true and showRatePromptIfDue stops showing
     * the dialog.
     */
    public static void markRated() {
        FileUtil.createDir(PathConfig.rootPath + "/CleanBooster");
        FileUtil.createFile(getRatedFlagPath());
    }

    /**
     * Stored under rater_key_never; true makes isNeverShow block every later prompt.
     */
    static void setNeverShow(Context context, boolean neverShow) {
        AppPrefs.putBoolean2(context, "rater_key_never", neverShow);
    }

    static void setTaskFinished(Context context, boolean isFinished) {
        AppPrefs.putBoolean2(context, "rater_task_finished", isFinished);
    }

    private static void setDialogWidth(Dialog dialog, int width) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }
}
