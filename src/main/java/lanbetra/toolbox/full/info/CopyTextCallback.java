/*
 * Handles a tap on a dialog list item by copying a label and its value to the clipboard as one
 * line, then closing the dialog; the clipboard service is looked up through the owner's context.
 */
package lanbetra.toolbox.full.info;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

class CopyTextCallback implements MaterialDialog.ListCallback {
    final InfoItemListener owner;
    final TextView label;
    final TextView value;

    CopyTextCallback(InfoItemListener owner, TextView label, TextView value) {
        this.owner = owner;
        this.label = label;
        this.value = value;
    }

    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Copies text such as "Model: X" built as label, colon and space, then value. Any failure,
        // such as a missing service, is swallowed and skips the dismiss, so the dialog stays open.
        try {
            ((ClipboardManager) this.owner.context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.label.getText() + ": " + this.value.getText());
            dialog.dismiss();
        } catch (Throwable e) {
        }
    }
}
