/*
 * Skin attribute that, for a CheckBox whose skin value is of type drawable, looks up
 * attrValueRefId in ColorManager, sets the result as the button drawable and redraws; other views
 * or value types are left as they are.
 */
package lanbetra.toolbox.full.skin;

import android.view.View;
import android.widget.CheckBox;

import com.manager.attr.SkinAttr;
import com.manager.loader.ColorManager;

import lanbetra.android.log.DebugLog;

public class CheckBoxDrawableAttr extends SkinAttr {
    public CheckBoxDrawableAttr() {
    }

    @Override
    public void apply(View view) {
        if (view instanceof CheckBox) {
            CheckBox target = (CheckBox) view;
            if ("drawable".equals(attrValueTypeName)) {
                DebugLog.log("attr1", "CheckBoxButtonDrawableAttr");
                target.setButtonDrawable(ColorManager.getInstance().getDrawable(attrValueRefId));
                target.invalidate();
            }
        }
    }
}
