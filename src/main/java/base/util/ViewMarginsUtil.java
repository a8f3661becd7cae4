/*
 * Static helpers for view geometry and for the shared image-loading defaults. They cover dp
 * conversion, margins and backgrounds, plus the default icon both as a drawable and as a resource
 * id. The three options getters all return the same ImageLoadable.defaultOptions reference, and
 * the two icon getters return the same drawable lookup.
 */
package base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import base.android.app.BaseApplication;
import base.util.ui.loader.ImageLoadable;
import base.util.ui.loader.handler.DisplayOptions;

import lanbetra.toolbox.full.resources.DrawableIds;

/**
 * Sizes, margins and backgrounds of views, and the defaults the lists load icons with.
 */
public class ViewMarginsUtil {

	public static int dpToPx(Context context, float dp) {
		// Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 10 dp gives
		// 15 px and 1 dp gives 2 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dip) {
		return dpToPx(context, dip);
	}

	/** does nothing when the view has no margin layout params */
	public static void setMargins(View view, int left, int top, int right, int bottom) {
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
			// Changing the params object alone doesn't measure the view again; requestLayout
			// applies the new margins.
			view.requestLayout();
		}
	}

	public static void setBackground(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	/** the default icon, shown while an icon loads and when it fails */
	public static Drawable getPlaceholder() {
		// Reads through the application context, so it needs no activity.
		return BaseApplication.getContext().getResources().getDrawable(DrawableIds.common_default_icon);
	}

	public static Drawable getDefaultIcon() {
		return getPlaceholder();
	}

	/** resource id of the default icon */
	public static int getDefaultIconId() {
		return DrawableIds.common_default_icon;
	}

	public static DisplayOptions getImageOptions() {
		return ImageLoadable.defaultOptions;
	}

	public static DisplayOptions getIconOptions() {
		return ImageLoadable.defaultOptions;
	}

	public static DisplayOptions getDisplayOptions() {
		return ImageLoadable.defaultOptions;
	}
}
