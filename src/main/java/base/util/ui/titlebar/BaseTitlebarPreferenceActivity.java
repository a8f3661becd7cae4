/*
 * Gives preference screens titlebar handling. onPostCreate shows the title, attaches one
 * TitlebarPreferenceClickListener to the titlebar views present and styles the system bar. onStart
 * can tint the titlebar white, and a posted FinishActivitiesEvent closes the activity.
 */
package base.util.ui.titlebar;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.ui.activity.FinishActivitiesEvent;
import base.util.ui.track.BaseTrackPreferenceActivity;

import com.systembar.tint.SystemBarStyler;
import com.viewcolor.tint.ViewTinter;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.resources.ColorIds;
import lanbetra.toolbox.full.resources.ViewIds;

public abstract class BaseTitlebarPreferenceActivity extends BaseTrackPreferenceActivity {
    private static final String TAG = BaseTitlebarActivity.class.getSimpleName();
    private View.OnClickListener clickListener = new TitlebarPreferenceClickListener(this);

    /**
     * Override to return true to enable the white tint in onStart; the tint is reapplied on every
     * start.
     */
    protected boolean isTitlebarTintEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so FinishActivitiesEvent events arrive while the activity
        // exists.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showTitle(getTitle());

        // The title bar and menu area receive the listener, but TitlebarPreferenceClickListener
        // reacts only to the action and back ids, so taps on these two do nothing.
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

        SystemBarStyler.applyDefault(this);
    }

    /**
     * Converts the title with toString, so a null title throws NullPointerException. A missing
     * title_tv view is skipped.
     */
    protected void showTitle(CharSequence title) {
        showTitleText(title.toString());
    }

    protected void showTitleText(String title) {
        TextView titleView = (TextView) findViewById(ViewIds.title_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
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
     * Hook for the action area, empty by default. Back taps finish the activity without going
     * through any hook.
     */
    public void onTitlebarActionClick(View view) {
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
}
