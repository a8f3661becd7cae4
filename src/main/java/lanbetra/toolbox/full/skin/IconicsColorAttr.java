/*
 * Skin attribute that tints an IconicsImageView: for a color-typed value it sets the icon color,
 * not the background, from ColorManager by attrValueRefId; other views and value types are
 * ignored.
 */
package lanbetra.toolbox.full.skin;

import android.view.View;

import com.iconics.view.IconicsImageView;

import com.manager.attr.SkinAttr;
import com.manager.loader.ColorManager;

import lanbetra.android.log.DebugLog;

public class IconicsColorAttr extends SkinAttr {
    public IconicsColorAttr() {
    }

    @Override
    public void apply(View view) {
        if (view instanceof IconicsImageView) {
            IconicsImageView imageView = (IconicsImageView) view;
            if ("color".equals(attrValueTypeName)) {
                DebugLog.log("attr1", "IconicsImageViewBgColorAttr");
                imageView.setColor(ColorManager.getInstance().getColor(attrValueRefId));
            }
        }
    }
}
