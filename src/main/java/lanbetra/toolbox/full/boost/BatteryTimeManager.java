/*
 * Singleton that decides, when the battery feature is opened, whether to show a result screen or
 * to launch BatteryActivity. It keeps an in-memory list of AppGroup items, an open counter, and a
 * timestamp stored through PrefsTimer under one key. resetTimeUp marks that timestamp. The time-up
 * checks compare it against 1 minute when the list has items, or 5 minutes when the list is empty.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.util.Log;

import base.util.PrefsTimer;
import base.util.intent.IntentHelper;
import lanbetra.toolbox.full.battery.AppGroup;
import lanbetra.toolbox.full.battery.BatteryActivity;
import lanbetra.toolbox.full.result.ResultHelper;

import java.util.ArrayList;
import java.util.List;

public class BatteryTimeManager {
    private static final String TAG = "ab";
    private static BatteryTimeManager instance;
    /**
     * Built from this class's TAG, so it differs from the key CoolingTimeManager builds the same
     * way.
     */
    private static final String timeUpKey = TAG + BoostFragment.TAG + "UpdateTask";
    private List<AppGroup> items = new ArrayList<AppGroup>();
    private int count = 0;
    private final Context context;

    private BatteryTimeManager(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is kept for the process lifetime; contexts passed on later
     * calls are ignored.
     */
    public static BatteryTimeManager getInstance(Context context) {
        if (instance == null) {
            instance = new BatteryTimeManager(context);
        }
        return instance;
    }

    public List<AppGroup> getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    public void resetTimeUp() {
        Log.e(TAG, "resetTimeUp: ");
        PrefsTimer.markTime(getContext(), timeUpKey);
    }

    public void incrementCount() {
        setCount(getCount() + 1);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Example: count 1, empty list, marked 2 minutes ago. The 5-minute check is false and the
     * 1-minute check needs items, so the result screen is shown. After 6 minutes, BatteryActivity
     * opens instead.
     */
    public void openNextScreen() {
        if (getCount() > 0 && items != null
                && isNotTimeUp() && items.isEmpty()) {
            ResultHelper.showResult(getContext(),
                    3, -1L);
        } else {
            IntentHelper.startActivity(getContext(), BatteryActivity.class);
        }
    }

    public boolean isNotTimeUp() {
        return !isTimeUp();
    }

    public boolean isTimeUp() {
        Log.e(TAG, "isTimeUp: isTimeUp1Min = " + isTimeUp1Min());
        Log.e(TAG, "isTimeUp: isTimeUp5Min = " + isTimeUp5Min());
        // A non-empty list can only time out after 1 minute, and an empty list only after 5,
        // because each check also tests the list size.
        return isTimeUp1Min() || isTimeUp5Min();
    }

    public boolean isTimeUp1Min() {
        return getItems() != null && getItems().size() > 0 && PrefsTimer.isTimeUp(getContext(), timeUpKey, 60000L);
    }

    public boolean isTimeUp5Min() {
        return getItems() != null && getItems().size() == 0 && PrefsTimer.isTimeUp(getContext(), timeUpKey, 300000L);
    }
}
