/*
 * Shows a details dialog for one child of the adapter. The constructor resolves the item from its
 * group and child index and builds a dialog with a custom layout and a negative button. fillDialog
 * then writes the name, path and formatted size into that layout, colors the texts through
 * ColorManager and shows the dialog last, after everything is filled.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.text.Html;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

import com.manager.loader.ColorManager;

import lanbetra.toolbox.full.duplicatefile.DuplicateFileItem;

class FileDetailDialog extends MaterialDialog.ButtonCallback {

    final DuplicateFileAdapter adapter;
    private DuplicateFileItem fileItem;
    private MaterialDialog dialog;

    FileDetailDialog(final DuplicateFileAdapter adapter, int groupIndex, int childIndex) {
        super();
        this.adapter = adapter;
        this.fileItem = (DuplicateFileItem) this.adapter.getChildItem(groupIndex, childIndex);
        this.dialog = new MaterialDialog.Builder(this.adapter.context).customView(R.layout.cj, true).negativeText(R.string.eb).callback(this).build();
        fillDialog();
    }

    private void fillDialog()
    {
        try
        {
            View v = this.dialog.getCustomView();
            // The dialog is shown only when the custom view exists; any Throwable while filling it
            // is swallowed, and then nothing appears.
            if(v != null) {
                TextView nameText = (TextView) v.findViewById(R.id.ux);
                TextView pathText = (TextView) v.findViewById(R.id.tu);
                TextView sizeText = (TextView) v.findViewById(R.id.tv);

                nameText.setText(this.fileItem.name);
                String humanSize = Formatter.formatFileSize(this.adapter.context, this.fileItem.size);
                pathText.setText(String.format(this.adapter.context.getString(R.string.gw), this.fileItem.filePath));
                // Only the size is wrapped in an HTML font tag carrying the ColorManager color,
                // and Html.fromHtml renders the formatted text so that this part alone takes the
                // color.
                String size = "<font color=" + ColorManager.getInstance().getColor(R.color.j7) + ">" + humanSize + "</font>";
                sizeText.setText(Html.fromHtml(String.format(this.adapter.context.getString(R.string.gx), size)));

                nameText.setTextColor(ColorManager.getInstance().getColor(R.color.j8));
                pathText.setTextColor(ColorManager.getInstance().getColor(R.color.iz));
                sizeText.setTextColor(ColorManager.getInstance().getColor(R.color.iz));

                this.dialog.show();
            }
        }
        catch(Throwable ex)
        {
        }
    }
}
