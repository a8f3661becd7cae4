// Stand-in for the support library's FragmentActivity: a plain Activity whose fragments live in
// the framework's FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

	private FragmentManager supportManager;

	public FragmentManager getSupportFragmentManager() {
		if (supportManager == null) {
			supportManager = new FragmentManager(getFragmentManager());
		}
		return supportManager;
	}
}
