/*
 * Skin attribute that, for a ProgressBar whose skin value is of type drawable, takes the drawable
 * for attrValueRefId from ColorManager and redraws; other views and value types are ignored.
 */
package lanbetra.toolbox.full.skin;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.manager.attr.SkinAttr;
import com.manager.loader.ColorManager;

import lanbetra.android.log.DebugLog;

public class ProgressBarDrawableAttr extends SkinAttr {
    public ProgressBarDrawableAttr() {
    }

    @Override
    public void apply(View view) {
        if (view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) view;
            if ("drawable".equals(attrValueTypeName)) {
                DebugLog.log("attr1", "ProgressBarDrawableAttr");
                Drawable drawable = ColorManager.getInstance().getDrawable(attrValueRefId);
                // Only the indeterminate drawable changes, and the determinate progress drawable
                // stays as it was.
                progressBar.setIndeterminateDrawable(drawable);
                progressBar.invalidate();
            }
        }
    }
}
