package lanbetra.toolbox.full.result;

import android.view.View;

/**
 * Removes the ad row on click, and skips the call when the list is empty.
 */
class RemoveFirstItemClickListener implements View.OnClickListener {
    final ResultAdapter adapter;
    RemoveFirstItemClickListener(ResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getCount() > 0) {
            adapter.removeAdItem();
        }
    }
}
