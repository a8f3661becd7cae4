/*
 * Reacts to a connectivity broadcast by asking AdManagerCore to check for ads when a usable
 * network is present and its prepared list is null or empty. A throttle, isTimeUp, gates that
 * request by comparing the current time with a timestamp kept in shared preferences, and it stamps
 * the new time whenever it lets a call through. The stamp is written before the isPro test, so a
 * pro user still uses up the window even though checkAd is skipped. Every failure, including
 * VerifyError, is caught and only printed.
 */
package lanbetra.luckad.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 监听网络改变
 */

public class AdsNetChangedReceiver extends BroadcastReceiver {
    public static final String TAG = AdsNetChangedReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getActiveNetworkInfo may return null when no network is active, which the check
            // below treats the same as an unavailable network.
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                Log.d(TAG,"DATA:: 有网络！");
                // Only a missing or empty prepared list leads to any work; with any prepared
                // entries the broadcast is ignored.
                if (AdManagerCore.getInstance(context).getPreparedList()==null || AdManagerCore.getInstance(context).getPreparedList().size()==0){
                    // The hour limit comes from AdManagerCore, and isTimeUp records the time as a
                    // side effect whenever it returns true.
                    if (!isTimeUp(context,AdManagerCore.getInstance(context).getNetChangeTimeLimit())){
                        Log.d(TAG,"DATA:: ignore as !isTimeUp");
                        return;
                    }
                    if (!AdManagerCore.getInstance(context).isPro()){
                        Log.d(TAG,"DATA:: 为空必须更新！");
                        AdManagerCore.getInstance(context).checkAd();
                    }
                }
            } else {
                Log.d(TAG,"DATA:: 没有可用网络！");
            }
        } catch (VerifyError | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true, and saves now as the new last time, only when more than timeLimitHour hours
     * have passed; with no saved time the default 0 makes dif equal to now, so the first call
     * passes. Example: a limit of 3 gives 10,800,000 ms, so a gap of 10,800,001 ms passes and one
     * of 10,800,000 does not. If the clock moved back, dif is negative and the result stays false.
     */
    private boolean isTimeUp(Context context,int timeLimitHour) {
        try {
            long now = System.currentTimeMillis();
            SharedPreferences sp=context.getSharedPreferences("sp_name_luck_ad",Context.MODE_PRIVATE);
            long last = sp.getLong("sp_key_last_time",0);
            long dif = now-last;
            Log.i(TAG,"DATA:: "+ now + " - "+last+" = "+dif);
            // The L suffix makes the product long; an int product would overflow for limits above
            // about 596 hours.
            if (dif>timeLimitHour*3600000L) {
                Log.i(TAG,"DATA:: time is up");
                // commit writes synchronously, so the stamp is stored before true is returned.
                sp.edit().putLong("sp_key_last_time",now).commit();
                return true;
            }
            Log.i(TAG,"DATA:: time isn't up");
            return false;
        }catch (Exception ignore){
        }
        return false;
    }
}
