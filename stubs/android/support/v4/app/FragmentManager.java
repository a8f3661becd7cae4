// Stand-in for the support library's FragmentManager: wraps the activity's framework
// android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {

	final android.app.FragmentManager manager;

	FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	public Fragment findFragmentByTag(String tag) {
		android.app.Fragment fragment = manager.findFragmentByTag(tag);
		return fragment instanceof Fragment ? (Fragment) fragment : null;
	}
}
