/*
 * Skin attribute that sets a ProgressWheel's bar color from ColorManager by attrValueRefId when
 * the value type is color; other views and value types are ignored.
 */
package lanbetra.toolbox.full.skin;

import android.view.View;

import com.pnikosis.materialishprogress.ProgressWheel;

import com.manager.attr.SkinAttr;
import com.manager.loader.ColorManager;

import lanbetra.android.log.DebugLog;

public class ProgressWheelColorAttr extends SkinAttr {
    public ProgressWheelColorAttr() {
    }

    @Override
    public void apply(View view) {
        if (view instanceof ProgressWheel) {
            ProgressWheel wheel = (ProgressWheel) view;
            if ("color".equals(attrValueTypeName)) {
                DebugLog.log("attr1", "ProgressWheelBarColorAttr apply");
                wheel.setBarColor(ColorManager.getInstance().getColor(attrValueRefId));
            }
        }
    }
}
