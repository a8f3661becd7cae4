/*
 * Click listener that dismisses the MaterialDialog it was built with. Dismissing also fires any
 * dismiss listener set on that dialog.
 */
package lanbetra.toolbox.full;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogCloseClickListener implements View.OnClickListener {
  final AShortcutClean clean;
  final MaterialDialog dialog;

  DialogCloseClickListener(AShortcutClean clean, MaterialDialog dialog) {
    this.clean = clean;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View arg0) {
    dialog.dismiss();
  }
}
