/*
 * Wraps a list adapter so that a set of list positions can be removed with animation.
 * animateDismiss finds the rows now on screen at those positions and slides each one left by its
 * own width, with staggered starts, in one AnimatorSet. When the set ends, DismissAnimatorAdapter
 * calls dismissPositions, which hands the positions to the OnDismissCallback, highest first. An
 * AbsListView must be attached to the decorator before animateDismiss runs, or it throws
 * IllegalStateException.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class CoolerDismissAdapter extends com.nhaarman.listviewanimations.BaseAdapterDecorator {
    private final com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback dismissCallback;

    public CoolerDismissAdapter(BaseAdapter baseAdapter, com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback dismissCallback) {
        super(baseAdapter);
        this.dismissCallback = dismissCallback;
    }

    /**
     * The positions are copied into a list first, so the caller's collection is not read again
     * once the animation ends.
     */
    public void animateDismiss(Collection<Integer> positions) {
        final ArrayList positionList = new ArrayList(positions);
        AbsListView listView = this.getAbsListView();
        if (listView == null) {
            throw new IllegalStateException("Call setAbsListView() on this CoolerDismissAdapter before calling setAdapter()!");
        } else {
            List views = this.getChildViews(positionList);
            // The first row starts after 60 ms and each later row starts 100 ms after the one
            // before it, so three rows start at 60, 160 and 260 ms.
            int delay = 60;
            if (!views.isEmpty()) {
                ArrayList animators = new ArrayList();
                Iterator iterator = views.iterator();
                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    Animator animator = this.createDismissAnimation(view);
                    animator.setStartDelay(delay);
                    delay += 100;
                    animators.add(animator);
                }
                AnimatorSet animatorSet = new AnimatorSet();
                Animator[] animatorArray = new Animator[animators.size()];
                for (int i = 0; i < animatorArray.length; i++) {
                    animatorArray[i] = (Animator) animators.get(i);
                }
                // playTogether starts every row's animator at once, and the start delays set above
                // still space them out; the single listener fires once, after the last row
                // finishes.
                animatorSet.playTogether(animatorArray);
                animatorSet.addListener(new DismissAnimatorAdapter(this, positionList));
                animatorSet.start();
            } else {
                // None of the positions has a row on screen, so the callback runs at once with no
                // animation.
                this.dismissPositions(positionList);
            }
        }
    }

    /**
     * Only rows now laid out as children of the list are matched; positions scrolled out of view
     * yield no view and are simply not animated.
     */
    private List<View> getChildViews(Collection<Integer> positions) {
        AbsListView listView = this.getAbsListView();
        ArrayList views = new ArrayList();
        for (int i = 0; i < listView.getChildCount(); ++i) {
            View child = listView.getChildAt(i);
            int position = com.nhaarman.listviewanimations.util.AdapterViewUtil.getPositionForView(listView, child);
            if (positions.contains(position)) {
                views.add(child);
            }
        }
        return views;
    }

    private Animator createDismissAnimation(final View view) {
        int width = view.getWidth();
        AnimatorSet animatorSet = new AnimatorSet();
        // Moves the row from its own place to a full width to its left over 300 ms;
        // ViewFadeOutListener hides it once the slide ends.
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, (float) (-width)});
        slideOut.setDuration(300L);
        slideOut.addListener(new ViewFadeOutListener(this, view));
        animatorSet.play(slideOut);
        return animatorSet;
    }

    final void dismissPositions(Collection<Integer> positions) {
        final ArrayList sorted = new ArrayList(positions);
        Collections.sort(sorted);
        // hand the positions over in descending order
        int[] descending = new int[sorted.size()];
        // For example, positions {2, 7, 4} sort to [2, 4, 7] and are then copied back to front as
        // [7, 4, 2].
        for (int i = 0; i < sorted.size(); ++i) {
            descending[i] = (Integer) sorted.get(sorted.size() - 1 - i);
        }
        this.dismissCallback.onDismiss(this.getAbsListView(), descending);
    }
}
