/*
 * A scroll listener tied to the clean activity. Both callbacks are empty, so attaching it to a
 * list makes scrolling trigger nothing.
 */
package lanbetra.toolbox.full.clean;

import android.widget.AbsListView;

class CleanScrollListener implements AbsListView.OnScrollListener {
    final AClean cleanActivity;

    CleanScrollListener(AClean cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
