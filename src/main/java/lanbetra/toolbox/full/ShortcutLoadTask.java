/*
 * Refills ShortcutAdapter from AShortcut.shortcutItems. onPreExecute clears and refreshes, the
 * background loop publishes each item, onProgressUpdate adds it on the UI thread, and
 * onPostExecute refreshes once more.
 */
package lanbetra.toolbox.full;

import lanbetra.android.os.ModernAsyncTask;

class ShortcutLoadTask extends ModernAsyncTask<Void, ShortcutItem, Void> {
  final AShortcut shortcut;

  ShortcutLoadTask(AShortcut shortcut) {
    this.shortcut = shortcut;
  }

  @Override
  protected Void doInBackground(Void... params) {
    publishEntries();
    return null;
  }

  public void publishEntries() {
    try {
      // A failure partway stops publishing and is printed. onPostExecute still refreshes with the
      // items added so far.
      for (int i = 0; i < shortcut.shortcutItems.size(); i++) {
        ShortcutItem shortcutItem = shortcut.shortcutItems.get(i);
        publishProgress(new ShortcutItem[] { shortcutItem });
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  protected void onProgressUpdate(ShortcutItem... shortcutItems) {
    ShortcutItem shortcutItem = shortcutItems[0];
    shortcut.shortcutAdapter.addItem(shortcutItem);
  }

  @Override
  protected void onPreExecute() {
    shortcut.shortcutAdapter.clear();
    shortcut.shortcutAdapter.refresh();
  }

  @Override
  protected void onPostExecute(Void result) {
    shortcut.shortcutAdapter.refresh();
  }
}
