/*
 * Base for fragment-hosting activities that connects them to the loader system. On creation it
 * applies the stored orientation and installs a LoaderViewFactory on the layout inflater. Resume
 * registers the activity with the shared LoaderNotifier, and destroy unregisters it and clears the
 * factory. loadContent asks that factory to refresh. Every activity result is also passed to
 * PermissionUtil.saveSdAccess after the superclass has handled it. Subclasses fill in the pager
 * fields and may turn orientation off.
 */
package base.util.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import base.util.PermissionUtil;
import base.util.ui.loader.LoaderFragmentActivity;

import com.manager.callback.LoaderListener;
import com.manager.callback.UiListener;
import com.manager.loader.LoaderNotifier;
import com.manager.loader.LoaderViewFactory;

import java.lang.reflect.Field;

public abstract class BaseFragmentActivity extends LoaderFragmentActivity implements UiListener, LoaderListener{
	
	protected ViewPager viewPager;
    protected FragmentPagerAdapter pagerAdapter;
    private LoaderViewFactory viewFactory;
    private boolean loaderEnabled = true;
	
	
	public Context getAppContext() {
		return getApplicationContext();
	}
	
	public LayoutInflater getInflater() {
		return getLayoutInflater();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not filtered here: every result reaches PermissionUtil, including
		// ones this activity did not start for SD access.
		PermissionUtil.saveSdAccess(this, requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation is requested before the factory is installed and before any subclass sets
		// its content view, as long as the subclass calls super.onCreate first.
		if (shouldApplyOrientation()) {
			ActivityOrientation.applyOrientation(this);
		}
		
		// setFactory throws IllegalStateException once a factory is set, so the flag is cleared
		// first. If reflection fails, the exception is printed and viewFactory stays null, which
		// onDestroy and loadContent allow for.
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
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
    public void onResume(){
        super.onResume();
        // Registration starts at resume, but the matching unregister is in onDestroy rather than
        // onPause, so a paused activity stays registered with the notifier.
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
	public void loadContent(){
        if(!loaderEnabled || viewFactory == null) return;
        viewFactory.refresh();
    }
	
	/**
	 * Subclasses return false to keep the manifest or system orientation instead of the stored
	 * preference.
	 */
	public boolean shouldApplyOrientation(){
		return true;
	}
	

}
