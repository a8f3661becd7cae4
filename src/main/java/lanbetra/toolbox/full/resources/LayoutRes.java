/*
 * A table of public int constants for layout resources, one per name. The entries are sorted by
 * name, and each value is higher than the one before it. Because they are static final ints set to
 * literals, they are compile-time constants that Java copies into every class that reads them. A
 * changed value therefore only reaches those classes when they are recompiled.
 */
package lanbetra.toolbox.full.resources;

public final class LayoutRes {
    /**
     * These entries run from 2131427328 to 2131427354 with no gaps, one higher on each line.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout = 2131427330;
    public static final int abc_action_menu_layout = 2131427331;
    public static final int abc_action_mode_bar = 2131427332;
    public static final int abc_action_mode_close_item_material = 2131427333;
    public static final int abc_activity_chooser_view = 2131427334;
    public static final int abc_activity_chooser_view_list_item = 2131427335;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_alert_dialog_title_material = 2131427338;
    public static final int abc_dialog_title_material = 2131427339;
    public static final int abc_expanded_menu_layout = 2131427340;
    public static final int abc_list_menu_item_checkbox = 2131427341;
    public static final int abc_list_menu_item_icon = 2131427342;
    public static final int abc_list_menu_item_layout = 2131427343;
    public static final int abc_list_menu_item_radio = 2131427344;
    public static final int abc_popup_menu_header_item_layout = 2131427345;
    public static final int abc_popup_menu_item_layout = 2131427346;
    public static final int abc_screen_content_include = 2131427347;
    public static final int abc_screen_simple = 2131427348;
    public static final int abc_screen_simple_overlay_action_mode = 2131427349;
    public static final int abc_screen_toolbar = 2131427350;
    public static final int abc_search_dropdown_item_icons_2line = 2131427351;
    public static final int abc_search_view = 2131427352;
    public static final int abc_select_dialog_material = 2131427353;
    public static final int abc_tooltip = 2131427354;
    /**
     * Values resume at 2131427358, four above the last abc_ entry. They then rise by one through
     * adhelper, except that ad_unit_fb is two above ad_indirect_fb.
     */
    public static final int action_item_horizontal = 2131427358;
    public static final int action_item_vertical = 2131427359;
    public static final int activity_access_tip = 2131427360;
    public static final int activity_guide = 2131427361;
    public static final int activity_notification_list = 2131427362;
    public static final int ad_indirect = 2131427363;
    public static final int ad_indirect_fb = 2131427364;
    public static final int ad_unit_fb = 2131427366;
    public static final int adhelper = 2131427367;
    
    /**
     * From app2sd_confirm_dialog at 2131427369 through applock_guide_3 at 2131427377, the values
     * are consecutive.
     */
    public static final int app2sd_confirm_dialog = 2131427369;
    public static final int app_manager_statusbar = 2131427370;
    public static final int app_manager_uninstall_item = 2131427371;
    public static final int app_uninstall_activity = 2131427372;
    public static final int applock_accessibility_window = 2131427373;
    public static final int applock_activity_guide = 2131427374;
    public static final int applock_guide_1 = 2131427375;
    public static final int applock_guide_2 = 2131427376;
    public static final int applock_guide_3 = 2131427377;
    
    /**
     * The base_ entries are consecutive from 2131427380 to 2131427390.
     */
    public static final int base_checkbox = 2131427380;
    public static final int base_progressbar = 2131427381;
    public static final int base_statusbar = 2131427382;
    public static final int base_statusbar2 = 2131427383;
    public static final int base_statusbar_text = 2131427384;
    public static final int base_titlebar = 2131427385;
    public static final int base_titlebar3 = 2131427386;
    public static final int base_toolbar2 = 2131427387;
    public static final int base_toolbar_button = 2131427388;
    public static final int base_toolbar_button2 = 2131427389;
    public static final int base_toolbar_checkbox = 2131427390;
    
    
    
    /**
     * browse_app_item stands alone at 2131427404, fourteen above base_toolbar_checkbox.
     */
    public static final int browse_app_item = 2131427404;
    
    
    
    /**
     * clean_title_layout is 2131427413, two below the common_ group.
     */
    public static final int clean_title_layout = 2131427413;
    
    /**
     * common_progressbar, common_status_bar and common_title_layout take three consecutive values
     * starting at 2131427415.
     */
    public static final int common_progressbar = 2131427415;
    public static final int common_status_bar = 2131427416;
    public static final int common_title_layout = 2131427417;
    
    
    
    /**
     * From design_bottom_navigation_item at 2131427429 through duplicate_list_item_dialog at
     * 2131427450, every step is one.
     */
    public static final int design_bottom_navigation_item = 2131427429;
    public static final int design_bottom_sheet_dialog = 2131427430;
    public static final int design_layout_snackbar = 2131427431;
    public static final int design_layout_snackbar_include = 2131427432;
    public static final int design_layout_tab_icon = 2131427433;
    public static final int design_layout_tab_text = 2131427434;
    public static final int design_menu_item_action_area = 2131427435;
    public static final int design_navigation_item = 2131427436;
    public static final int design_navigation_item_header = 2131427437;
    public static final int design_navigation_item_separator = 2131427438;
    public static final int design_navigation_item_subheader = 2131427439;
    public static final int design_navigation_menu = 2131427440;
    public static final int design_navigation_menu_item = 2131427441;
    public static final int design_text_input_password_icon = 2131427442;
    public static final int dialog_downing_layout = 2131427443;
    public static final int digitalpass = 2131427444;
    public static final int diy_titlebar = 2131427445;
    public static final int duplicate_file_layout = 2131427446;
    public static final int duplicate_guide_layout = 2131427447;
    public static final int duplicate_list_group = 2131427448;
    public static final int duplicate_list_item = 2131427449;
    public static final int duplicate_list_item_dialog = 2131427450;
    
    /**
     * empty_layout and empty_view_layout have adjacent values, 2131427452 and 2131427453.
     */
    public static final int empty_layout = 2131427452;
    public static final int empty_view_layout = 2131427453;
    
    /**
     * header_layout and home_items_layout are consecutive at 2131427457 and 2131427458, and
     * horiz_separator is two further on at 2131427460.
     */
    public static final int header_layout = 2131427457;
    public static final int home_items_layout = 2131427458;
    
    public static final int horiz_separator = 2131427460;
    
    
    
    
    /**
     * large_files and large_files_activity_list_item are at 2131427472 and 2131427473. The two
     * layout_permission entries follow at 2131427475 and 2131427476.
     */
    public static final int large_files = 2131427472;
    public static final int large_files_activity_list_item = 2131427473;
   
    public static final int layout_permission_grant_activity = 2131427475;
    public static final int layout_permission_guide_activity = 2131427476;
    /**
     * The ll_ entries and loading_layout run without a gap from 2131427479 to 2131427498.
     */
    public static final int ll_ad_admob = 2131427479;
    public static final int ll_ad_admob_advanced_unified = 2131427480;
    public static final int ll_ad_admob_unified_exit = 2131427481;
    public static final int ll_ad_admob_unified_home = 2131427482;
    public static final int ll_ad_facebook_result = 2131427483;
    public static final int ll_duplicate_fb_ad = 2131427484;
    public static final int ll_duplicate_unified_ad = 2131427485;
    public static final int ll_fb_ad_nc = 2131427486;
    public static final int ll_main_unified_ad = 2131427487;
    public static final int ll_result_native_ad_unified = 2131427488;
    public static final int ll_result_native_ad_unified_fake = 2131427489;
    public static final int ll_result_native_wd_ad_unified = 2131427490;
    public static final int ll_result_up_ad_admob = 2131427491;
    public static final int ll_result_up_ad_fb = 2131427492;
    public static final int ll_shortcut_ad_misclick_unified = 2131427493;
    public static final int ll_shortcut_ad_unified = 2131427494;
    public static final int ll_shortcut_native_ad = 2131427495;
    public static final int ll_unlock_boost_unified_ad = 2131427496;
    public static final int ll_unlock_boost_unified_ad_fake = 2131427497;
    public static final int loading_layout = 2131427498;
    
    /**
     * main_fragment is 2131427500, and the other main_ entries follow at 2131427505 and
     * 2131427506.
     */
    public static final int main_fragment = 2131427500;
    
    
    
    public static final int main_setting = 2131427505;
    public static final int main_titlebar_ad = 2131427506;
    /**
     * The md_ entries are consecutive from 2131427507 to 2131427523.
     */
    public static final int md_dialog_basic = 2131427507;
    public static final int md_dialog_custom = 2131427508;
    public static final int md_dialog_input = 2131427509;
    public static final int md_dialog_list = 2131427510;
    public static final int md_dialog_progress = 2131427511;
    public static final int md_dialog_progress_indeterminate = 2131427512;
    public static final int md_dialog_progress_indeterminate_horizontal = 2131427513;
    public static final int md_listitem = 2131427514;
    public static final int md_listitem_multichoice = 2131427515;
    public static final int md_listitem_singlechoice = 2131427516;
    public static final int md_simplelist_item = 2131427517;
    public static final int md_stub_actionbuttons = 2131427518;
    public static final int md_stub_inputpref = 2131427519;
    public static final int md_stub_progress = 2131427520;
    public static final int md_stub_progress_indeterminate = 2131427521;
    public static final int md_stub_progress_indeterminate_horizontal = 2131427522;
    public static final int md_stub_titleframe = 2131427523;
    
    /**
     * nc_header_layout at 2131427524 starts a gapless run through the notification_ entries, which
     * ends at 2131427542.
     */
    public static final int nc_header_layout = 2131427524;
    public static final int notification_action = 2131427525;
    public static final int notification_action_tombstone = 2131427526;
    public static final int notification_cleaner_dialog = 2131427527;
    public static final int notification_list_item = 2131427528;
    public static final int notification_list_item_remote = 2131427529;
    public static final int notification_media_action = 2131427530;
    public static final int notification_media_cancel_action = 2131427531;
    public static final int notification_template_big_media = 2131427532;
    public static final int notification_template_big_media_custom = 2131427533;
    public static final int notification_template_big_media_narrow = 2131427534;
    public static final int notification_template_big_media_narrow_custom = 2131427535;
    public static final int notification_template_custom_big = 2131427536;
    public static final int notification_template_icon_group = 2131427537;
    public static final int notification_template_lines_media = 2131427538;
    public static final int notification_template_media = 2131427539;
    public static final int notification_template_media_custom = 2131427540;
    public static final int notification_template_part_chronometer = 2131427541;
    public static final int notification_template_part_time = 2131427542;
    
    
    /**
     * From notifier_swipe through preference_item_layout2, the values rise by one, from 2131427547
     * to 2131427555.
     */
    public static final int notifier_swipe = 2131427547;
    public static final int password_stytle = 2131427548;
    public static final int pattern_pass = 2131427549;
    
    
    public static final int place_holder_header = 2131427550;
    public static final int popup_horizontal = 2131427551;
    public static final int popup_vertical = 2131427552;
    public static final int preference_item_checkbox_layout = 2131427553;
    public static final int preference_item_layout = 2131427554;
    public static final int preference_item_layout2 = 2131427555;
    
    
    /**
     * progress_dialog and the three question entries are consecutive, from 2131427557 to
     * 2131427560.
     */
    public static final int progress_dialog = 2131427557;
    public static final int question = 2131427558;
    public static final int question_item = 2131427559;
    public static final int question_listview = 2131427560;
    
    
    /**
     * quiet_notification_layout is 2131427562 and remind_dialog is 2131427568, six apart.
     */
    public static final int quiet_notification_layout = 2131427562;
    
    
    
    
    
    public static final int remind_dialog = 2131427568;
    
    
    
    /**
     * The two require_ entries are consecutive at 2131427570 and 2131427571.
     */
    public static final int require_sd_access_layout = 2131427570;
    public static final int require_usage_access_layout = 2131427571;
    
    
    
    /**
     * result_reward_tip and reward_layout are two apart, at 2131427580 and 2131427582.
     */
    public static final int result_reward_tip = 2131427580;
    
    
    public static final int reward_layout = 2131427582;
    
    
    
    /**
     * The select_dialog_ entries continue directly after reward_layout, from 2131427583 to
     * 2131427585.
     */
    public static final int select_dialog_item_material = 2131427583;
    public static final int select_dialog_multichoice_material = 2131427584;
    public static final int select_dialog_singlechoice_material = 2131427585;
    
    
    
    /**
     * The setting_list_item_ pair is consecutive at 2131427588 and 2131427589.
     */
    public static final int setting_list_item_app = 2131427588;
    public static final int setting_list_item_title = 2131427589;
    
    
    
    
    
    /**
     * sliding_tabs is 2131427594, three below support_simple_spinner_dropdown_item at 2131427597.
     */
    public static final int sliding_tabs = 2131427594;
    
    
    public static final int support_simple_spinner_dropdown_item = 2131427597;
    
    
    
    
    
    
    /**
     * From system at 2131427605 through toast_custom_layout at 2131427614, each value is one above
     * the last.
     */
    public static final int system = 2131427605;
    public static final int system_cache_titlebar = 2131427606;
    public static final int system_category_layout = 2131427607;
    public static final int system_info_items_layout = 2131427608;
    public static final int system_info_layout = 2131427609;
    
    
    public static final int tab = 2131427610;
    
    
    
    public static final int tab_home_indicator = 2131427611;
    public static final int tab_indicator = 2131427612;
    public static final int toast_custom = 2131427613;
    public static final int toast_custom_layout = 2131427614;
    
    
    /**
     * user and webview close the table at 2131427617 and 2131427618, the highest values in it.
     */
    public static final int user = 2131427617;
    public static final int webview = 2131427618;
}
