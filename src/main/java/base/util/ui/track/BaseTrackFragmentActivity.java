/*
 * Brings the same track-on-resume pattern to BaseFragmentActivity, together with the icon and
 * image loading helpers. The no-title feature is requested before super.onCreate, since window
 * features must be requested before content is added. Tracking runs after super.onResume, using
 * the page name, which defaults to the simple class name.
 */
package base.util.ui.track;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import base.util.ViewMarginsUtil;
import base.util.ui.activity.BaseFragmentActivity;
import base.util.ui.loader.handler.DisplayOptions;

/**
 * A fragment activity whose page name goes into the Tracker history each time it shows.
 */
public abstract class BaseTrackFragmentActivity extends BaseFragmentActivity {

	public String getPageName() {
		return getClass().getSimpleName();
	}

	public boolean isTrackEnabled() {
		return true;
	}

	/** true for screens that set their own content view */
	public boolean useOwnLayout() {
		return false;
	}

	/** false hides the window's own title bar */
	public boolean showTitlebar() {
		return true;
	}

	public Context getContext() {
		return this;
	}

	public void loadIcon(ImageView imageView, String uri, DisplayOptions options) {
		// loadIcon always falls back to the default icon, while loadImage lets the caller choose
		// the fallback resource.
		displayImageWithResource(imageView, uri, ViewMarginsUtil.getDefaultIconId(), options);
	}

	public void loadImage(ImageView imageView, String uri, int resource, DisplayOptions options) {
		displayImageWithResource(imageView, uri, resource, options);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!showTitlebar()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isTrackEnabled()) {
			// Each resume adds one timestamped entry to the shared Tracker.
			Tracker.getInstance(this).track(getPageName());
		}
	}
}
