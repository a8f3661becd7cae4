/*
 * Records the page name, by default the simple class name, in the shared Tracker after each
 * onResume; subclasses turn this off by overriding isTrackEnabled.
 */
package base.util.ui.track;

import android.content.Context;

import base.util.ui.activity.BasePreferenceActivity;

/**
 * A preference screen whose page name goes into the Tracker history each time it shows.
 */
public abstract class BaseTrackPreferenceActivity extends BasePreferenceActivity {

	public String getPageName() {
		return getClass().getSimpleName();
	}

	public boolean isTrackEnabled() {
		return true;
	}

	public Context getContext() {
		return this;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isTrackEnabled()) {
			Tracker.getInstance(this).track(getPageName());
		}
	}
}
