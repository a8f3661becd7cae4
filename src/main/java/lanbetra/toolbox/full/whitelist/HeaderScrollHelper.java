/*
 * hidden holds the target state, and hide and show return early when the header is already there,
 * so a stream of scroll events starts one animation instead of one per event. After a slide out
 * ends the header is set to GONE, and show makes it VISIBLE first so the slide in is drawn.
 */
package lanbetra.toolbox.full.whitelist;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import lanbetra.view.Refreshable;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides the screen's header out while its lists scroll on and back in when they scroll back, and
 * keeps the pages to refresh.
 */
class HeaderScrollHelper implements Animation.AnimationListener {
	private final View header;
	private final int touchSlop;
	private final List<Refreshable> pages = new ArrayList<Refreshable>();
	private boolean hidden;

	HeaderScrollHelper(View header, int touchSlop) {
		this.header = header;
		this.touchSlop = touchSlop;
	}

	/**
	 * A vertical drag past the touch slop hides the header when the finger moves up and shows it
	 * when it moves down. The drag itself is never consumed.
	 */
	boolean onScroll(MotionEvent event, boolean isScroll, float distanceX, float distanceY, View header) {
		// The header parameter is only checked for null; the field is the view that actually
		// moves.
		if (isScroll && header != null && Math.abs(distanceY) > touchSlop) {
			// For example, with a slop of 8 a distanceY of 12 hides the header, -12 shows it, and
			// 5 does nothing.
			if (distanceY > 0) {
				hide(200L);
			} else {
				show(200L);
			}
		}
		return false;
	}

	void hide(long duration) {
		if (hidden) {
			return;
		}
		hidden = true;
		header.startAnimation(slide(0f, -1f, duration));
	}

	void show(long duration) {
		if (!hidden) {
			return;
		}
		hidden = false;
		header.setVisibility(View.VISIBLE);
		header.startAnimation(slide(-1f, 0f, duration));
	}

	/**
	 * Moves the header by its own height, so the list below takes its place once it is gone.
	 */
	private Animation slide(float fromY, float toY, long duration) {
		// Moving from 0 to -1 shifts the header up by its full height, and -1 to 0 brings it back
		// down.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(duration);
		animation.setAnimationListener(this);
		return animation;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Checked when the animation ends, so GONE is only set if the header is still meant to be
		// hidden then.
		if (hidden) {
			header.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * A page the pager creates again is kept once.
	 */
	void addRefreshable(Refreshable page) {
		// contains uses equals, so the same page is listed once and refresh calls it only once.
		if (!pages.contains(page)) {
			pages.add(page);
		}
	}

	void refresh() {
		for (Refreshable page : pages) {
			page.refresh();
		}
	}
}
