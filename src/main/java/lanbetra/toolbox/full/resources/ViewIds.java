/*
 * Each field equals the R.id it names, so code that only knows these names can still find the
 * views. In the screens here, AWhitelist2 takes titlebar as the header it slides, and FIgnorelist
 * writes its loading text into statusbar_left_tv.
 */
package lanbetra.toolbox.full.resources;

import clean.booster.phone.R;

/**
 * View ids the shared screens look up by name, taken from the resource build.
 */
public final class ViewIds {
    public static final int action_iv = R.id.action_iv;
    public static final int ad_iv = R.id.ad_iv;
    public static final int container_rl = R.id.container_rl;
    public static final int menu_iv = R.id.menu_iv;
    public static final int progressbar_circle_pb = R.id.progressbar_circle_pb;
    public static final int progressbar_fl = R.id.progressbar_fl;
    public static final int sliding_tabs = R.id.sliding_tabs;
    /**
     * FIgnorelist looks this up inside its own page layout, so that layout must contain a view
     * with this id.
     */
    public static final int statusbar_left_tv = R.id.statusbar_left_tv;
    public static final int statusbar_right_ll = R.id.statusbar_right_ll;
    public static final int statusbar_right_tv = R.id.statusbar_right_tv;
    public static final int title_tv = R.id.title_tv;
    /**
     * The view found by this id is the one HeaderScrollHelper slides and hides, so wl_whitelist
     * must contain it.
     */
    public static final int titlebar = R.id.titlebar;
    public static final int titlebar_action_ad_ll = R.id.titlebar_action_ad_ll;
    public static final int titlebar_action_ll = R.id.titlebar_action_ll;
    public static final int titlebar_action_menu_ll = R.id.titlebar_action_menu_ll;
    public static final int titlebar_back_iv = R.id.titlebar_back_iv;
    public static final int titlebar_ll = R.id.titlebar_ll;
    public static final int toolbar_button2_ll = R.id.toolbar_button2_ll;
    public static final int toolbar_button2_tv = R.id.toolbar_button2_tv;
    public static final int toolbar_button_ll = R.id.toolbar_button_ll;
    public static final int toolbar_button_tv = R.id.toolbar_button_tv;
    public static final int toolbar_ll = R.id.toolbar_ll;
    public static final int tv_content = R.id.tv_content;
    public static final int webview_wv = R.id.webview_wv;
}
