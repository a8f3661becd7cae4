/*
 * Adds one more hook below BaseClickListener: throttled clicks reach handleClick, which does
 * nothing unless it is overridden.
 */
package util;

import android.view.View;

/**
 * A BaseClickListener whose subclasses may take the filtered click in handleClick instead.
 */
public abstract class ViewClickListener extends BaseClickListener {

	@Override
	protected void onViewClick(View view) {
		handleClick(view);
	}

	protected void handleClick(View view) {
	}
}
