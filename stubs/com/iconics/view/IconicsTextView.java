// Stand-in for the icon-font library's IconicsTextView: a plain TextView.
package com.iconics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A plain TextView in this stub: icon placeholders in its text stay as typed, whereas the
 * library's view replaces them with icons.
 */
public class IconicsTextView extends TextView {

	public IconicsTextView(Context context) {
		super(context);
	}

	public IconicsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IconicsTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
