// Stand-in for the icon-font library's IconicsImageView: an ImageView showing one of the app's
// Toolbox icons, tinted with the icon colour.
package com.iconics.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import lanbetra.toolbox.full.iconicdroid.Toolbox;

public class IconicsImageView extends ImageView {

	public IconicsImageView(Context context) {
		super(context);
	}

	public IconicsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IconicsImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setIcon(Toolbox.Icon icon) {
		setImageDrawable(Toolbox.getIconDrawable(getContext(), icon));
	}

	/**
	 * Tints the icon; the colour stays for icons set later.
	 */
	public void setColor(int color) {
		setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}
}
