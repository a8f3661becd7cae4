/*
 * Title-less loading screen that animates its title in and starts LoadResInitTask as soon as it is
 * created.
 */
package lanbetra.toolbox.full;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import base.util.ui.activity.ActivityOrientation;

import clean.booster.phone.R;

public class LoadResActivity extends Activity {

    TextView titleView;
    TextView subtitleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to run before any content is added, so it comes ahead of
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityOrientation.applyOrientation(this);
        
        // The same animation resource is used for both the entering and the exiting transition.
        overridePendingTransition(R.anim.a_, R.anim.a_);

        setContentView(R.layout.d7);

        titleView = (TextView) findViewById(R.id.uw);
        subtitleView = (TextView) findViewById(R.id.tt);

        startLoadingAnimation();
        new LoadResInitTask(this).execute();
    }

    private void startLoadingAnimation() {
        Animation in = AnimationUtils.loadAnimation(this, R.anim.ah);
        in.setDuration(1500);
        in.setFillAfter(true);

        final Animation out = AnimationUtils.loadAnimation(this, R.anim.ax);
        out.setFillAfter(true);

        // The out animation is handed to the in animation's listener; nothing in this class starts
        // it directly.
        in.setAnimationListener(new LoadResAnimationListener(this, out));

        titleView.startAnimation(in);
    }

    /**
     * The empty body makes the back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
