/*
 * A checkbox preference whose click does nothing unless clickEnabled is true, so the checked state
 * cannot be toggled by tapping.
 */
package base.util.ui.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

public class DisabledAppearanceCheckboxPreference extends CheckBoxPreference {


	/**
	 * Defaults to false. A subclass must set it to true to allow toggling.
	 */
	protected boolean clickEnabled = false;
	
	public DisabledAppearanceCheckboxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

	}

	@Override
	protected void onClick() {
		if(clickEnabled) {
			super.onClick();
		}
	}

}
