/*
 * Handles a tap on a nested clean row by asking PackageUtil to open app settings for the item's
 * title, which is its path, using the application context.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.view.View;

import base.util.PackageUtil;

class CleanItemClickListener implements View.OnClickListener {
    final CleanItem owner;
    final Context context;
    final CleanItem item;

    CleanItemClickListener(CleanItem owner, Context context, CleanItem item) {
        this.owner = owner;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PackageUtil.openAppSettings(context.getApplicationContext(), item.getTitle());
    }
}
