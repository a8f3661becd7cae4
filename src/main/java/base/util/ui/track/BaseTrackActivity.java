/*
 * Window features are requested in onCreate before super is called, because requestWindowFeature
 * must come before content is set. Tracking runs after super.onResume, using the page name, which
 * defaults to the simple class name.
 */
package base.util.ui.track;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import base.util.ui.activity.BaseActivity;

/**
 * An activity whose page name goes into the Tracker history each time it shows.
 */
public abstract class BaseTrackActivity extends BaseActivity {

	public String getPageName() {
		return getClass().getSimpleName();
	}

	public boolean isTrackEnabled() {
		return true;
	}

	public boolean isFullscreen() {
		return false;
	}

	/** false hides the window's own title bar */
	public boolean isTitlebarEnabled() {
		return true;
	}

	public Context getHostContext() {
		return getContext();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!isTitlebarEnabled()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (isFullscreen()) {
			// Full screen is set before content as well, so the first layout already covers the
			// status bar area.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isTrackEnabled()) {
			// Every resume adds an entry, so coming back to the screen records it again.
			Tracker.getInstance(this).track(getPageName());
		}
	}
}
