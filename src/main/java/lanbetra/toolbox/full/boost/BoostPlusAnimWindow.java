/*
 * show sets the icon list and fades the overlay in. Each animateIcon call plays one 400 ms step on
 * iconView, and its two listeners handle the icon change and the wake callback. BoostFragment and
 * BatteryActivity read iconIndex, iconUrls and animating directly to decide whether to play
 * another step or finish.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.util.ViewMarginsUtil;
import base.util.ui.loader.handler.ImageLoader;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import lanbetra.toolbox.full.battery.WakeListener;

import java.util.List;

/**
 * Overlay that shows the icon of each app being stopped, one animation step per app. Each step
 * ends by calling the wake listener, if one is set.
 */
public class BoostPlusAnimWindow extends FrameLayout {

	List<String> iconUrls;
	int iconIndex;
	ImageView iconView;
	boolean animating;
	private WakeListener wakeListener;

	public BoostPlusAnimWindow(Context context, AttributeSet attrs) {

		super(context, attrs);

		iconView = new ImageView(context);
		// 64 dp converted to pixels for the centred icon view.
		int size = ViewMarginsUtil.dipToPx(context, 64);
		addView(iconView, new LayoutParams(size, size, Gravity.CENTER));
	}

	public void setWakeListener(WakeListener wakeListener) {

		this.wakeListener = wakeListener;
	}

	/**
	 * Shows the overlay with the first of the given icons.
	 */
	public void show(List<String> urls) {

		// The list is kept by reference, not copied, and iconIndex restarts at zero for each run.
		iconUrls = urls;
		iconIndex = 0;
		setVisibility(VISIBLE);

		// With no icons the overlay still fades in and shows an empty icon view.
		if (!urls.isEmpty()) {
			ImageLoader.getInstance(getContext()).display(iconView, urls.get(0));
		}

		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(200);
		fadeIn.addListener(new NoOpAnimListener(this));
		fadeIn.start();
	}

	/**
	 * One step: the current icon spins away, then the next one is loaded.
	 */
	public void animateIcon() {

		// Set before the step starts; BoostFragment does not open the result while it is set.
		animating = true;

		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f),
				ObjectAnimator.ofFloat(iconView, "scaleX", 1f, 0.2f),
				ObjectAnimator.ofFloat(iconView, "scaleY", 1f, 0.2f),
				ObjectAnimator.ofFloat(iconView, "alpha", 1f, 0f));
		set.setDuration(400);
		set.addListener(new AnimImageListener(this));
		set.addListener(new BoostPlusAnimListener(this, wakeListener));
		set.start();
	}

	/**
	 * Moves to the next icon and puts the icon view back to its resting state.
	 */
	void nextIcon() {

		iconIndex++;
		// A step leaves the icon spun, shrunk to 0.2 and transparent. These lines restore it
		// before the next icon is shown.
		iconView.setRotation(0f);
		iconView.setScaleX(1f);
		iconView.setScaleY(1f);
		iconView.setAlpha(1f);
	}

	/**
	 * No tint: the icons show in their own colours.
	 */
	int getIconColorFilter() {

		return Color.TRANSPARENT;
	}
}
