// Stand-in for afollestad's MaterialDialog: an android.app.AlertDialog built from a Builder with a
// title, content text, positive/negative buttons, a custom view, an item list or a progress bar.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Built on android.app.AlertDialog in this stub, so the Builder's title, content and buttons go
 * into AlertDialog's own title, message and button slots; the library's MaterialDialog extends
 * Dialog and lays these out with its own views.
 */
public class MaterialDialog extends AlertDialog {

	/**
	 * Only onPositive and onNegative exist in this stub; the library's ButtonCallback also has
	 * onNeutral and onAny.
	 */
	public abstract static class ButtonCallback {
		public ButtonCallback() {
		}

		public void onPositive(MaterialDialog dialog) {
		}

		public void onNegative(MaterialDialog dialog) {
		}
	}

	public interface ListCallback {
		void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
	}

	private final Builder builder;
	private View customView;
	private TextView contentView;
	private ProgressBar progressBar;
	private TextView minMaxView;

	MaterialDialog(Builder builder) {
		super(builder.context);
		this.builder = builder;
		Context context = builder.context;
		if (builder.title != null) {
			setTitle(builder.title);
		}
		if (builder.progress) {
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
			layout.setPadding(padding, padding / 2, padding, padding / 2);
			contentView = new TextView(context);
			contentView.setText(builder.content);
			layout.addView(contentView);
			progressBar = builder.indeterminate ? new ProgressBar(context)
					: new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			progressBar.setIndeterminate(builder.indeterminate);
			progressBar.setMax(builder.maxProgress);
			layout.addView(progressBar);
			if (builder.showMinMax) {
				minMaxView = new TextView(context);
				layout.addView(minMaxView);
				showMinMax();
			}
			setView(layout);
		} else if (builder.items != null) {
			ListView list = new ListView(context);
			list.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, builder.items));
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (MaterialDialog.this.builder.listCallback != null) {
						MaterialDialog.this.builder.listCallback.onSelection(MaterialDialog.this, view, position,
								MaterialDialog.this.builder.items[position]);
					}
					if (MaterialDialog.this.builder.autoDismiss) {
						dismiss();
					}
				}
			});
			setView(list);
		} else if (builder.customView != null) {
			customView = builder.customView;
			if (builder.wrapInScrollView) {
				ScrollView scroll = new ScrollView(context);
				scroll.addView(customView);
				setView(scroll);
			} else {
				setView(customView);
			}
		}
		if (builder.content != null && !builder.progress) {
			setMessage(builder.content);
		}
		if (builder.positiveText != null) {
			setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
		}
		if (builder.negativeText != null) {
			setButton(BUTTON_NEGATIVE, builder.negativeText, (DialogInterface.OnClickListener) null);
		}
		setCancelable(builder.cancelable);
		if (builder.cancelListener != null) {
			setOnCancelListener(builder.cancelListener);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The buttons report to the callback and close the dialog unless autoDismiss was turned off.
		bindButton(BUTTON_POSITIVE);
		bindButton(BUTTON_NEGATIVE);
	}

	private void bindButton(final int which) {
		if (getButton(which) == null) {
			return;
		}
		getButton(which).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (builder.callback != null) {
					if (which == BUTTON_POSITIVE) {
						builder.callback.onPositive(MaterialDialog.this);
					} else {
						builder.callback.onNegative(MaterialDialog.this);
					}
				}
				if (builder.autoDismiss) {
					dismiss();
				}
			}
		});
	}

	public View getCustomView() {
		return customView;
	}

	public void setContent(CharSequence content) {
		if (contentView != null) {
			contentView.setText(content);
		} else {
			setMessage(content);
		}
	}

	public void setMaxProgress(int max) {
		if (progressBar == null) {
			return;
		}
		progressBar.setMax(max);
		if (minMaxView != null) {
			// May be called off the main thread; the label is written on it.
			minMaxView.post(new Runnable() {
				@Override
				public void run() {
					showMinMax();
				}
			});
		}
	}

	public void incrementProgress(int by) {
		if (progressBar == null) {
			return;
		}
		progressBar.incrementProgressBy(by);
		if (minMaxView != null) {
			showMinMax();
		}
	}

	private void showMinMax() {
		minMaxView.setText(progressBar.getProgress() + "/" + progressBar.getMax());
	}

	public static class Builder {
		final Context context;
		CharSequence title;
		CharSequence content;
		CharSequence positiveText;
		CharSequence negativeText;
		ButtonCallback callback;
		View customView;
		boolean wrapInScrollView;
		CharSequence[] items;
		ListCallback listCallback;
		boolean progress;
		boolean indeterminate;
		int maxProgress;
		boolean showMinMax;
		boolean autoDismiss = true;
		boolean cancelable = true;
		DialogInterface.OnCancelListener cancelListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder title(int titleRes) {
			return title(context.getText(titleRes));
		}

		public Builder title(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder content(int contentRes) {
			return content(context.getText(contentRes));
		}

		public Builder content(CharSequence content) {
			this.content = content;
			return this;
		}

		public Builder positiveText(int textRes) {
			positiveText = context.getText(textRes);
			return this;
		}

		public Builder negativeText(int textRes) {
			negativeText = context.getText(textRes);
			return this;
		}

		public Builder callback(ButtonCallback callback) {
			this.callback = callback;
			return this;
		}

		public Builder customView(int layoutRes, boolean wrapInScrollView) {
			return customView(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
		}

		public Builder customView(View view, boolean wrapInScrollView) {
			customView = view;
			this.wrapInScrollView = wrapInScrollView;
			return this;
		}

		public Builder items(CharSequence... items) {
			this.items = items;
			return this;
		}

		public Builder itemsCallback(ListCallback callback) {
			listCallback = callback;
			return this;
		}

		public Builder progress(boolean indeterminate, int max) {
			return progress(indeterminate, max, false);
		}

		public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
			progress = true;
			this.indeterminate = indeterminate;
			maxProgress = max;
			this.showMinMax = showMinMax;
			return this;
		}

		public Builder autoDismiss(boolean dismiss) {
			autoDismiss = dismiss;
			return this;
		}

		public Builder cancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder cancelListener(DialogInterface.OnCancelListener listener) {
			cancelListener = listener;
			return this;
		}

		public MaterialDialog build() {
			return new MaterialDialog(this);
		}

		public MaterialDialog show() {
			MaterialDialog dialog = build();
			dialog.show();
			return dialog;
		}
	}
}
