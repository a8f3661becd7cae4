// Stand-in for the skin loader's SkinAttr: one skinnable attribute of a view, holding the
// resource it refers to ("color" or "drawable" and the id); apply sets it on the view.
package com.manager.attr;

import android.view.View;

public abstract class SkinAttr {
	public String attrName;
	public int attrValueRefId;
	public String attrValueTypeName;

	public SkinAttr() {
	}

	public abstract void apply(View view);
}
