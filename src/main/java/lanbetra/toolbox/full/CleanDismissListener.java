/*
 * Finishes the AShortcutClean activity whenever the dialog this listens to is dismissed.
 */
package lanbetra.toolbox.full;

import android.content.DialogInterface;

class CleanDismissListener implements DialogInterface.OnDismissListener {
  final AShortcutClean clean;

  CleanDismissListener(AShortcutClean clean) {
    this.clean = clean;
  }

  @Override
  public void onDismiss(DialogInterface arg0) {
    clean.finish();
  }
}
