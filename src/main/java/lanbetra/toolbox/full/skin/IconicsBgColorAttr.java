/*
 * Skin attribute that, for an IconicsImageView whose skin value is of type color, gets the color
 * for attrValueRefId from ColorManager, sets it as the view's background and redraws; other views
 * and value types are ignored.
 */
package lanbetra.toolbox.full.skin;

import android.view.View;

import com.iconics.view.IconicsImageView;

import com.manager.attr.SkinAttr;
import com.manager.loader.ColorManager;

import lanbetra.android.log.DebugLog;

public class IconicsBgColorAttr extends SkinAttr {
    public IconicsBgColorAttr() {
    }

    @Override
    public void apply(View view) {
        if (view instanceof IconicsImageView) {
            IconicsImageView imageView = (IconicsImageView) view;
            if ("color".equals(attrValueTypeName)) {
                DebugLog.log("attr1", "IconicsImageViewBgColorAttr");
                imageView.setBackgroundColor(ColorManager.getInstance().getColor(attrValueRefId));
                imageView.invalidate();
            }
        }
    }
}
