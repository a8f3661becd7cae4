// Stand-in for the image effect library's listener: gets the finished image.
package image.effect.core;

import android.graphics.drawable.BitmapDrawable;

public interface ImageReadyListener {
	void onImageReady(BitmapDrawable drawable);
}
