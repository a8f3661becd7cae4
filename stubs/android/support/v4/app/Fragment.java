// Stand-in for the support library's Fragment: the framework's android.app.Fragment does the
// work; this adds the inflater hook the support class has.
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;

public class Fragment extends android.app.Fragment {

	public Fragment() {
	}

	/**
	 * The inflater handed to onCreateView.
	 */
	public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
		return super.onGetLayoutInflater(savedInstanceState);
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		return getLayoutInflater(savedInstanceState);
	}

	private boolean userVisibleHint = true;

	/**
	 * Only kept, as the support class does: the framework's version reads getContext(), which a
	 * pager page may override to need its activity before it has one.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only stores the flag; the support class also defers starting a hidden fragment that has
		// not started yet.
		userVisibleHint = isVisibleToUser;
	}

	@Override
	public boolean getUserVisibleHint() {
		return userVisibleHint;
	}
}
