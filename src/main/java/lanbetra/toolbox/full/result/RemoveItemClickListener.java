package lanbetra.toolbox.full.result;

import android.view.View;

/**
 * Removes the ad row on click; on an empty list removeItem only logs.
 */
class RemoveItemClickListener implements View.OnClickListener {
    final ResultAdapter adapter;
    RemoveItemClickListener(ResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.removeAdItem();
    }
}
