/*
 * Holds three R.drawable ids under the same names, as ids to load through Resources.
 */
package lanbetra.toolbox.full.resources;

import clean.booster.phone.R;

/**
 * Drawable ids the shared helpers read by name; common_default_icon is a bitmap.
 */
public final class DrawableIds {
    public static final int base_toolbar_btn_selector = R.drawable.base_toolbar_btn_selector;
    public static final int common_default_icon = R.drawable.common_default_icon;
    public static final int v6_toolbar_btn_white_selector = R.drawable.v6_toolbar_btn_white_selector;
}
