package lanbetra.toolbox.full.result;

import android.content.Context;
import android.os.Bundle;

import base.util.intent.IntentHelper;

import lanbetra.toolbox.full.ResultActivity;

import java.util.ArrayList;
import java.util.List;

public class ResultHelper {

    /**
     * A failure while publishing the open-screen event is only logged, so ResultActivity still
     * starts with the type and total-size extras.
     */
    public static void showResult(Context context, int type, long totalSize) {
        try {
            de.greenrobot.event.c_2.a().c(new OpenScreenEvent(ResultActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle extras = new Bundle();
        extras.putInt("key_result_type", type);
        extras.putLong("key_result_total_size", totalSize);
        IntentHelper.startActivityWithExtras(context, ResultActivity.class, extras);
    }

    /**
     * Always returns a new, empty, mutable list; neither context nor type is read.
     */
    public static List<ResultItem> getItems(Context context, int type) {
        List<ResultItem> items = new ArrayList<>();
        return items;
    }
}
