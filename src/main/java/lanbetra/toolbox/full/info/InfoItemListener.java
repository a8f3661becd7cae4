/*
 * Click handler for one system-info row: opens a list dialog titled with the row's label, whose
 * single copy item goes to CopyTextCallback with both views.
 */
package lanbetra.toolbox.full.info;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A tap on an info row offers to copy the row to the clipboard.
 */
class InfoItemListener implements View.OnClickListener {
	final Context context;
	/**
	 * The views, not their texts, are kept, since SystemInfo rewrites the value on every refresh.
	 */
	private final TextView label;
	private final TextView value;

	InfoItemListener(Context context, TextView label, TextView value) {
		this.context = context;
		this.label = label;
		this.value = value;
	}

	@Override
	public void onClick(View view) {
		new MaterialDialog.Builder(context)
				.title(label.getText())
				.items(context.getString(R.string.wl_info_copy))
				.itemsCallback(new CopyTextCallback(this, label, value))
				.show();
	}
}
