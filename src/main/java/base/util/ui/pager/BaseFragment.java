/*
 * Base fragment for pager pages. It keeps the host activity as a UiListener when the host
 * implements it. It fires onFirstVisible the first time the pager marks it visible to the user. It
 * also offers activity-like helpers: subclasses call inflateLayout to build their root view, after
 * which findViewById searches inside it. Context, package manager and inflater all come from the
 * host activity, and the context is cached as the application context. The lifecycle overrides
 * only pass through to the superclass.
 */
package base.util.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.util.ui.loader.LoaderFragment;

import com.manager.callback.UiListener;

public abstract class BaseFragment extends LoaderFragment  implements UiListener {
	
	public static final String TAG = "a";

	/**
	 * Counts visible-to-user hints. Only the step from 0 to 1 triggers anything.
	 */
	private int visibleCount = 0;
	private View rootView = null;
	private UiListener listener;
	private Context context = null;
	
	protected abstract BaseFragment createFragment();
	
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (UiListener) activity;
        } catch (ClassCastException castException) {
            /** The hosting activity does not implement our listener interface. */
            listener = null;
        }
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		handleVisibility(isVisibleToUser);
	}
	
	
	public void handleVisibility(boolean isVisibleToUser) {
		// Example: hints true, false, true raise the count to 1 and then 2, so onFirstVisible runs
		// once. False hints never change the count.
		if (isVisibleToUser) {
			visibleCount++;
			if (1 == visibleCount) {
				onFirstVisible();
			}
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	
	/**
	 * Hook for work deferred until the page is first shown. The default does nothing.
	 */
	public void onFirstVisible() {
		
	}
	
	
	public PackageManager getPackageManager() {
		return getContext().getPackageManager();
	}
	
	
	@Override
	public Context getContext() {
		// Cached on first call. getActivity must be non-null then, so calling this before attach
		// throws.
		if (context == null) {
			// Application context, not the activity, so it lives beyond the host but carries no
			// activity theme.
			context = getActivity().getApplicationContext();
		}
	
		return context;
	}
	
	
	public View findViewById(int resId) {
		// Returns null when no view matches. Throws if inflateLayout has not run, since rootView
		// is still null.
		return getRootView().findViewById(resId);
	}
	
	
	public View getRootView() {
		return rootView;
	}
	
	
	
	@Override
	public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
		// Always returns the host activity's inflater and ignores the saved state.
		return getActivity().getLayoutInflater();
	}
	
	
	public LayoutInflater getInflater() {
		return getActivity().getLayoutInflater();
	}
	
	
	/**
	 * Inflates with no parent, so the root's XML layout params are not applied. findViewById and
	 * getRootView need this to be called first.
	 */
	public void inflateLayout(int layoutId) {
		rootView = getInflater().inflate(layoutId, null);
	}
	
}
