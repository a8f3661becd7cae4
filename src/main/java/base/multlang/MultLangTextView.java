package base.multlang;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import lanbetra.toolbox.full.resources.Styleable;

public class MultLangTextView extends TextView {
	private static final String TAG = "MultLangTextView";

	public MultLangTextView(Context context) {
		super(context);
	}

	public MultLangTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Retrieve the string and set the text.
		setTextFromAttributes(context, attrs);
	}
	
	
	public MultLangTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// Retrieve the string and set the text.
		setTextFromAttributes(context, attrs);
	}
	
	/**
	 * Load text value by special ID and set the view.
	 */
	private void setTextFromAttributes(Context context, AttributeSet attrs) {
		// The typed array must be recycled once read; every path below reaches the recycle call.
		TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.multlang);
		// Get text value by ID.
		int stringID = ta.getResourceId(Styleable.multlang_text, -1);

		// getResourceId returns the -1 default when the attribute is missing or is a literal
		// string rather than a reference.
		if (stringID == -1) {
			// No id for the text, get the original text.
			String str = ta.getString(Styleable.multlang_text);
			// An empty or missing literal leaves whatever text the TextView constructor already
			// applied.
			if (!TextUtils.isEmpty(str)) {
				super.setText(str);
			}
		} else {
			super.setText(stringID);
		}

		// Release the typed array.
		ta.recycle();
	}
	
}
