/*
 * Tracks on resume like the tracked activities, reaching the Tracker through the fragment's
 * context. Images load through the ImageLoader singleton, with the default icon as fallback.
 */
package base.util.ui.track;

import android.widget.ImageView;

import base.util.ViewMarginsUtil;
import base.util.ui.loader.handler.DisplayOptions;
import base.util.ui.loader.handler.ImageLoader;
import base.util.ui.pager.BaseFragment;

/**
 * A pager fragment whose page name goes into the Tracker history each time it resumes.
 */
public abstract class TrackedFragment extends BaseFragment {

	public String getPageName() {
		return getClass().getSimpleName();
	}

	public boolean isTrackingEnabled() {
		return true;
	}

	public void loadImage(ImageView imageView, String uri, DisplayOptions options) {
		ImageLoader.getInstance(getContext()).displayWithResource(imageView, uri, ViewMarginsUtil.getDefaultIconId(), options);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isTrackingEnabled()) {
			// A resumed fragment is attached, so getContext gives its activity here.
			Tracker.getInstance(getContext()).track(getPageName());
		}
	}
}
