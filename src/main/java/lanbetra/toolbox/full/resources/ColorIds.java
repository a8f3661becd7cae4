/*
 * Holds the app's colour resource ids under fixed field names, each equal to the R.color entry it
 * names. The values are ids, not colours, so a reader must resolve them through Resources or a
 * Context first.
 */
package lanbetra.toolbox.full.resources;

import clean.booster.phone.R;

/**
 * Colour ids the shared views read by name; tab_text_selector is a colour state list.
 */
public final class ColorIds {
    public static final int common_button1_text_color = R.color.common_button1_text_color;
    public static final int common_button2_text_color = R.color.common_button2_text_color;
    public static final int common_statusbar_bg = R.color.common_statusbar_bg;
    public static final int common_title_bg = R.color.common_title_bg;
    public static final int empty_view_tv_color = R.color.empty_view_tv_color;
    public static final int hint = R.color.hint;
    public static final int home_circle_center_end_color = R.color.home_circle_center_end_color;
    public static final int home_circle_center_start_color = R.color.home_circle_center_start_color;
    public static final int home_slide_indicator_color = R.color.home_slide_indicator_color;
    public static final int home_tab_bg_line = R.color.home_tab_bg_line;
    public static final int slide_indicator_color = R.color.slide_indicator_color;
    public static final int tab_text_selector = R.color.tab_text_selector;
    /**
     * This field is a resource id as well, not the colour value itself.
     */
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
}
