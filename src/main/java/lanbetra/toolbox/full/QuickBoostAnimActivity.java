/*
 * Boost screen that starts with its result panel and boost button hidden and runs
 * StartBoostTaskRunnable 300 ms after onCreate. animateResultIn scales the result panel in and
 * hands the memory figures to BoostAnimListener. showResultMessage fills in the message, then
 * shrinks the panel and grows the boost button, with BoostAnimEndListener attached to the button's
 * animation. The icon comes from ColorManager and is reloaded on ThemeChangedEvent. The activity
 * finishes in onStop, and both opening and finishing run without transition animations.
 */
package lanbetra.toolbox.full;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.ui.titlebar.BaseTitlebarActivity;

import clean.booster.phone.R;

import com.manager.event.ThemeChangedEvent;
import com.manager.loader.ColorManager;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

public class QuickBoostAnimActivity extends BaseTitlebarActivity  {

    MemoryCleanTask cleanTask;
    RelativeLayout boostButtonLayout;
    Context context;
    Handler handler;
    ImageView iconView;
    private RelativeLayout resultLayout;
    private TextView messageView;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private ObjectAnimator buttonAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero resources turn off the opening transition.
        overridePendingTransition(0, 0);
        context = this;
        setContentView(R.layout.fi);
        handler = new Handler();
        initViews();

        util.AppSetup.init(context);

        // A new Handler posts the delayed start, separate from the handler field.
        new Handler().postDelayed(new StartBoostTaskRunnable(this),300);


    }

    /**
     * init views
     */
    private void initViews() {
        try {
            resultLayout = (RelativeLayout) findViewById(R.id.ow);
            // Both layouts start invisible so that they appear only through the scale animations.
            resultLayout.setVisibility(View.INVISIBLE);
            boostButtonLayout = (RelativeLayout) findViewById(R.id.p0);
            boostButtonLayout.setVisibility(View.INVISIBLE);
            boostButtonLayout.setOnClickListener(new BoostButtonClickListener(this));
            iconView = (ImageView) findViewById(R.id.is);
            messageView = (TextView) findViewById(R.id.uo);
            // Any failure while looking up views or loading the icon is printed, and onCreate
            // continues.
            iconView.setImageDrawable(ColorManager.getInstance().getDrawable(R.drawable.ik));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // The override has to follow super.finish to replace the closing transition.
        overridePendingTransition(0, 0);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ThemeChangedEvent event) {
        try {
            // Any failure while reloading the themed icon is ignored.
            iconView.setImageDrawable(ColorManager.getInstance().getDrawable(R.drawable.ik));
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * animation when result in
     *
     * @param memoryPercent
     * @param startMemory
     */
    void animateResultIn(int memoryPercent, long startMemory) {
        try {
            resultLayout.setVisibility(View.VISIBLE);
            AnimatorSet mAnimatorSet = new AnimatorSet();
            // Scales the panel from 0 to full size around its pivot over 400 ms. memoryPercent and
            // startMemory are passed on only through the listener.
            PropertyValuesHolder mScaleX = PropertyValuesHolder.ofFloat("scaleX", new float[]{0, 1});
            PropertyValuesHolder mScaleY = PropertyValuesHolder.ofFloat("scaleY", new float[]{0, 1});
            showAnimator = ObjectAnimator.ofPropertyValuesHolder(resultLayout, new PropertyValuesHolder[]{mScaleX, mScaleY});
            showAnimator.setDuration(400);
            showAnimator.addListener(new BoostAnimListener(this,memoryPercent, startMemory));
            mAnimatorSet.play(showAnimator);
            mAnimatorSet.start();
        } catch (Exception e) {
            // If the animation cannot be set up, the screen finishes instead.
            finish();
        }
    }

    /**
     * show clean result message
     *
     * @param memoryContent
     * @param timeContent
     */
    void showResultMessage(int memory, String memoryContent, String timeContent) {
        try {
            // When the freed memory is above zero, string li is formatted with the number and an
            // HTML fragment holding the colored memoryContent followed by timeContent, then
            // rendered by Html.fromHtml. With zero or less, only memoryContent is shown and
            // timeContent is dropped.
            if (memory > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append("<font color=").append(ColorManager.getInstance().getColor(R.color.k_)).append(">").append(memoryContent).append("</font> ");
                builder.append(timeContent);
                String memoryStr = "" + memory;
                Spanned mSpanned = Html.fromHtml(String.format(getString(R.string.li), memoryStr, builder.toString()));
                messageView.setText(mSpanned);
            }else{
                messageView.setText(memoryContent);
            }
            AnimatorSet mAnimatorSet = new AnimatorSet();
            PropertyValuesHolder mScaleX = PropertyValuesHolder.ofFloat("scaleX", new float[]{1, 0});
            PropertyValuesHolder mScaleY = PropertyValuesHolder.ofFloat("scaleY", new float[]{1, 0});
            hideAnimator = ObjectAnimator.ofPropertyValuesHolder(resultLayout, new PropertyValuesHolder[]{mScaleX, mScaleY});
            hideAnimator.setDuration(400);
            PropertyValuesHolder mScaleX2 = PropertyValuesHolder.ofFloat("scaleX", new float[]{0, 1});
            PropertyValuesHolder mScaleY2 = PropertyValuesHolder.ofFloat("scaleY", new float[]{0, 1});

            buttonAnimator = ObjectAnimator.ofPropertyValuesHolder(boostButtonLayout, new PropertyValuesHolder[]{mScaleX2, mScaleY2});
            buttonAnimator.addListener(new BoostAnimEndListener(this));
            buttonAnimator.setDuration(500);
            // The panel shrinks for 400 ms first and the button grows for 500 ms after it, so
            // BoostAnimEndListener fires about 900 ms after the set starts.
            mAnimatorSet.play(buttonAnimator).after(hideAnimator);
            mAnimatorSet.start();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means that leaving the screen ends it rather than keeping it in the
        // back stack.
        finish();
    }

    @Override
    public String getPageName() {
        return "v6_notifier_quickboost";
    }
}
