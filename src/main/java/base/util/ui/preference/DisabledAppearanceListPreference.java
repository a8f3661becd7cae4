/*
 * A ListPreference that can look and act disabled. Its row is drawn disabled unless the preference
 * is enabled and clickEnabled is true, and taps do not open the choice dialog while clickEnabled
 * is false.
 */
package base.util.ui.preference;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DisabledAppearanceListPreference extends ListPreference {


	/**
	 * Defaults to false, so rows start greyed out and do not respond to taps.
	 */
	protected boolean clickEnabled = false;
	
	public DisabledAppearanceListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// Runs on every bind, so the row's look follows the current isEnabled() and clickEnabled
		// values each time it is shown.
		setAppearanceEnabled(view, isEnabled() && clickEnabled);
	}

    /**
     * Applies the state to the view and, by recursion, to every descendant, so the title, summary
     * and widget all change together.
     */
    protected void setAppearanceEnabled(View view, boolean enabled) {
    	view.setEnabled(enabled);
        if(view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)view;
            for (int i = 0; i < vg.getChildCount(); i++) {
            	setAppearanceEnabled(vg.getChildAt(i), enabled);
            }
        }
    }
    
	@Override
	protected void onClick() {
		if(clickEnabled) {
			super.onClick();
		}
	}

}
