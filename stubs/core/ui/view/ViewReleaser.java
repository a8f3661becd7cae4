// Stand-in for the view release helper: walks a view tree and lets go of its images and
// backgrounds so their bitmaps can be freed.
package core.ui.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ViewReleaser {

	private ViewReleaser() {
	}

	public static void release(View view) {
		if (view == null) {
			return;
		}
		Drawable background = view.getBackground();
		if (background != null) {
			background.setCallback(null);
			view.setBackground(null);
		}
		if (view instanceof ImageView) {
			ImageView image = (ImageView) view;
			if (image.getDrawable() != null) {
				image.getDrawable().setCallback(null);
				image.setImageDrawable(null);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				release(group.getChildAt(i));
			}
		}
	}
}
