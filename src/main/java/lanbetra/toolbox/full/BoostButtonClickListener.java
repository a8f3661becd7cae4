/*
 * Keeps the QuickBoostAnimActivity so that a tap can start ASplash from it and then end that
 * activity.
 */
package lanbetra.toolbox.full;

import android.content.Intent;
import android.view.View;

class BoostButtonClickListener implements View.OnClickListener {

	final QuickBoostAnimActivity activity;

	BoostButtonClickListener(QuickBoostAnimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the app and closes the quick boost screen.
		activity.startActivity(new Intent(activity, ASplash.class));
		activity.finish();
	}
}
