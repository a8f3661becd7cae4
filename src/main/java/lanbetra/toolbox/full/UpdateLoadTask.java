/*
 * Fetches an update notice as JSON from the config server's "update/" folder on a background task
 * and records in preferences whether the notice is active. doInBackground parses startTime and
 * endTime and compares them with the current time. Inside the window, it stores the flag together
 * with the title, content and link; outside it, it stores false. requestUrl supplies the body and
 * turns every failure into an empty string.
 */
package lanbetra.toolbox.full;

import android.content.Context;

import base.util.Preferences;

import lanbetra.android.log.DebugLog;
import lanbetra.android.os.ModernAsyncTask;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class UpdateLoadTask extends ModernAsyncTask<Void, Void, Void> {

    private final String baseUrl;
    private final Context context;
    private final String fileName;

    public UpdateLoadTask(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
        this.baseUrl = App.getConfigServer(context) + "update/";
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            String result = requestUrl(baseUrl + fileName);
            DebugLog.debug("devtag", "UpdateLoadTask: " + result);
            // An empty or blank reply, which includes any failed request, sets key_app_update to
            // false.
            if (result != null && !result.trim().equals("")) {
                JSONObject json = new JSONObject(result);

                String startTime = json.getString("startTime");
                String endTime = json.getString("endTime");

                long lStartTime = util.DateUtils.parseDate(startTime, "yyyy-MM-dd");
                // For example, equal start and end dates give a window of exactly 24 * 60 * 60 *
                // 1000 = 86,400,000 ms, beginning at the parsed start.
                long lEndTime = util.DateUtils.parseDate(endTime, "yyyy-MM-dd");
                // Both dates are inclusive: the end date parses to its midnight, so the window
                // runs to the end of that day.
                long lCurrentTime = System.currentTimeMillis();

                // The update message is only shown inside the configured time window
                if (lCurrentTime >= lStartTime && lCurrentTime < lEndTime + 24L * 60 * 60 * 1000) {
                    Preferences.putBoolean2(context, "key_app_update", true);
                    Preferences.putString2(context, "key_app_update_title", json.getString("messagetitle"));
                    Preferences.putString2(context, "key_app_update_cotent", json.getString("messagecontent"));
                    Preferences.putString2(context, "key_app_update_url", json.getString("eventURL"));
                } else {
                    Preferences.putBoolean2(context, "key_app_update", false);
                }
            } else {
                Preferences.putBoolean2(context, "key_app_update", false);
            }
        } catch (Exception e) {
            // Malformed JSON or a missing or unparsable startTime or endTime throws before any
            // write, so key_app_update keeps its earlier value.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same GET routine as AdLanguageLoadTask: 15-second connect and read timeouts, and an
     * empty string on a non-200 status or any exception.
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
                // If reading the status throws, resCode stays 0 and the body is never read.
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
                    // Reads in 1024-byte chunks until the stream returns -1, appending to an
                    // in-memory buffer, and then decodes the buffer with the platform default
                    // charset.
                    while ((len = conn.getInputStream().read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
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
            // Disconnect runs on every path, failures included, once a connection object exists.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }
}
