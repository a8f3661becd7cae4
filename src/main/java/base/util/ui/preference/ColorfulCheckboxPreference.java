/*
 * A CheckBoxPreference subclass that only forwards its XML constructor and onBindView to the
 * superclass, adding no behaviour of its own.
 */
package base.util.ui.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

public class ColorfulCheckboxPreference extends CheckBoxPreference {


	public ColorfulCheckboxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

	}

}
