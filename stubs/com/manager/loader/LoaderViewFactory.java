// Stand-in for the skin loader's view factory: creates each inflated view that has a skinned
// attribute (see AttrFactory), applies the skin to it, and applies it again on refresh().
package com.manager.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.manager.attr.AttrFactory;
import com.manager.attr.SkinAttr;

import java.util.ArrayList;
import java.util.List;

public class LoaderViewFactory implements LayoutInflater.Factory {

	private static final String[] PREFIXES = { "android.widget.", "android.view.", "android.webkit." };

	private final List<View> views = new ArrayList<View>();
	private final List<List<SkinAttr>> viewAttrs = new ArrayList<List<SkinAttr>>();

	public LoaderViewFactory() {
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		List<SkinAttr> skinAttrs = AttrFactory.collect(context, attrs);
		if (skinAttrs.isEmpty()) {
			return null;
		}
		View view = createView(name, context, attrs);
		if (view != null) {
			views.add(view);
			viewAttrs.add(skinAttrs);
			apply(view, skinAttrs);
		}
		return view;
	}

	private static View createView(String name, Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		if (name.indexOf('.') != -1) {
			try {
				return inflater.createView(context, name, null, attrs);
			} catch (Exception e) {
				return null;
			}
		}
		for (String prefix : PREFIXES) {
			try {
				return inflater.createView(context, name, prefix, attrs);
			} catch (Exception e) {
				// not in this package
			}
		}
		return null;
	}

	private static void apply(View view, List<SkinAttr> skinAttrs) {
		for (SkinAttr attr : skinAttrs) {
			attr.apply(view);
		}
	}

	public void refresh() {
		for (int i = 0; i < views.size(); i++) {
			apply(views.get(i), viewAttrs.get(i));
		}
	}

	public void clear() {
		views.clear();
		viewAttrs.clear();
	}
}
