/*
 * Downloads a JSON ad configuration from the config server's "ad/" folder on a background task and
 * copies its switches into preferences. doInBackground gets the body through requestUrl and stores
 * the top-level Misclick flag. Only when that flag is true does it walk the Module array, passing
 * each entry through applyModuleAd once per known module name. Preference keys are a fixed prefix
 * followed by the module name, so readers must use the same five spellings. Failures are caught
 * and printed, which leaves any key not yet written at its earlier value.
 */
package lanbetra.toolbox.full;

import android.content.Context;

import base.util.Preferences;

import lanbetra.android.log.DebugLog;
import lanbetra.android.os.ModernAsyncTask;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLanguageLoadTask extends ModernAsyncTask<Void, Void, Void> {

    private final String baseUrl;
    private final Context context;
    private final String fileName;

    public AdLanguageLoadTask(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
        this.baseUrl = App.getConfigServer(context) + "ad/";
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            String result = requestUrl(baseUrl + fileName);
            DebugLog.debug("devtag", "AdLanguageLoadTask: " + result);
            // requestUrl returns an empty string rather than null on any failure, so a blank body
            // means nothing is stored.
            if (result != null && !result.trim().equals("")) {
                JSONObject object = new JSONObject(result);
                boolean showAd = object.getBoolean("Misclick");
                // This is written before the Module array is read, so a false flag still updates
                // this key while every module key keeps its previous value.
                Preferences.putBoolean2(context, "key_ad_language_misclick", showAd);
                DebugLog.debug("devtag", "Language: Misclick --> " + showAd);
                if (showAd) {
                    JSONArray module = object.getJSONArray("Module");
                    // Every entry is offered all five names. Only the call whose name matches the
                    // entry's name field writes anything, and an entry matching none is skipped.
                    for (int i = 0; i < module.length(); i++) {
                        JSONObject json = module.getJSONObject(i);
                        applyModuleAd(json, "UnlockBoost");
                        applyModuleAd(json, "ExitDialog");
                        applyModuleAd(json, "BoostBanner");
                        applyModuleAd(json, "LeftoverDialog");
                        applyModuleAd(json, "Result");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Performs a GET with 15-second connect and read timeouts and returns the body. It returns an
     * empty string when the request fails or the status is not 200.
     */
    public String requestUrl(String sUrl) {
        String result = "";
        HttpURLConnection conn = null;
        int resCode = 0;
        DebugLog.debug("devtag", "getRequestByURL:Amazon URL-->" + sUrl);

        try {
            URL url = new URL(sUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            try {
                // An exception here leaves resCode at 0, which fails the 200 check below, so the
                // method returns an empty string.
                resCode = conn.getResponseCode();
                DebugLog.debug("devtag", "getRequestByURL: code = " + resCode);
            } catch (Exception e) {
                DebugLog.debug("devtag", "getRequestByURL: " + e.toString());
            }
            if (resCode == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                try {
                    while ((len = conn.getInputStream().read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    // The bytes are decoded with the platform default charset.
                    result = new String(baos.toByteArray());
                } catch (Exception e) {
                    DebugLog.debug("devtag", "getRequestByURL: " + e.toString());
                } finally {
                    baos.close();
                }
            }
        } catch (Exception e) {
            DebugLog.debug("devtag", "getRequestByURL: " + e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Name matching ignores case, so an entry named exitdialog is stored under the ExitDialog key
     * spelling. Each level gates the next: Frequency is read only when Showad and Staus are both
     * true. A missing field throws and is caught here, so the remaining module names for the same
     * entry still run.
     */
    private void applyModuleAd(JSONObject json, String module_name) {
        try {
            String name = json.getString("name");
            if (module_name.equalsIgnoreCase(name)) {
                boolean showad = json.getBoolean("Showad");
                Preferences.putBoolean2(context, "key_ad_language_module_showad" + module_name, showad);
                DebugLog.debug("devtag", "Language: " + module_name + " showad --> " + showad);
                if (showad) {
                    JSONObject submisclick = json.getJSONObject("SubMisclick");
                    boolean staus = submisclick.getBoolean("Staus");
                    Preferences.putBoolean2(context, "key_ad_language_misclick_staus" + module_name, staus);
                    DebugLog.debug("devtag", "Language: " + module_name + " misclick staus --> " + staus);
                    if (staus) {
                        int frequency = submisclick.getInt("Frequency");
                        Preferences.putInt2(context, "key_ad_language_misclick_frequency" + module_name, frequency);
                        DebugLog.debug("devtag", "Language: " + module_name + " misclick frequency --> " + frequency);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
