/*
 * Keeps one lazily created Toast with a custom layout and reuses it: later calls only replace the
 * text in its TextView, so repeated messages update a single toast instead of queueing new ones.
 * All the static helpers go through the one shared instance, and errors are swallowed rather than
 * reported.
 */
package base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import lanbetra.luckad.ViewIds;
import lanbetra.toolbox.full.resources.LayoutRes;

@SuppressLint("InflateParams")
public class ToastHelper {

	private static ToastHelper instance;
	private Toast toast;

	public static ToastHelper getInstance() {
		if (null == instance) {
			instance = new ToastHelper();
		}
		return instance;
	}
	
	public static Toast makeText(Context context, String text, int duration) {
		return getInstance().prepareToast(context, text, duration);
	}

	public static void showResource(Context context, int textRes, int duration) {
		String text = context.getString(textRes);
		show(context, text, duration);
	}

	public static void show(Context context, String text, int duration) {		
		getInstance().showToast(context, text, duration);
	}
	
	
	
	public void showToast(Context context, String text, int duration) {
		try {
			toast = prepareToast(context, text, duration);
			toast.show();
		} catch (Exception e) {
		}
	}
	
	
	private Toast prepareToast(Context context, String text, int duration) {
		// Update any toast if u can
		try {
			// Once a toast exists, the context and duration of later calls are ignored; only the
			// text changes.
			if (null != toast) {
				View toastcontent = toast.getView();
				TextView toastextView = (TextView) toastcontent.findViewById(ViewIds.custom_toast_tv);
				toastextView.setText(text);
				return toast;
			}

			 // If we can't rely on a toast, create one
			toast = new Toast(context.getApplicationContext());
			// Center horizontally
			toast.setGravity(toast.getGravity() | Gravity.CENTER_HORIZONTAL, toast.getXOffset(), toast.getYOffset());

			LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE
					);
			View toastcontent = inflater.inflate(LayoutRes.toast_custom, null);
			TextView toastextView = (TextView) toastcontent.findViewById(ViewIds.custom_toast_tv);
			toastextView.setText(text);
			toast.setView(toastcontent);
			toast.setDuration(duration);
		} catch (Exception e) {
		}
		// Null only when the first Toast construction threw; showToast then swallows the exception
		// raised by show().
		return toast;
	}
}
