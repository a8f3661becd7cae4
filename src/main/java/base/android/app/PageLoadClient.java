/*
 * Drives AWebView's loading dialog: it is shown when a page starts loading and dismissed when the
 * page finishes or fails. A Play Store URL is handed off to the store instead, and the activity
 * then closes.
 */
package base.android.app;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.util.intent.IntentHelper;

class PageLoadClient extends WebViewClient {
    final AWebView activity;
    PageLoadClient(AWebView aWebView) {
        super();
        activity = aWebView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        try {
            if (activity.loadingDialog !=null) activity.loadingDialog .show();
            // This check runs at every page start, including redirects and links followed inside
            // the page, so any of them that reaches a Play Store URL leaves this screen.
            if (IntentHelper.isPlayStoreUrl(url)) {
                IntentHelper.openInPlayStore(activity.getHostContext(),url);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            if (activity.loadingDialog !=null) activity.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            if (activity.loadingDialog !=null) activity.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
