/*
 * Holds named int constants whose values rise strictly in the order the names are listed, and that
 * order is plain character-code order of the names: uppercase before lowercase, and '_' after
 * capital letters but before lowercase ones. Most fields are compile-time constants with an inline
 * value, while seven are blank finals that the static initializer assigns. The class declares no
 * methods, so callers only read its fields.
 */
package lanbetra.luckad;

public final class ViewIds {
    /**
     * The six all-caps names sort ahead of every lowercase name because capital letters have lower
     * character codes, which is why they take the six lowest values here, 2131296256 to
     * 2131296261.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296257;
    public static final int FUNCTION = 2131296258;
    public static final int META = 2131296259;
    public static final int SHIFT = 2131296260;
    public static final int SYM = 2131296261;
    /**
     * Values are not contiguous: 2131296262 falls between SYM and action0 and no field holds it,
     * so one id cannot be reached by adding an offset to another.
     */
    public static final int action0 = 2131296263;
    public static final int action_bar = 2131296264;
    public static final int action_bar_activity_content = 2131296265;
    public static final int action_bar_container = 2131296266;
    public static final int action_bar_root = 2131296267;
    public static final int action_bar_spinner = 2131296268;
    public static final int action_bar_subtitle = 2131296269;
    public static final int action_bar_title = 2131296270;
    public static final int action_container = 2131296271;
    public static final int action_context_bar = 2131296272;
    public static final int action_divider = 2131296273;
    public static final int action_image = 2131296274;
    /**
     * Another gap: 2131296275 is skipped between action_image and action_menu_divider, so the
     * sequence stays ordered but not dense.
     */
    public static final int action_menu_divider = 2131296276;
    public static final int action_menu_presenter = 2131296277;
    public static final int action_mode_bar = 2131296278;
    public static final int action_mode_bar_stub = 2131296279;
    public static final int action_mode_close_button = 2131296280;
    public static final int action_text = 2131296281;
    public static final int actions = 2131296282;
    public static final int activity_chooser_view_content = 2131296283;
    /**
     * ad sorts before adBody because a shorter prefix comes first, and adBody, adIcon and adTitle
     * come before ad_adchoiceLayer since 'B', 'I' and 'T' have lower codes than '_'.
     */
    public static final int ad = 2131296284;
    public static final int adBody = 2131296285;
    public static final int adIcon = 2131296286;
    public static final int adTitle = 2131296287;
    public static final int ad_adchoiceLayer = 2131296288;
    public static final int ad_layout = 2131296292;
    /**
     * Declared without an initializer, so it is a blank final that the static block must assign
     * exactly once; unlike the inline fields it is not a compile-time constant, so other classes
     * read it at run time after this class is initialized, and it cannot serve as a switch case
     * label.
     */
    public static final int ad_layout_admob;
    /**
     * Same blank-final rule as ad_layout_admob; its value 2131296294 sits between ad_layout_admob
     * and ad_rel, keeping the ascending order.
     */
    public static final int ad_media;
    public static final int ad_rel = 2131296295;
    public static final int ad_rel_admob = 2131296296;
    /**
     * add follows ad_rel_admob because 'd' has a higher code than '_'; the jump from 2131296296 to
     * 2131296300 is another stretch with no field.
     */
    public static final int add = 2131296300;
    public static final int adjust_height = 2131296301;
    public static final int adjust_width = 2131296302;
    public static final int adlayout_fl = 2131296303;
    public static final int adunit_button_iv = 2131296305;
    public static final int adunit_button_ll = 2131296306;
    public static final int adunit_button_tv = 2131296307;
    /**
     * Blank final assigned 2131296308 in the static block, which falls exactly between
     * adunit_button_tv and adunit_button_tv_admob_close, as the name order requires.
     */
    public static final int adunit_button_tv_admob;
    public static final int adunit_button_tv_admob_close = 2131296309;
    public static final int alertTitle = 2131296310;
    public static final int all = 2131296311;
    public static final int always = 2131296312;
    public static final int async = 2131296332;
    public static final int auto = 2131296333;
    public static final int beginning = 2131296344;
    public static final int blocking = 2131296346;
    public static final int bottom = 2131296352;
    public static final int buttonDefaultNegative = 2131296356;
    public static final int buttonDefaultNeutral = 2131296357;
    public static final int buttonDefaultPositive = 2131296358;
    public static final int buttonPanel = 2131296359;
    public static final int cancel_action = 2131296362;
    public static final int center = 2131296366;
    public static final int center_horizontal = 2131296367;
    public static final int center_vertical = 2131296368;
    public static final int checkbox = 2131296371;
    public static final int chronometer = 2131296374;
    public static final int clip_horizontal = 2131296383;
    public static final int clip_vertical = 2131296384;
    public static final int close = 2131296386;
    public static final int closeIcon = 2131296387;
    public static final int collapseActionView = 2131296388;
    public static final int content = 2131296392;
    public static final int contentListView = 2131296393;
    public static final int contentListViewFrame = 2131296394;
    public static final int contentPanel = 2131296395;
    public static final int contentScrollView = 2131296396;
    public static final int control = 2131296398;
    public static final int custom = 2131296404;
    public static final int customPanel = 2131296405;
    public static final int customViewFrame = 2131296406;
    public static final int custom_toast_ll = 2131296407;
    public static final int custom_toast_tv = 2131296408;
    /**
     * The cw_ names are ordered by character codes, not by angle: cw_0, cw_180, cw_270, then
     * cw_90, since '1' and '2' sort before '9', so comparing these values does not give angle
     * order.
     */
    public static final int cw_0 = 2131296409;
    public static final int cw_180 = 2131296410;
    public static final int cw_270 = 2131296411;
    public static final int cw_90 = 2131296412;
    public static final int dark = 2131296413;
    public static final int decor_content_parent = 2131296414;
    public static final int default_activity_button = 2131296415;
    public static final int disableHome = 2131296436;
    public static final int divider_iv = 2131296437;
    public static final int doubleRipple = 2131296438;
    public static final int edit_query = 2131296443;
    public static final int end = 2131296446;
    public static final int end_padder = 2131296447;
    public static final int exit = 2131296451;
    public static final int exit_admob = 2131296453;
    public static final int expand_activities_button = 2131296454;
    public static final int expanded_menu = 2131296457;
	public static final int facebook_ad_iv = 2131296458;
    public static final int fgelv_tag_changed_visibility = 2131296460;
    public static final int fill = 2131296466;
    public static final int fill_horizontal = 2131296467;
    public static final int fill_vertical = 2131296468;
    public static final int forever = 2131296474;
    public static final int go_tv = 2131296478;
    public static final int group_margin_layout = 2131296499;
    public static final int home = 2131296516;
    public static final int homeAsUp = 2131296517;
    public static final int icon = 2131296532;
    public static final int icon_group = 2131296534;
    public static final int icon_only = 2131296536;
    public static final int iconics_tag_id = 2131296541;
    public static final int ifRoom = 2131296542;
    public static final int image = 2131296544;
    public static final int info = 2131296550;
    public static final int italic = 2131296555;
    public static final int item_click_support = 2131296561;
    public static final int item_ll = 2131296565;
    public static final int item_touch_helper_previous_elevation = 2131296569;
    public static final int iv_close = 2131296592;
    public static final int iv_icon = 2131296599;
    public static final int label = 2131296620;
    public static final int left = 2131296624;
    public static final int light = 2131296627;
    public static final int line1 = 2131296629;
    public static final int line3 = 2131296630;
    /**
     * Digits sort before letters, so line1 and line3 take lower values than linear.
     */
    public static final int linear = 2131296631;
    public static final int listMode = 2131296636;
    public static final int list_item = 2131296637;
    public static final int ll_ad = 2131296641;
    public static final int media_actions = 2131296665;
    public static final int message = 2131296667;
    public static final int middle = 2131296668;
    public static final int minMax = 2131296669;
    public static final int multiply = 2131296674;
    /**
     * Each nativeAd*_admob blank final holds the value one above its plain counterpart, for
     * example nativeAdBody 2131296677 and nativeAdBody_admob 2131296678, because a name sorts
     * right before any longer name it prefixes.
     */
    public static final int nativeAdBody = 2131296677;
    public static final int nativeAdBody_admob;
    public static final int nativeAdChoices = 2131296679;
    public static final int nativeAdCover = 2131296680;
    public static final int nativeAdCover_admob;
    public static final int nativeAdIcon = 2131296682;
    public static final int nativeAdIcon_admob;
    public static final int nativeAdSocialContext = 2131296684;
    public static final int nativeAdStarRating = 2131296685;
    public static final int nativeAdTitle = 2131296686;
    public static final int nativeAdTitle_admob;
    /**
     * The native_ad_ names follow every nativeAd name since 'A' has a lower code than '_'.
     */
    public static final int native_ad_content_image_area = 2131296688;
    public static final int native_ad_desc = 2131296689;
    public static final int native_ad_image = 2131296690;
    public static final int native_ad_install_btn = 2131296691;
    public static final int native_ad_logo = 2131296692;
    public static final int native_ad_title = 2131296693;
    public static final int never = 2131296697;
    public static final int none = 2131296698;
    public static final int normal = 2131296699;
    public static final int notification_background = 2131296701;
    public static final int notification_main_column = 2131296706;
    public static final int notification_main_column_container = 2131296707;
    public static final int parentPanel = 2131296716;
    public static final int placeholder = 2131296739;
    public static final int pop_screen_ad_bg = 2131296740;
    public static final int progressBar1 = 2131296760;
    public static final int progress_circular = 2131296761;
    public static final int progress_horizontal = 2131296762;
    public static final int radial = 2131296777;
    public static final int radio = 2131296778;
    public static final int rectangle = 2131296781;
    public static final int refresh = 2131296784;
    public static final int restart = 2131296786;
    public static final int reverse = 2131296813;
    public static final int right = 2131296819;
    public static final int right_icon = 2131296820;
    public static final int right_side = 2131296821;
    public static final int rl_ad_rel = 2131296824;
    public static final int root = 2131296844;
    public static final int screen = 2131296854;
    public static final int scrollIndicatorDown = 2131296859;
    public static final int scrollIndicatorUp = 2131296860;
    public static final int scrollView = 2131296861;
    public static final int scroller = 2131296863;
    public static final int search_badge = 2131296866;
    public static final int search_bar = 2131296867;
    public static final int search_button = 2131296868;
    public static final int search_close_btn = 2131296869;
    public static final int search_edit_frame = 2131296870;
    public static final int search_go_btn = 2131296871;
    public static final int search_mag_icon = 2131296872;
    public static final int search_plate = 2131296873;
    public static final int search_src_text = 2131296874;
    public static final int search_voice_btn = 2131296875;
    public static final int select_dialog_listview = 2131296877;
    public static final int shortcut = 2131296880;
    public static final int showCustom = 2131296882;
    public static final int showHome = 2131296883;
    public static final int showTitle = 2131296884;
    public static final int simpleRipple = 2131296885;
    public static final int spacer = 2131296895;
    public static final int splash_screen_ad_bg = 2131296897;
    public static final int split_action_bar = 2131296898;
    public static final int src_atop = 2131296899;
    public static final int src_in = 2131296900;
    public static final int src_over = 2131296901;
    public static final int standard = 2131296902;
    public static final int start = 2131296904;
    public static final int status_bar_latest_event_content = 2131296908;
    public static final int strong = 2131296917;
    public static final int submenuarrow = 2131296920;
    public static final int submit_area = 2131296921;
    public static final int tabMode = 2131296939;
    public static final int tag_transition_group = 2131296945;
    public static final int text = 2131296948;
    public static final int text2 = 2131296949;
    public static final int textSpacerNoButtons = 2131296950;
    public static final int textSpacerNoTitle = 2131296951;
    public static final int time = 2131296961;
    public static final int tipsBody = 2131296966;
    public static final int tipsTitle = 2131296967;
    public static final int title = 2131296968;
    public static final int titleDividerNoCustom = 2131296969;
    public static final int titleFrame = 2131296970;
    public static final int title_ll = 2131296972;
    public static final int title_template = 2131296974;
    public static final int top = 2131296997;
    public static final int topPanel = 2131296998;
    public static final int tracks = 2131297000;
    /**
     * tracks takes 2131297000 and tv_title 2131297056 because 'r' sorts before 'v'; no field holds
     * a value between them.
     */
    public static final int tv_title = 2131297056;
    public static final int uniform = 2131297059;
    public static final int unlock_boost_dialog_button = 2131297062;
    public static final int up = 2131297065;
    public static final int useLogo = 2131297066;
    public static final int weak = 2131297078;
    public static final int wide = 2131297084;
    public static final int withText = 2131297121;
    /**
     * wrap_content holds the highest value in the class, 2131297122.
     */
    public static final int wrap_content = 2131297122;

    static {
        // Assigns the seven blank finals declared above once, when the class is initialized; each
        // value slots into the ascending sequence, e.g. ad_layout_admob 2131296293 sits between
        // ad_layout 2131296292 and ad_media 2131296294.
        ad_layout_admob = 2131296293;
        ad_media = 2131296294;
        adunit_button_tv_admob = 2131296308;
        nativeAdBody_admob = 2131296678;
        nativeAdCover_admob = 2131296681;
        nativeAdIcon_admob = 2131296683;
        nativeAdTitle_admob = 2131296687;
    }
}
