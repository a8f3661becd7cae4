/*
 * Provides titlebar handling for fragment-based activities and attaches one
 * TitlebarFragmentActivityClickListener at two points. Each setContentView overload attaches it to
 * the child views of a TitlebarView, and onPostCreate attaches it to plain titlebar layouts and
 * sets their title. Clicks pass through canHandleClick and the overridable hooks here; the back
 * hook finishes the activity by default. The status bar, and from API 21 the navigation bar, take
 * the common title background colour, which onStart can also apply as a titlebar tint, and a
 * posted FinishActivitiesEvent closes the activity while it is registered.
 */
package base.util.ui.titlebar;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.android.view.SlidingTabLayout;
import base.util.ui.activity.FinishActivitiesEvent;
import base.util.ui.track.BaseTrackFragmentActivity;

import com.systembar.tint.SystemBarStyler;
import com.viewcolor.tint.ViewTinter;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.resources.ColorIds;
import lanbetra.toolbox.full.resources.LayoutRes;
import lanbetra.toolbox.full.resources.ViewIds;

public abstract class BaseTitlebarFragmentActivity extends BaseTrackFragmentActivity {
    private static final String TAG = BaseTitlebarActivity.class.getSimpleName();
    private SlidingTabLayout slidingTabs;
    protected SlidingTabLayout tabLayout;
    protected TitlebarView titlebarView;
    private View.OnClickListener clickListener = new TitlebarFragmentActivityClickListener(this);

    /**
     * Minimum distance in pixels a touch must move to count as a scroll, scaled for screen
     * density. It is set in onCreate and is public so other code can read it.
     */
    public int touchSlop;

    protected boolean isTitlebarTintEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }


    @Override
    protected void onStart() {
        super.onStart();
        tintTitlebar();
    }

    /**
     * Being protected, this can be called again or overridden by subclasses. Unlike the other base
     * activities, it tints with the title background colour, not white.
     */
    protected void tintTitlebar() {
        if (isTitlebarTintEnabled()) {
            ViewTinter.tint(this,
                    ViewIds.titlebar,
                    getResources().getColor(ColorIds.common_title_bg));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        showTitle(getTitle());

        LinearLayout titleLL = (LinearLayout) findViewById(ViewIds.titlebar_ll);
        if (titleLL != null) {
            titleLL.setOnClickListener(clickListener);
        }

        View backView = findViewById(ViewIds.titlebar_back_iv);
        if (backView != null) {
            backView.setOnClickListener(clickListener);
        }
        LinearLayout actionLL = (LinearLayout) findViewById(ViewIds.titlebar_action_ll);
        if (actionLL != null) {
            actionLL.setOnClickListener(clickListener);
        }
        LinearLayout menuLL = (LinearLayout) findViewById(ViewIds.titlebar_action_menu_ll);
        if (menuLL != null) {
            menuLL.setOnClickListener(clickListener);
        }

        SystemBarStyler.applyColor(this, getResources().getColor(ColorIds.common_title_bg), 0);

        // setNavigationBarColor exists only from API 21, so older devices keep their default
        // navigation bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(ColorIds.common_title_bg));
        }
    }

    protected void showTitle(CharSequence title) {
        showTitleText(title.toString());
    }

    protected void showTitleText(String title) {
        TextView titleView = (TextView) findViewById(ViewIds.title_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Call this after the content view is set. Both fields end up referring to the same
     * sliding_tabs view, and nothing happens when the layout has none. The tabs bind to viewPager
     * as it is at call time and spread evenly across the width.
     */
    protected void initSlidingTabs() {
        slidingTabs = (SlidingTabLayout) findViewById(ViewIds.sliding_tabs);
        this.tabLayout = (SlidingTabLayout) findViewById(ViewIds.sliding_tabs);
        if ( this.tabLayout != null ) {
            this.tabLayout.setCustomTabView(LayoutRes.tab_indicator, android.R.id.text1);
            this.tabLayout.setDistributeEvenly(true);
            this.tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Default reaction to back and title taps; override it to intercept back navigation.
     */
    public void onTitlebarViewBackClick(View view) {
        finish();
    }

    public void onTitlebarViewTitleClick(View view) {
    }

    public void onTitlebarActionClick(View view) {
    }

    public void onTitlebarViewActionClick(View view) {
    }

    public void onTitlebarViewMenuClick(View view) {
    }

    public void onTitlebarViewAdClick(View view) {
    }

    public void setActionMenuVisible(boolean visible) {
        View view = findViewById(ViewIds.titlebar_action_menu_ll);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setActionVisible(boolean visible) {
        View view = findViewById(ViewIds.titlebar_action_ll);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * All three overloads re-run initTitlebarView, so a TitlebarView is wired as soon as content
     * exists, before onPostCreate. The view with id container_rl must be a TitlebarView, or the
     * cast throws ClassCastException.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTitlebarView();
    }

    private void initTitlebarView() {
        titlebarView = (TitlebarView) findViewById(ViewIds.container_rl);
        if ( titlebarView != null ) {
            titlebarView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTitlebarView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initTitlebarView();
    }

    /**
     * Copies the activity title onto the TitlebarView on every resume, so a title changed with
     * setTitle shows there by the next resume at the latest.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ( titlebarView != null ) {
            titlebarView.setTitleText(getTitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted FinishActivitiesEvent closes this activity unless it is already finishing.
     */
    public void onEventMainThread(FinishActivitiesEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * The listener checks this before finishing on a titlebar tap and before handling back and
     * title taps. Returning false suppresses all three.
     */
    public boolean canHandleClick(View v) {
        return true;
    }
}
