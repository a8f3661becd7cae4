/*
 * Shows one web page inside a titled screen. open() packs the title and url into extras, and
 * onCreate reads them, sets up the WebView and starts loading. PageLoadClient shows and hides a
 * progress dialog that onPostCreate builds, and cancelling that dialog stops the load through
 * CancelListener. TitleChromeClient swaps in each page's own title. The back key steps through the
 * WebView's history before it leaves the screen.
 */
package base.android.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.util.intent.IntentHelper;
import base.util.ui.titlebar.BaseTitlebarActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.resources.LayoutRes;
import lanbetra.toolbox.full.resources.StringIds;
import lanbetra.toolbox.full.resources.ViewIds;

@SuppressLint("NewApi")
public class AWebView extends BaseTitlebarActivity {

    @Override
    public boolean isFullscreen() {
        return false;
    }

    /**
     * Package-visible so the helper clients can reach it. It is null until onPostCreate and again
     * after onDestroy, so every user checks for null first.
     */
    MaterialDialog loadingDialog;
    public static final String TAG = "AWebView";
    WebView webView;


    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Opens url in this screen under the given title.
     */
    public static void open(Context context, String title, String url) {
        Bundle extras = new Bundle();
        extras.putString("title", title);
        extras.putString("url", url);
        IntentHelper.startActivityWithExtras(context, AWebView.class, extras);
    }

    /**
     * Both clients are created when the fields initialise and keep a reference to this activity.
     */
    private WebViewClient webViewClient = new PageLoadClient(this);
    private WebChromeClient webChromeClient = new TitleChromeClient(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.webview);
        setTitle( getIntent().getStringExtra("title")) ;
        String url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(ViewIds.webview_wv);

        WebSettings webSettings=webView.getSettings();
        if (webSettings!=null) {
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
        }

        webView.setWebViewClient(webViewClient);
        // Loading starts here in onCreate, before onPostCreate builds the dialog, so the first
        // onPageStarted can find loadingDialog still null.
        webView.loadUrl(url);
        webView.setWebChromeClient(webChromeClient);

    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The dialog shows an indeterminate spinner. Because autoDismiss is false, it closes only
        // when PageLoadClient dismisses it or the user cancels it.
        loadingDialog = new MaterialDialog.Builder(getActivity()).autoDismiss(false).progress(true, 0).build();
        loadingDialog.setContent(getString(StringIds.loading));
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new CancelListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the reference is dropped so it does not outlive the
        // activity window. Setting webView to null afterwards makes CancelListener skip
        // stopLoading.
        if (loadingDialog!=null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (webView != null) {
            webView.destroy();
            webView=null;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed only when the WebView has history. Otherwise the activity handles it as
        // usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&webView.canGoBack()) {
            webView.goBack();//返回上一页面
            return true;
        }else 	{
            return super.onKeyDown(keyCode, event);
        }
    }
}
