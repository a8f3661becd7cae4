/*
 * Wraps a list adapter and removes a set of positions with an animation. The on-screen rows for
 * those positions are found in the list view, and each slides left by its own width with a
 * staggered start. When the combined animation ends, DismissEndListener calls removeItems, which
 * hands every position, sorted from high to low, to the OnDismissCallback given at construction.
 * The list view comes from BaseAdapterDecorator and must be set before animateDismiss is called.
 */
package lanbetra.toolbox.full.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.util.AdapterViewUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DismissAnimationAdapter extends BaseAdapterDecorator {
    /**
     * Receives the list view and the descending position array, and does the actual removal from
     * the data.
     */
    private final OnDismissCallback itemRemover;

    public DismissAnimationAdapter(BaseAdapter baseAdapter, OnDismissCallback itemRemover) {
        super(baseAdapter);
        this.itemRemover = itemRemover;
    }

    /**
     * Visible rows are slid out one after another and all positions are removed when the whole set
     * ends. With no visible row, the items are removed at once and null is returned. Throws
     * IllegalStateException while getAbsListView() is null.
     */
    public AnimatorSet animateDismiss(Collection<Integer> dismissPositions) {
        // Copied so that later changes to the caller's collection do not alter what is removed at
        // the end; duplicates are kept.
        List<Integer> itemIdsToDismiss = new ArrayList(dismissPositions);
        if (getAbsListView() != null) {
            List<View> highlightedViews = findViewsFor(itemIdsToDismiss);
            // Staggered start: the first visible row begins after 60 ms, the next after 160 ms,
            // the third after 260 ms, and each slide lasts 300 ms, so three rows finish at 560 ms.
            int startDelay = 60;
            AnimatorSet startSet = null;
            if (!highlightedViews.isEmpty()) {
                List<Animator> animators = new ArrayList();
                for (View view : highlightedViews) {
                    Animator animator = createSlideOutAnimator(view);
                    animator.setStartDelay(startDelay);
                    startDelay += 100;
                    animators.add(animator);
                }
                startSet = new AnimatorSet();
                Animator[] animatorArray = new Animator[animators.size()];
                for (int i = 0; i < animatorArray.length; i++) {
                    animatorArray[i] = animators.get(i);
                }
                startSet.playTogether(animatorArray);
                // Removal waits for the whole set to end, and it also covers positions with no
                // on-screen row, which are removed at that point without animation.
                startSet.addListener(new DismissEndListener(this, itemIdsToDismiss));
                startSet.start();
            } else {
                removeItems(itemIdsToDismiss);
            }
            return startSet;
        }
        throw new IllegalStateException("Call setAbsListView() on this DismissAnimationAdapter before calling setAdapter()!");
    }

    /**
     * Only children currently attached to the list view are examined, so positions scrolled out of
     * view yield no view.
     */
    private List<View> findViewsFor(Collection<Integer> itemIdsToDismiss) {
        List<View> itemsToDelete = new ArrayList();
        for (int i = 0; i < getAbsListView().getChildCount(); i++) {
            View currentView = getAbsListView().getChildAt(i);
            // Each on-screen child is matched by the position AdapterViewUtil reports for it.
            if (itemIdsToDismiss.contains(Integer.valueOf(AdapterViewUtil.getPositionForView(getAbsListView(), currentView)))) {
                itemsToDelete.add(currentView);
            }
        }
        return itemsToDelete;
    }

    private Animator createSlideOutAnimator(View child) {
        int childWidth = child.getWidth();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(child, "translationX", new float[]{0.0f, (float) (-childWidth)});
        animator.setDuration(300);
        animator.addListener(new SlideOutListener(this, child));
        animatorSet.play(animator);
        return animatorSet;
    }

    /**
     * Example: positions {2, 7, 4} sort to [2, 4, 7] and are passed as [7, 4, 2], so a remover
     * that deletes in array order never shifts a position it has yet to use.
     */
    final void removeItems(Collection<Integer> itemIdsToDismiss) {
        List<Integer> itemsToDelete = new ArrayList(itemIdsToDismiss);
        Collections.sort(itemsToDelete);
        // Positions are handed over from the highest to the lowest
        int[] deletePositions = new int[itemsToDelete.size()];
        for (int i = 0; i < itemsToDelete.size(); i++) {
            deletePositions[i] = itemsToDelete.get((itemsToDelete.size() - 1) - i).intValue();
        }
        this.itemRemover.onDismiss(getAbsListView(), deletePositions);
    }
}
