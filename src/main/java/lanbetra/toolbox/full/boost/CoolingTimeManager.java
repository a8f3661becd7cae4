/*
 * Singleton that routes the cooler and boost entries. openCoolerPage shows a result screen during
 * a 5-minute cool-down tracked under its own PrefsTimer key, and otherwise opens
 * CpuCoolerActivity. openBoostPage shows a result screen or opens ABoost2, following the same
 * count, list and timer rule as BatteryTimeManager. It keeps a process list, an open counter, and
 * a timestamp key that resetTimeUp marks and cancelCooling sets.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.util.Log;

import base.util.PrefsTimer;
import base.util.intent.IntentHelper;
import lanbetra.toolbox.full.cooler.CpuCoolerActivity;
import lanbetra.toolbox.full.result.ResultHelper;

import java.util.ArrayList;
import java.util.List;

public class CoolingTimeManager {
    private static final String TAG = "h";
    private static CoolingTimeManager instance;
    /**
     * Uses this class's TAG, so the key differs from BatteryTimeManager's.
     */
    private static final String timeUpKey = TAG + BoostFragment.TAG + "UpdateTask";
    private List<AppProcessItem> processes = new ArrayList<AppProcessItem>();
    private int count = 0;
    private final Context context;

    private CoolingTimeManager(Context context) {
        this.context = context;
    }

    public static CoolingTimeManager getInstance(Context context) {
        if (instance == null) {
            instance = new CoolingTimeManager(context);
        }
        return instance;
    }

    public List<AppProcessItem> getProcessList() {
        return processes;
    }

    public Context getContext() {
        return context;
    }

    public void resetTimeUp() {
        PrefsTimer.markTime(getContext(), timeUpKey);
    }

    public void cancelCooling() {
        Log.i(TAG, "FC::cancelCooling");
        // Writes -1 under the same key that resetTimeUp marks with the current time, so later
        // time-up checks read -1 as the stored time.
        PrefsTimer.setTime(getContext(), timeUpKey, -1);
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

    public void openCoolerPage() {
		// This key is separate from timeUpKey, so resetTimeUp and cancelCooling do not affect it.
		// 5 * 60 * 1000 is 300000 ms, the same span as isTimeUp5Min.
		if (!PrefsTimer.isTimeUp(getContext(),
				"key_cooler_list_cool_down_time", 5 * 60 * 1000)) {
            ResultHelper.showResult(getContext(),
                    4, 0);
        } else {
            IntentHelper.startActivity(getContext(),
                    CpuCoolerActivity.class);
        }
    }

    public void openBoostPage() {
        // The count starts at 0, and a count of 0 always opens ABoost2. The result screen needs at
        // least one recorded open, an empty list and a timestamp still inside its window.
        if (getCount() > 0 && processes != null
                && isNotTimeUp() && processes.isEmpty()) {
            ResultHelper.showResult(getContext(),
                    1, -1);
        } else {
            IntentHelper.startActivity(getContext(),
                    ABoost2.class);
        }
    }

    public boolean isNotTimeUp() {
        return !isTimeUp();
    }

    public boolean isTimeUp() {
        return isTimeUp1Min() || isTimeUp5Min();
    }

    /**
     * Example: three processes listed and the key marked 90 seconds ago. This returns true, so
     * isNotTimeUp is false and openBoostPage opens ABoost2.
     */
    public boolean isTimeUp1Min() {
        return getProcessList() != null && getProcessList().size() > 0 && PrefsTimer.isTimeUp(getContext(), timeUpKey, 60000L);
    }

    public boolean isTimeUp5Min() {
        return getProcessList() != null && getProcessList().size() == 0 && PrefsTimer.isTimeUp(getContext(), timeUpKey, 300000L);
    }
}
