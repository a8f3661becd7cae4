/*
 * Gives list-based activities the same loader wiring as the fragment base. Creation applies the
 * stored orientation and installs a LoaderViewFactory on the inflater by resetting its factory
 * flag. The activity is registered with LoaderNotifier from resume until destroy, and activity
 * results go to PermissionUtil for SD access. The factory is created here and cleared on destroy.
 */
package base.util.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import base.util.PermissionUtil;
import base.util.ui.loader.LoaderListActivity;

import com.manager.callback.LoaderListener;
import com.manager.callback.UiListener;
import com.manager.loader.LoaderNotifier;
import com.manager.loader.LoaderViewFactory;

import java.lang.reflect.Field;

public abstract class BaseListActivity extends LoaderListActivity implements UiListener, LoaderListener {
	
	private LoaderViewFactory viewFactory;
	private boolean loaderEnabled = true;
	
	
	public Context getAppContext() {
		return getApplicationContext();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PermissionUtil.saveSdAccess(this, requestCode, resultCode, data);
	}
	
	
	
	@Override
    public void onResume(){
        super.onResume();
        // Unregistered only in onDestroy, so the activity stays registered while paused.
        LoaderNotifier.getInstance().register(this);
    }
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoaderNotifier.getInstance().unregister(this);
		// Null when the reflective install in onCreate failed.
		if (viewFactory != null) {
			viewFactory.clear();
		}
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldApplyOrientation()) {
			ActivityOrientation.applyOrientation(this);
		}
		
		
		// If reflection fails, the exception is printed and viewFactory stays null. onDestroy
		// checks for that before clearing.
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
	
	
	/**
	 * Override to return false when this screen should not follow the stored orientation
	 * preference.
	 */
	public boolean shouldApplyOrientation() {
		return true;
	}

}
