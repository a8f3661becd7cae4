/*
 * Applies the loader wiring to settings screens built on the platform PreferenceActivity. Creation
 * requests the stored orientation and installs a LoaderViewFactory through reflection. Resume
 * registers with LoaderNotifier, and destroy unregisters and clears the factory. loadContent
 * refreshes the factory when it exists, and activity results are handed to PermissionUtil for SD
 * access.
 */
package base.util.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;

import base.util.PermissionUtil;

import com.manager.callback.LoaderListener;
import com.manager.callback.UiListener;
import com.manager.loader.LoaderNotifier;
import com.manager.loader.LoaderViewFactory;

import java.lang.reflect.Field;

public abstract class BasePreferenceActivity extends PreferenceActivity implements UiListener, LoaderListener{

	
	private LoaderViewFactory viewFactory;
	private boolean loaderEnabled = true;
	
	
	public Context getAppContext() {
		return getApplicationContext();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs after the superclass has dispatched the result, for every request code.
		PermissionUtil.saveSdAccess(this, requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldApplyOrientation()) {
			ActivityOrientation.applyOrientation(this);
		}
		
		// Without resetting the flag, setFactory would throw because a factory is already set. On
		// failure only a stack trace is printed and viewFactory stays null.
		try {
	        // Reset the inflater's "factory already set" flag so our own factory can be installed.
	        Field mField = LayoutInflater.class.getDeclaredField("mFactorySet");  
	        mField.setAccessible(true);  
	        mField.setBoolean(getLayoutInflater(), false);  
	        viewFactory = new LoaderViewFactory();
	        getLayoutInflater().setFactory(viewFactory);
			
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
        
	}
	
	
	
	@Override
    public void onResume(){
        super.onResume();
        LoaderNotifier.getInstance().register(this);
    }
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters on destroy, not on pause, so callbacks can still arrive while the screen is
		// paused.
		LoaderNotifier.getInstance().unregister(this);
		if (viewFactory != null) {
			viewFactory.clear();
		}
	}
	
	@Override
	public void loadContent(){
        // Returns without work when the reflective install failed. loaderEnabled is private and is
        // only ever true here.
        if(!loaderEnabled || viewFactory == null) return;
        viewFactory.refresh();
    }
	
	
	public boolean shouldApplyOrientation() {
		return true;
	}

}
