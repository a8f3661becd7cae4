/*
 * Replaces the title bar text with each page's own title. title_tv is looked up on every call, and
 * if the layout lacks it nothing changes.
 */
package base.android.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import lanbetra.toolbox.full.resources.ViewIds;

class TitleChromeClient extends WebChromeClient {
    final AWebView activity;
    TitleChromeClient(AWebView aWebView) {
        super();
        activity = aWebView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        TextView titleView = (TextView) activity.findViewById(ViewIds.title_tv);
        if (titleView!=null) titleView.setText(title);
    }
}
