/*
 * On create, it applies the screen orientation unless a subclass opts out, then puts a
 * LoaderViewFactory into the activity's inflater. loadContent asks that factory to refresh. The
 * activity registers with LoaderNotifier in onResume and unregisters in onDestroy, which also
 * clears the factory. The other methods pass the activity, its inflater, list setup and image
 * loading to the LoaderActivity helpers, and loadIcon uses the default icon as its fallback.
 */
package base.util.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;

import base.util.PermissionUtil;
import base.util.ViewMarginsUtil;
import base.util.ui.loader.LoaderActivity;
import base.util.ui.loader.handler.DisplayOptions;

import com.manager.callback.LoaderListener;
import com.manager.callback.UiListener;
import com.manager.loader.LoaderNotifier;
import com.manager.loader.LoaderViewFactory;

import java.lang.reflect.Field;

/**
 * Plain-activity variant of the orientation and view-factory setup, with the image and list hooks
 * the screens use.
 */
public abstract class BaseActivity extends LoaderActivity implements UiListener, LoaderListener {

	/**
	 * Stays null when the reflection in onCreate fails, so every use checks for null first.
	 */
	private LoaderViewFactory viewFactory;

	public Context getAppContext() {
		return getApplicationContext();
	}

	public Context getContext() {
		return this;
	}

	protected Activity getActivity() {
		return this;
	}

	public LayoutInflater getInflater() {
		return getLayoutInflater();
	}

	public void setupListView(ListView list) {
		prepareList(list);
	}

	public void loadIcon(ImageView imageView, String uri, DisplayOptions options) {
		// The default icon's resource id is the one shown while the image loads and when loading
		// fails.
		displayImageWithResource(imageView, uri, ViewMarginsUtil.getDefaultIconId(), options);
	}

	public void loadImage(ImageView imageView, String uri, int resource, DisplayOptions options) {
		displayImageWithResource(imageView, uri, resource, options);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes on to PermissionUtil, whatever its request code.
		PermissionUtil.saveSdAccess(this, requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldApplyOrientation()) {
			ActivityOrientation.applyOrientation(this);
		}

		// Resets the inflater's "factory already set" flag so our own factory can be installed.
		// If reflection fails, viewFactory stays null.
		try {
			// setFactory throws when a factory has already been set. Clearing this private flag is
			// what lets a second factory be set.
			Field mField = LayoutInflater.class.getDeclaredField("mFactorySet");
			mField.setAccessible(true);
			mField.setBoolean(getLayoutInflater(), false);
			viewFactory = new LoaderViewFactory();
			// Set after super.onCreate and before any content view is inflated, so views inflated
			// later pass through the factory.
			getLayoutInflater().setFactory(viewFactory);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LoaderNotifier.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoaderNotifier.getInstance().unregister(this);
		if (viewFactory != null) {
			viewFactory.clear();
		}
	}

	@Override
	public void loadContent() {
		if (viewFactory != null) {
			viewFactory.refresh();
		}
	}

	/**
	 * Subclasses return false to keep whatever orientation the activity would otherwise have.
	 */
	public boolean shouldApplyOrientation() {
		return true;
	}
}
