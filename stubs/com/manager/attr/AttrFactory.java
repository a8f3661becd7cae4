// Stand-in for the skin loader's AttrFactory: the attribute names the app skins, each with the
// SkinAttr type that applies it.
package com.manager.attr;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AttrFactory {

	private static final Map<String, SkinAttr> supported = new HashMap<String, SkinAttr>();

	private AttrFactory() {
	}

	public static void addSupportAttr(String attrName, SkinAttr attr) {
		supported.put(attrName, attr);
	}

	/**
	 * A new SkinAttr for each supported attribute of the tag that refers to a resource.
	 */
	public static List<SkinAttr> collect(Context context, AttributeSet attrs) {
		List<SkinAttr> result = new ArrayList<SkinAttr>();
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			String name = attrs.getAttributeName(i);
			SkinAttr prototype = supported.get(name);
			int refId = attrs.getAttributeResourceValue(i, 0);
			if (prototype == null || refId == 0) {
				continue;
			}
			try {
				SkinAttr attr = prototype.getClass().newInstance();
				attr.attrName = name;
				attr.attrValueRefId = refId;
				attr.attrValueTypeName = context.getResources().getResourceTypeName(refId);
				result.add(attr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
