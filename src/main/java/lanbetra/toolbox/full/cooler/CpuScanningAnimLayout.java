/*
 * Layout that spins its icon during a CPU scan. Once inflation finishes, it looks up the icon and
 * starts the spin at once; stopAnimation halts it. On Honeycomb and later, a property animator
 * rotates the icon without end; older platforms play a view animation loaded from resources. Both
 * paths install a listener that makes the icon visible when the animation starts.
 */
package lanbetra.toolbox.full.cooler;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clean.booster.phone.R;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;

public class CpuScanningAnimLayout extends RelativeLayout {
    private boolean scanning = false;

    ImageView iconView;
    private ObjectAnimator animator;
    private Animation animation;

    public CpuScanningAnimLayout(Context context) {
        super(context);
    }

    public CpuScanningAnimLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CpuScanningAnimLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public CpuScanningAnimLayout(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        iconView = (ImageView) findViewById(R.id.iw);

        // Starting here means the spin begins as soon as the layout is inflated, with no caller
        // needed.
        startAnimation();
    }

    public void startAnimation() {
        scanning = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Turns from 0 to 3600 degrees, which is ten full turns, over 7500 ms: 750 ms per turn
            // at constant speed, after a 500 ms start delay.
            PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat("rotation", new float[]{0.0F, 3600.0F});
            animator = ObjectAnimator.ofPropertyValuesHolder(iconView, new PropertyValuesHolder[]{rotation});
            animator.setStartDelay(500L);
            animator.setDuration(7500L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new CpuScanAnimatorListener(this));
            // RESTART jumps back to 0 degrees at the start of each cycle; 3600 is a multiple of
            // 360, so the jump cannot be seen.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
        } else {
            // older platforms fall back to a view animation
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.t);

            animation.setInterpolator(new LinearInterpolator());
            // fillAfter keeps the last frame applied after the animation ends.
            animation.setFillAfter(true);
            animation.setAnimationListener(new CpuScanAnimationListener(this));
            iconView.startAnimation(animation);
        }
    }

    public void stopAnimation() {
        // Clears any view animation and cancels whichever animation object exists; the null checks
        // cover the branch that did not run.
        iconView.clearAnimation();
        scanning = false;
        if (animator != null) {
            animator.cancel();
        }
        if (animation != null) {
            animation.cancel();
        }
    }
}
