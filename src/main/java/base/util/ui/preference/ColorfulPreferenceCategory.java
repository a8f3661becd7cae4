/*
 * A preference category header whose title view is styled from ColorManager colours, with fixed
 * height, padding and text size. onCreateView builds and styles the view and keeps a reference to
 * it. The two setters then recolour only that last created view.
 */
package base.util.ui.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.util.ViewMarginsUtil;

import com.manager.loader.ColorManager;

import lanbetra.toolbox.full.resources.ColorIds;

public class ColorfulPreferenceCategory extends PreferenceCategory {

	/**
	 * Null until onCreateView runs. After that it holds the most recently created title view.
	 */
	private TextView titleView;

	public ColorfulPreferenceCategory(Context context) {
		super(context);
	}

	public ColorfulPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorfulPreferenceCategory(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * If the superclass view cannot be created or is not a TextView, a plain TextView is used
	 * instead. The view is 36dp high with a 16dp left padding and 13sp text. If styling fails, for
	 * example through ColorManager, the error is printed and the partly styled view is still
	 * returned.
	 */
	@Override
	protected View onCreateView(ViewGroup parent) {
		titleView = null;
		try {
			titleView = (TextView) super.onCreateView(parent);
		}
		catch(Exception e) {
			titleView = new TextView(parent.getContext());
		}
		// try to set the bg color
		try {
			titleView.setBackgroundColor(ColorManager.getInstance().getColor(ColorIds.common_statusbar_bg));
			titleView.setHeight(ViewMarginsUtil.dpToPx(getContext(), 36));
			titleView.setPadding(ViewMarginsUtil.dpToPx(getContext(), 16), 0, 0, 0);				
			titleView.setTextColor(ColorManager.getInstance().getColor(ColorIds.hint));
			titleView.setTypeface(Typeface.DEFAULT);
			titleView.setGravity(Gravity.CENTER_VERTICAL);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return titleView;
	}

	/**
	 * Does nothing before the view exists. A later onCreateView builds a new view with
	 * ColorManager colours, so a colour set here is lost when the view is recreated.
	 */
	public void setTitleBackgroundColor(int color) {
		if(titleView != null) {
			titleView.setBackgroundColor(color);
		}
	}

	public void setTitleTextColor(int color) {
		if(titleView != null) {
			titleView.setTextColor(color);
		}
	}


}
