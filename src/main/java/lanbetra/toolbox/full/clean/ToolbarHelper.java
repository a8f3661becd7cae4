/*
 * Static helpers that find the shared toolbar and its two buttons by view id and set their
 * visibility, text, text color, background, enabled state and click listener. Activity and
 * BaseFragment overloads first look up toolbar_ll and pass it to the View overloads, which look up
 * the button ids inside it. The View overloads for buttons catch exceptions and log them under
 * TAG, so a missing toolbar only logs. The Object overloads act on an Activity or a BaseFragment
 * and do nothing for any other type.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.LogUtil;
import base.util.ui.pager.BaseFragment;

import com.manager.loader.ColorManager;

import lanbetra.toolbox.full.resources.ColorIds;
import lanbetra.toolbox.full.resources.DrawableIds;
import lanbetra.toolbox.full.resources.ViewIds;

public class ToolbarHelper {

	private static final String TAG = "bl";
	
	/**
	 * A null activity or a missing toolbar_ll leaves everything unchanged.
	 */
	public static void setToolbarVisible(Activity activity, boolean visible) {
		if (activity != null) {
			View viewById = activity.findViewById(ViewIds.toolbar_ll);
			setViewVisible(viewById, visible);
		}
	}

	/**
	 * Hidden views use GONE, so they give up their layout space rather than leaving a gap; a null
	 * view is ignored.
	 */
	public static void setViewVisible(View v, boolean visible) {
		if (v != null) {
			v.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	
	public static void setToolbarVisible(BaseFragment fragment, boolean visible) {
		if (fragment != null) {
			View v = fragment.findViewById(ViewIds.toolbar_ll);
			setViewVisible(v, visible);
		}
	}

	public static void resetToolbar(BaseFragment fragment, boolean visible) {
	}

	/**
	 * For a toolbar passed as its own view: shows or hides it.
	 */
	public static void setToolbarVisible(View toolbar, boolean visible) {
		setViewVisible(toolbar, visible);
	}

	/**
	 * Same as setToolbarVisible(View); the clean screen's handler calls it with true to show the
	 * toolbar again.
	 */
	public static void resetToolbar(View toolbar, boolean visible) {
		setViewVisible(toolbar, visible);
	}
	
	/**
	 * A null fragment throws inside the try and is only logged.
	 */
	public static void setButton1Visible(BaseFragment fragment, boolean visible) {
		try {
			View v = fragment.findViewById(ViewIds.toolbar_ll);
			setButton1Visible(v, visible);
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}
	
	/**
	 * If toolbar_button_ll is not a LinearLayout the cast fails and is logged; a missing button is
	 * ignored.
	 */
	public static void setButton1Visible(View v, boolean visible) {
		try {
			LinearLayout btn = (LinearLayout) v.findViewById(ViewIds.toolbar_button_ll);
			if (btn != null) {
				btn.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	public static void setButton2Visible(BaseFragment fragment, boolean visible) {
		try {
			View v = fragment.findViewById(ViewIds.toolbar_ll);
			setButton2Visible(v, visible);
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}
	
	public static void setButton2Visible(View v, boolean visible) {
		try {
			LinearLayout btn2 = (LinearLayout) v.findViewById(ViewIds.toolbar_button2_ll);
			if (btn2 != null) {
				btn2.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	/**
	 * The activity is searched for toolbar_ll first, and the button is then looked up inside it.
	 */
	public static void setButton2Visible(Activity activity, boolean visible) {
		try {
			View v = activity.findViewById(ViewIds.toolbar_ll);
			setButton2Visible(v, visible);
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	/**
	 * Disabling the button container stops its own clicks; its child views are not changed here.
	 */
	public static void setButton2Enabled(View v, boolean enabled) {
		try {
			LinearLayout btn2 = (LinearLayout) v.findViewById(ViewIds.toolbar_button2_ll);
			if (btn2 != null) {
				btn2.setEnabled(enabled);
			}
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	/**
	 * Uses the base selector drawable, while the White variants use the white selector; any obj
	 * other than an Activity or BaseFragment leaves btn null, so nothing happens.
	 */
	public static void setButton2Background(Object obj) {
		LinearLayout btn = null;
		if (obj instanceof Activity) {
			btn = (LinearLayout) ((Activity) obj).findViewById(ViewIds.toolbar_button2_ll);
		} else if (obj instanceof BaseFragment) {
			btn = (LinearLayout) ((BaseFragment) obj).findViewById(ViewIds.toolbar_button2_ll);
		}
		if (btn != null) {
			btn.setBackgroundDrawable(ColorManager.getInstance().getDrawable(DrawableIds.base_toolbar_btn_selector));
		}
	}

	/**
	 * colorId is a color resource id, resolved through ColorManager before it is applied. The ...Value
	 * variants take a color that is already resolved.
	 */
	public static void setButton1TextColor(Object obj, int colorId) {
		setButton1TextColorValue(obj, resolveColor(colorId));
	}

	private static int resolveColor(int colorId) {
		return ColorManager.getInstance().getColor(colorId);
	}

	public static void setButton2TextColor(Object obj, int colorId) {
		setButton2TextColorValue(obj, resolveColor(colorId));
	}

	/**
	 * color goes straight to setTextColor, so it must be a color value, not a resource id.
	 */
	public static void setButton2TextColorValue(Object obj, int color) {
		TextView tv = null;
		if (obj instanceof Activity) {
			Activity act = (Activity) obj;
			tv = (TextView) act.findViewById(ViewIds.toolbar_button2_tv);
		} else if (obj instanceof BaseFragment) {
			BaseFragment fragment = (BaseFragment) obj;
			tv = (TextView) fragment.findViewById(ViewIds.toolbar_button2_tv);
		}
		if (tv != null) {
			tv.setTextColor(color);
		}
	}

	/**
	 * Targets toolbar_button_tv, while the button 2 variant targets toolbar_button2_tv; the lookup
	 * is by id in the whole Activity or fragment, not within toolbar_ll.
	 */
	public static void setButton1TextColorValue(Object obj, int color) {
		TextView tv = null;
		if (obj instanceof Activity) {
			Activity act = (Activity) obj;
			tv = (TextView) act.findViewById(ViewIds.toolbar_button_tv);
		} else if (obj instanceof BaseFragment) {
			BaseFragment fragment = (BaseFragment) obj;
			tv = (TextView) fragment.findViewById(ViewIds.toolbar_button_tv);
		}
		if (tv != null) {
			tv.setTextColor(color);
		}
	}

	public static void setButton1Background(Object obj) {
		LinearLayout btn = null;
		if (obj instanceof Activity) {
			Activity act = (Activity) obj;
			btn = (LinearLayout) act.findViewById(ViewIds.toolbar_button_ll);
		} else if (obj instanceof BaseFragment) {
			BaseFragment fragment = (BaseFragment) obj;
			btn = (LinearLayout) fragment.findViewById(ViewIds.toolbar_button_ll);
		}
		if (btn != null) {
			btn.setBackgroundDrawable(ColorManager.getInstance().getDrawable(DrawableIds.base_toolbar_btn_selector));
		}
	}

	public static void setButton2WhiteBackground(Object obj) {
		LinearLayout btn = null;
		if (obj instanceof Activity) {
			Activity act = (Activity) obj;
			btn = (LinearLayout) act.findViewById(ViewIds.toolbar_button2_ll);
		} else if (obj instanceof BaseFragment) {
			BaseFragment fragment = (BaseFragment) obj;
			btn = (LinearLayout) fragment.findViewById(ViewIds.toolbar_button2_ll);
		}
		if (btn != null) {
			btn.setBackgroundDrawable(ColorManager.getInstance().getDrawable(DrawableIds.v6_toolbar_btn_white_selector));
		}
	}

	/**
	 * Looks up toolbar_ll in the fragment and sets the text through the View overload, so a
	 * failure in either lookup is caught and logged.
	 */
	public static void setButton1Text(BaseFragment fragment, String text) {
		try {
			View v = fragment.findViewById(ViewIds.toolbar_ll);
			setButton1Text(v, text);
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	public static void setButton2Text(BaseFragment fragment, String text) {
		try {
			View v = fragment.findViewById(ViewIds.toolbar_ll);
			setButton2Text(v, text);
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	public static void setButton1WhiteBackground(Object obj) {
		LinearLayout btn = null;
		if (obj instanceof Activity) {
			Activity act = (Activity) obj;
			btn = (LinearLayout) act.findViewById(ViewIds.toolbar_button_ll);
		} else if (obj instanceof BaseFragment) {
			BaseFragment fragment = (BaseFragment) obj;
			btn = (LinearLayout) fragment.findViewById(ViewIds.toolbar_button_ll);
		}
		if (btn != null) {
			btn.setBackgroundDrawable(ColorManager.getInstance().getDrawable(DrawableIds.v6_toolbar_btn_white_selector));
		}
	}

	/**
	 * Only the text changes; background and color stay as the other helpers last set them.
	 */
	public static void setButton1Text(View v, String text) {
		try {
			TextView tv = (TextView) v.findViewById(ViewIds.toolbar_button_tv);
			if (tv != null) {
				tv.setText(text);
			}
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	public static void setButton2Text(View v, String text) {
		try {
			TextView tv = (TextView) v.findViewById(ViewIds.toolbar_button2_tv);
			if (tv != null) {
				tv.setText(text);
			}
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	/**
	 * Finds the toolbar in the activity and gives both of its buttons the same listener.
	 */
	public static void setToolbarClickListeners(Activity activity, OnClickListener l) {
		try {
			View v = activity.findViewById(ViewIds.toolbar_ll);
			setButtonClickListeners(v, l);
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	/**
	 * One listener serves both buttons, so it has to tell them apart by the clicked view, for
	 * example by its id.
	 */
	public static void setButtonClickListeners(View v, OnClickListener l) {
		try {
			LinearLayout btn = (LinearLayout) v.findViewById(ViewIds.toolbar_button_ll);
			if (btn != null) {
				btn.setOnClickListener(l);
			}
			LinearLayout btn2 = (LinearLayout) v.findViewById(ViewIds.toolbar_button2_ll);
			if (btn2 != null) {
				btn2.setOnClickListener(l);
			}
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	/**
	 * The activity is searched for toolbar_ll first; a null activity is caught and logged.
	 */
	public static void setButton1Text(Activity activity, String text) {
		try {
			View v = activity.findViewById(ViewIds.toolbar_ll);
			setButton1Text(v, text);
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	public static void setButton2Text(Activity activity, String text) {
		try {
			View v = activity.findViewById(ViewIds.toolbar_ll);
			setButton2Text(v, text);
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}
	/**
	 * pkgSize switches between two styles. Non-null: button 1 gets the base background and the
	 * button 1 color, button 2 gets the white background, and both labels get the size in
	 * parentheses, so texts A and B with size 12 MB become A(12 MB) and B(12 MB). Null: both
	 * buttons take the white background and the button 2 color, and the texts are set unchanged.
	 */
	public static void setButtonTexts(Activity activity, String button1Text,
									  String button2Text, String pkgSize) {
		if (pkgSize != null) {
			ToolbarHelper.setButton1Background(activity);
			ToolbarHelper.setButton1TextColorValue(activity, ColorManager.getInstance().getColor(ColorIds.common_button1_text_color));
			ToolbarHelper.setButton2WhiteBackground(activity);
			ToolbarHelper.setButton2TextColorValue(activity, ColorManager.getInstance().getColor(ColorIds.common_button2_text_color));
			ToolbarHelper.setButton1Text(activity, button1Text + "(" + pkgSize + ")");
			ToolbarHelper.setButton2Text(activity, button2Text + "(" + pkgSize + ")");
		} else {
			ToolbarHelper.setButton1WhiteBackground(activity);
			ToolbarHelper.setButton1TextColorValue(activity, ColorManager.getInstance().getColor(ColorIds.common_button2_text_color));
			ToolbarHelper.setButton2WhiteBackground(activity);
			ToolbarHelper.setButton2TextColorValue(activity, ColorManager.getInstance().getColor(ColorIds.common_button2_text_color));
			ToolbarHelper.setButton1Text(activity, button1Text);
			ToolbarHelper.setButton2Text(activity, button2Text);
		}
	}
}
