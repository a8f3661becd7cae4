/*
 * Maps the class names of AClean and ABoost2 to their drawables by string comparison, so callers
 * must pass fully qualified class names.
 */
package lanbetra.toolbox.full.widget.box;

import android.content.Context;
import android.graphics.drawable.Drawable;

import clean.booster.phone.R;

import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.clean.AClean;

/**
 * Icons of the app's own tools, by the class name of the tool's screen.
 */
public class BoxIconLoader {

	/**
	 * Returns null for a class that is not one of the tools.
	 */
	public static Drawable loadIcon(Context context, String className) {
		// A null className matches neither name and gives null.
		if (AClean.class.getName().equals(className)) {
			return context.getResources().getDrawable(R.drawable.kv);
		} else if (ABoost2.class.getName().equals(className)) {
			return context.getResources().getDrawable(R.drawable.ku);
		}
		return null;
	}
}
