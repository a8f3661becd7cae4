/*
 * Supplies titlebar behaviour to activity subclasses. After the content view exists, onPostCreate
 * sets the title text, attaches one shared TitlebarActivityClickListener to whichever titlebar
 * views the layout contains, and styles the system bar. The listener routes clicks back into the
 * overridable hook methods here. onStart can also tint the titlebar view, and an EventBus
 * registration held from onCreate to onDestroy lets a posted FinishActivitiesEvent close the
 * activity.
 */
package base.util.ui.titlebar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.ui.activity.FinishActivitiesEvent;
import base.util.ui.track.BaseTrackActivity;

import com.systembar.tint.SystemBarStyler;
import com.viewcolor.tint.ViewTinter;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.resources.ColorIds;
import lanbetra.toolbox.full.resources.ViewIds;

/**
 * Base for activities with a titlebar. It wires titlebar clicks once the content view exists and
 * finishes itself whenever a FinishActivitiesEvent is posted.
 */
public abstract class BaseTitlebarActivity extends BaseTrackActivity {
    private static final String TAG = "BaseTitlebarActivity";
    private TextView titleView;

    /**
     * Subclasses return true to tint the titlebar white. The check runs on every onStart, so the
     * tint is reapplied each time the activity returns to the foreground.
     */
    protected boolean isTitlebarTintEnabled() {
        return false;
    }

    /**
     * One listener instance serves every titlebar view and dispatches by view id.
     */
    private View.OnClickListener clickListener = new TitlebarActivityClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; between the two, FinishActivitiesEvent events reach this
        // instance.
        EventBus.getDefault().register(this);
    }


    /**
     * Android calls this after onStart, so subclasses must already have set the content view. A
     * titlebar view missing from the layout is skipped by its null check rather than failing.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // showTitle calls toString on the title, so a null title throws NullPointerException.
        showTitle(getTitle());

        // The whole titlebar gets the listener too, but TitlebarActivityClickListener has no
        // branch for this id, so its clicks do nothing.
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
        LinearLayout adLL = (LinearLayout) findViewById(ViewIds.titlebar_action_ad_ll);
        if (adLL != null) {
            adLL.setOnClickListener(clickListener);
        }
        LinearLayout menuLL = (LinearLayout) findViewById(ViewIds.titlebar_action_menu_ll);
        if (menuLL != null) {
            menuLL.setOnClickListener(clickListener);
        }

        SystemBarStyler.applyDefault(this);
    }

    protected void showTitle(CharSequence title) {
        showTitleText(title.toString());
    }

    /**
     * Looks up the title view on each call and caches it in titleView. A layout without title_tv
     * leaves the text unset without error.
     */
    protected void showTitleText(String title) {
        titleView = (TextView) findViewById(ViewIds.title_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Empty hooks that the shared listener calls for the action, ad and menu areas; subclasses
     * override the ones they use.
     */
    public void onTitlebarActionClick(View view) {

    }

    public void onTitlebarAdClick(View view) {

    }

    public void onTitlebarViewMenuClick(View view) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isTitlebarTintEnabled()) {
            ViewTinter.tint(this,
                    ViewIds.titlebar,
                    getResources().getColor(ColorIds.white));
        }
    }

    /**
     * These setters use GONE rather than INVISIBLE, so hidden items free their space in the
     * titlebar. They do nothing when the layout lacks the view.
     */
    protected void setActionMenuVisible(boolean visible) {
        View view = findViewById(ViewIds.titlebar_action_menu_ll);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setBackVisible(boolean visible) {
        View view = findViewById(ViewIds.titlebar_back_iv);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setActionVisible(boolean visible) {
        View view = findViewById(ViewIds.titlebar_action_ll);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted FinishActivitiesEvent closes every live instance. The isFinishing check skips instances
     * that are already closing.
     */
    public void onEventMainThread(FinishActivitiesEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
