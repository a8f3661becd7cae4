/*
 * Opens the result screen and builds its list of tool rows. showResult first posts an
 * OpenScreenEvent for ResultActivity on the default EventBus. It then starts that activity with
 * the screen type and total size as extras. getItems builds three rows through createItem, for the
 * app uninstall, large file and duplicate file screens, each naming its activity by class name.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import base.util.intent.IntentHelper;

import clean.booster.phone.R;

import lanbetra.toolbox.full.ResultActivity;

import java.util.ArrayList;
import java.util.List;

public class ResultHelper {

    public static void showResult(Context context, int type, long totalSize) {
        try {
            // A failure to post is only printed, so the activity still starts.
            de.greenrobot.event.EventBus.getDefault().post(new OpenScreenEvent(ResultActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle extras = new Bundle();
        extras.putInt("key_result_type", type);
        extras.putLong("key_result_total_size", totalSize);
        IntentHelper.startActivityWithExtras(context, ResultActivity.class, extras);
    }

    /**
     * Returns a new, mutable list with a row for each file tool; a row opens its screen.
     */
    public static List<ResultItem> getItems(Context context, int type) {
        List<ResultItem> items = new ArrayList<>();
        items.add(createItem(context, R.drawable.start_ic_apps, R.string.start_feature_apps, R.string.start_row_apps_summary,
                "lanbetra.toolbox.full.appmanager.AppUninstallActivity"));
        items.add(createItem(context, R.drawable.start_ic_large, R.string.start_feature_large, R.string.start_row_large_summary,
                "lanbetra.toolbox.full.largefiles.LargeFilesActivity"));
        items.add(createItem(context, R.drawable.start_ic_duplicate, R.string.start_feature_duplicate, R.string.start_row_duplicate_summary,
                "lanbetra.toolbox.full.duplicatefile.view.DuplicateFileActivity"));
        return items;
    }

    private static ResultItem createItem(Context context, int icon, int title, int summary, String className) {
        ResultItem item = new ResultItem();
        // Type 1 makes ResultAdapter draw a tool row, and visible true shows its action view.
        item.setType(1);
        item.setIcon(context.getResources().getDrawable(icon));
        item.setTitle(context.getString(title));
        item.setSummary(context.getString(summary));
        item.setVisible(true);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity.
        Intent intent = new Intent().setClassName(context, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The lambda holds context and this prebuilt intent; ResultAdapter runs it when the row is
        // tapped.
        item.setAction(() -> IntentHelper.startIntent(context, intent));
        return item;
    }
}
