/*
 * When AWebView's loading dialog is cancelled, stops the current page load. It does nothing once
 * the WebView has been destroyed.
 */
package base.android.app;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final AWebView activity;

    CancelListener(AWebView aWebView) {
        activity = aWebView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.webView != null) {
            activity.webView.stopLoading();
        }
    }
}
